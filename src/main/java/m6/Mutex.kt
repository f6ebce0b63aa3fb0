package m6

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class d_2 {
    @Volatile
    @JvmField
    var owner: Any? = null

    open fun f(owner: Any?) {
        h.compareAndSet(this, owner, null)
    }

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}

class c_2(@JvmField val d: Any?)

class i_2

class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?, @JvmField val pointers: Int)
