/*
 * a returns its argument unchanged, so any provider passes straight through.
 */
package a2

object a_2 {
    @JvmStatic
    fun a(provider: Any?): Any? = provider
}
