/*
 * Relays AdMob full-screen events to the manager: a dismissal reaches its listener as a closed ad,
 * and a failed show moves on to the next ad source.
 */
package ads.interstitial

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobFullScreenCallback(val manager: InterstitialAdsManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        manager.callback?.onInterstitialAdClosed()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.d("InterstitialAdsManager", "onAdFailedToShowFullScreenContent: ")
        // Unless the manager is busy, the counter keeps its value here, so a failed show of the
        // AdMob 2 ad starts loading AdMob 3.
        manager.loadInterstitialAdWithRetry()
    }

}
