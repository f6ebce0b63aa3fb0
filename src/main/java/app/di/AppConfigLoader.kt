/*
 * Runs one suspending step as a hand-written state machine: it awaits a value from the source of
 * app.initJob and stores it, cast to Flow, in SnapMateApp.sharedPreferences. invoke creates a
 * fresh instance per call, so every run starts at label 0.
 */
package app.di

import com.google.android.gms.internal.ads.Vk
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import lambdas.SuspendingBlock
import results.ResultChecks
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp

/** Loads the app configuration stream and stores it on [SnapMateApp]. */
class AppConfigLoader(
    val app: SnapMateApp,
    completion: Continuation<Any?>?
) : SuspendingBlock(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 after the load was started; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        AppConfigLoader(app, completion)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<Any?>) as AppConfigLoader).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwIfFailure(outcome)
                val useCase = app.initJob
                // Set before the call so that, if q suspends, resumption enters branch 1 with the
                // loaded value as its result.
                label = 1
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
        // non-Flow value fails this cast.
        SnapMateApp.sharedPreferences = outcome as Flow<*>
        return Unit
    }
}
