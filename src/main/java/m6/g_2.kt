/*
 * Behaves exactly like f_2: it is an arity-2 reference to createSegment that turns a numeric id
 * and an optional previous segment into a new SemaphoreSegment with a trailing 0. Its companion
 * exposes one prebuilt instance.
 */
package m6

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Creates a new segment with the given id linked to the previous one.
 */
class g_2(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags,
), (Any?, Any?) -> Any? {
    override fun invoke(
        id: Any?,
        prev: Any?,
    ): Any? {
        // Any Number id is widened or narrowed to long, so 7 becomes 7L.
        val longValue = (id as Number).toLong()
        val previous = prev as SemaphoreSegment?
        return SemaphoreSegment(longValue, previous, 0)
    }

    companion object {
        /**
         * Built with the same owner, name, signature and flags as f_2's instance.
         */
        @JvmField
        val c =
            g_2(
                2,
                SemaphoreKt::class.java,
                "createSegment",
                "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
                1,
            )
    }
}
