/*
 * Holds a mutex owner that is updated atomically through ownerUpdater, plus plain holder classes
 * for waiters and semaphore segments.
 */
package m6

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class MutexImpl {
    @Volatile
    @JvmField
    var owner: Any? = null

    open fun unlock(owner: Any?) {
        // Clears owner only if it is still the same reference as the given owner; otherwise
        // nothing changes.
        ownerUpdater.compareAndSet(this, owner, null)
    }

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner")
    }
}

class LockWaiter(@JvmField val owner: Any?)

class SemaphoreKt

class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?, @JvmField val pointers: Int)
