/*
 * Predicate object returning true only for a null argument.
 */
package util.sequence

internal object NullCheckPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value == null
}
