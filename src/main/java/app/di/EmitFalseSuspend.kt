package app.di

import continuation.Resumable
import core.UnitValue
import functions.BinaryFunction
import intrinsics.SuspendState
import lambdas.SuspendingBlock
import results.ResultChecks
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Emits `false` to [SnapMateApp.adsConsentState]. */
class EmitFalseSuspend(arity: Int, completion: Resumable<Any?>?) : SuspendingBlock(arity, completion),
    BinaryFunction<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each invocation builds its own instance, so state is never shared between calls.
     */
    override fun create(value: Any?, completion: Resumable<Any?>): Resumable<Any?> = EmitFalseSuspend(2, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Resumable<Any?>) as EmitFalseSuspend).invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit: Any = UnitValue.INSTANCE
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                val events = SnapMateApp.adsConsentState
                // Set to 1 before emitting. On resumption, branch 1 rethrows a failure carried in
                // result and otherwise falls through to return Unit.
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
