/*
 * An interface whose single method a takes an m1.a_2 callback.
 */
package N1

interface h_2 {
    fun a(callback: m1.a_2)
}
