/*
 * Rethrows the exception wrapped in a Failure; any other result passes silently.
 */
package results

object ResultChecks {
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun throwIfFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}
