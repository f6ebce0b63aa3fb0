package ads.interstitial

import flows.ConfigCollector

class InterstitialDataCollector(val manager: InterstitialAdsManager) {
    /**
     * Suspends while the config flow is collected into the manager.
     */
    suspend fun run() =
        manager.repository
            .configFlow()
            .collect(ConfigCollector(manager, 3))
}
