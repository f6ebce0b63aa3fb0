/*
 * Handles AdMob interstitial load results: a failure advances the manager to the next ad source,
 * and a success passes the ad on and closes the loading dialog.
 */
package ads.interstitial

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobLoadCallback(val manager: InterstitialAdsManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("InterstitialAdsManager", "loadAdMobInterstitialAd:onAdFailedToLoad: $loadAdError")
        manager.loadInterstitialAdWithRetry()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("InterstitialAdsManager", "loadAdMobInterstitialAd:onAdLoaded: ")
        // Attached before the listener receives the ad, so any show it triggers reports dismissal
        // or show failure back through the manager.
        ad.fullScreenContentCallback = manager.admobFullScreenCallback
        manager.callback?.onAdmobInterstitialLoaded(ad)
        manager.dismissLoadingDialog()
    }
}
