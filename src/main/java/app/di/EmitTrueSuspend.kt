/*
 * Emits true once into SnapMateApp.adsConsentState through a coroutine state machine. At label 0
 * it starts the emit and returns COROUTINE_SUSPENDED if that suspends; on resume at label 1 it
 * only checks the result and returns Unit. create always passes an arity of 2, whatever the caller
 * gave.
 */
package app.di

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lambdas.SuspendingBlock
import results.ResultChecks
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Emits `true` to [SnapMateApp.adsConsentState]. */
class EmitTrueSuspend(arity: Int, completion: Continuation<Any?>?) : SuspendingBlock(arity, completion),
    Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = EmitTrueSuspend(2, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as EmitTrueSuspend).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit: Any = Unit
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                val events = SnapMateApp.adsConsentState
                // Moved to 1 before emit, so resuming after a suspension does not emit a second
                // time.
                label = 1
                if (events.emit(true, this) == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
