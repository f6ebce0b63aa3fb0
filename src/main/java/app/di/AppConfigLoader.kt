package app.di

import com.google.android.gms.internal.ads.Vk
import continuation.Resumable
import core.UnitValue
import functions.BinaryFunction
import intrinsics.SuspendState
import lambdas.SuspendingBlock
import results.ResultChecks
import stream.Stream
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Loads the app configuration stream and stores it on [SnapMateApp]. */
class AppConfigLoader(
    val app: SnapMateApp,
    completion: Resumable<Any?>?
) : SuspendingBlock(2, completion),
    BinaryFunction<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Resumable<Any?>): Resumable<Any?> =
        AppConfigLoader(app, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Resumable<Any?>) as AppConfigLoader).invokeSuspend(UnitValue.INSTANCE)

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(outcome)
                val useCase = app.initJob
                // Set before loading, so a suspended load resumes in state 1 carrying the loaded
                // value as its result.
                label = 1
                // useCase.source must be a Vk, and any other type throws ClassCastException.
                val loaded = (useCase.source as Vk).q(this)
                if (loaded === suspended) {
                    return suspended
                }
                outcome = loaded
            }
            1 -> ResultChecks.throwIfFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both the direct and the resumed paths arrive here with the loaded value in outcome. A
        // non-Stream value fails this cast.
        SnapMateApp.sharedPreferences = outcome as Stream<*>
        return UnitValue.INSTANCE
    }
}
