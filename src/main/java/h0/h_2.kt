/*
 * Declares a single no-argument get that may return any value or null.
 */
package h0

interface h_2 {
    fun get(): Any?
}
