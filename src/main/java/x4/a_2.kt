/*
 * Supplies the current wall-clock time in milliseconds through an overridable method.
 */
package x4

open class a_2 {
    open fun l(): Long = System.currentTimeMillis()
}
