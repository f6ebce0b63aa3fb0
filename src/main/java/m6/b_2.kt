package m6

import kotlin.jvm.internal.Lambda

/**
 * Passes the waiter's value to the owner; variant 1 stores it in the owner first.
 */
class b_2(
    @JvmField val d: d_2,
    @JvmField val e: c_2,
    @JvmField val c: Int,
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Variant 0 only forwards e.d; any other c first stores e.d into d through h, then
        // forwards it.
        when (c) {
            0 -> {
                val value = e.d

                d.f(value)
            }
            else -> {
                d_2.h.set(
                    d,
                    e.d,
                )

                d.f(e.d)
            }
        }
    }
}
