package m6

import kotlin.jvm.internal.Lambda

/**
 * Passes the waiter's owner to the mutex's unlock; variant 1 stores it as the mutex's owner first.
 */
class UnlockOnCancellation(
    @JvmField val mutex: MutexImpl,
    @JvmField val waiter: LockWaiter,
    @JvmField val variant: Int,
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Variant 0 only forwards waiter.owner; any other variant first stores it into mutex through
        // ownerUpdater, then forwards it.
        when (variant) {
            0 -> {
                val value = waiter.owner

                mutex.unlock(value)
            }
            else -> {
                MutexImpl.ownerUpdater.set(
                    mutex,
                    waiter.owner,
                )

                mutex.unlock(waiter.owner)
            }
        }
    }
}
