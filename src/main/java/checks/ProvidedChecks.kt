/*
 * Throws NullPointerException when a provided value is null, and otherwise returns normally.
 */
package checks

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object ProvidedChecks {
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun requireProvided(value: Any?) {
        // Lets callers treat the value as non-null after a normal return.
        contract { returns() implies (value != null) }
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
