package app.di

import continuation.Resumable
import core.UnitValue
import functions.BinaryFunction
import intrinsics.SuspendState
import lambdas.SuspendingBlock
import results.ResultChecks
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Emits `true` to [SnapMateApp.adsConsentState]. */
class EmitTrueSuspend(arity: Int, completion: Resumable<Any?>?) : SuspendingBlock(arity, completion),
    BinaryFunction<Any?, Any?, Any?> {
    var label = 0

    /**
     * A fresh instance per call, so each invocation keeps its own label.
     */
    override fun create(value: Any?, completion: Resumable<Any?>): Resumable<Any?> = EmitTrueSuspend(2, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Resumable<Any?>) as EmitTrueSuspend).invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit: Any = UnitValue.INSTANCE
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                val events = SnapMateApp.adsConsentState
                // Label is set before emitting, so a resume after suspension enters branch 1,
                // which only rethrows a failed result.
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
