/*
 * matches is plain integer equality between an action and its expected value.
 */
package entry

object EntryActions {
    fun matches(action: Int, expected: Int): Boolean = action == expected
}
