/*
 * Returns the value when it is zero or more; otherwise throws IllegalArgumentException, for
 * example "count cannot be negative but was: -1".
 */
package checks

object ArgumentChecks {
    @JvmStatic
    fun requireNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
