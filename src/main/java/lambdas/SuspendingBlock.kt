/*
 * resumeWith drives invokeSuspend and passes its result, or the exception it throws, on to the
 * completion continuation. The context comes from completion, or is EmptyCoroutineContext when
 * there is none.
 */
package lambdas

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.ResultChecks

/** Base of the hand-written suspend-lambda state machines (the renamed SuspendLambda). */
abstract class SuspendingBlock(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    protected abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed Result reaches invokeSuspend as a ResultChecks.Failure value rather than as
            // a thrown exception.
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultChecks.Failure(it) } ?: result.getOrNull())
            // On suspension nothing is forwarded; completion is resumed only by a later resumeWith
            // call that finishes.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
