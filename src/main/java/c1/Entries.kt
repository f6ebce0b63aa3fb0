/*
 * Holds one shared c_2 instance in the static field a.
 */
package c1

open class c_2

object a_2 {
    @JvmField
    val a = c_2()
}
