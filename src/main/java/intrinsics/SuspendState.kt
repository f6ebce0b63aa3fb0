/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a static field for Java callers.
 */
package intrinsics

object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
