/*
 * An open holder of three mutable fields with a no-op q and one shared instance i.
 */
package K5

open class b_2 {
    @JvmField
    var g: Any? = null

    @JvmField
    var e: Int = 0

    @JvmField
    var f: Boolean = false

    open fun q() {}

    companion object {
        @JvmField
        val i = b_2()
    }
}
