/*
 * Boolean state-flow helpers, plus a collector that writes each emitted Boolean into an
 * InterstitialAdsManager's isBusy.
 */
package flows

import ads.interstitial.InterstitialAdsManager
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

interface FlowCollector<T> : kotlinx.coroutines.flow.FlowCollector<T>

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableValueFlow(private val state: MutableStateFlow<Boolean>) : MutableStateFlow<Boolean> by state {
    @JvmName("emitValue")
    fun emit(value: Boolean, continuation: Continuation<*>): Any? {
        state.value = value
        return Unit
    }
}

object StateFlows {
    @JvmStatic
    fun create(value: Boolean): MutableValueFlow = MutableValueFlow(MutableStateFlow(value))
}

class ConfigCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    /**
     * Casts target to InterstitialAdsManager and value to Boolean, so a null or non-Boolean value
     * throws.
     */
    override suspend fun emit(value: Any?) {
        (target as InterstitialAdsManager).isBusy = value as Boolean
    }
}
