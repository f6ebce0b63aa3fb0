/*
 * c_2 holds an optional value and a kind; d_2 copies its vararg arguments into a list.
 */
package d2

class c_2(@JvmField val value: Any? = null, @JvmField val kind: Int = 0)

class d_2(vararg dependencies: Any?) {
    @JvmField
    val dependencies: List<Any?> = dependencies.toList()
}
