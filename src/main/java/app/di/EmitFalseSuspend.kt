/*
 * Emits false once into SnapMateApp.adsConsentState as a hand-written coroutine state machine.
 * Label 0 starts the emit; if it suspends, the method returns COROUTINE_SUSPENDED and later
 * resumes at label 1, which only checks the result before returning Unit. create ignores the
 * caller's arity and always passes 2.
 */
package app.di

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lambdas.SuspendingBlock
import results.ResultChecks
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Emits `false` to [SnapMateApp.adsConsentState]. */
class EmitFalseSuspend(arity: Int, completion: Continuation<Any?>?) : SuspendingBlock(arity, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = EmitFalseSuspend(2, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as EmitFalseSuspend).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit: Any = Unit
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                val events = SnapMateApp.adsConsentState
                // Advanced before emit so that a suspended emit resumes in branch 1 instead of
                // emitting again.
                label = 1
                if (events.emit(false, this) == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
