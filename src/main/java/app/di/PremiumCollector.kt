/*
 * Observes a stream from app.adsJob and collects it with MonetizationFlowCollector.INSTANCE,
 * written as a coroutine state machine with three labels. Label 0 calls observe, label 1 resumes
 * after observe suspended, and both fall through to start collecting; label 2 resumes after
 * collect suspended and just returns. invoke builds a fresh instance per call.
 */
package app.di

import continuation.Resumable
import core.UnitValue
import functions.BinaryFunction
import intrinsics.SuspendState
import lambdas.SuspendingBlock
import results.ResultChecks
import stream.Stream
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Collects the premium status stream of [app] into [PremiumStatusCollector]. */
class PremiumCollector(
    val app: SnapMateApp,
    completion: Resumable<Any?>?
): SuspendingBlock(2, completion),
    BinaryFunction<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Resumable<Any?>): Resumable<Any?> = PremiumCollector(app, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Resumable<Any?>) as PremiumCollector).invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(outcome)
                val useCase = app.adsJob
                // Set before observe so a suspended call comes back through branch 1 with the
                // stream as its result.
                label = 1
                outcome = useCase.observe()
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwIfFailure(outcome)
            2 -> {
                ResultChecks.throwIfFailure(outcome)
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val stream = outcome as Stream<*>
        val collector = MonetizationFlowCollector.INSTANCE
        // Set before collect so resumption lands in branch 2 and returns instead of collecting
        // again.
        label = 2
        if (stream.collect(collector, this) === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }
}
