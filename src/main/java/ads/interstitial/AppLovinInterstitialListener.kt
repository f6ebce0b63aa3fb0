/*
 * Forwards AppLovin interstitial events to the manager. A load hands the manager's ad to its
 * callback and dismisses the loading dialog. A failure clears the ad and asks the manager to
 * retry. Hiding the ad reports the close.
 */
package ads.interstitial

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppLovinInterstitialListener(val manager: InterstitialAdsManager) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        Log.d("InterstitialAdsManager", "loadAppLovinInterstitialAd:onAdLoaded: ")
        manager.callback?.onAppLovinInterstitialLoaded(manager.appLovinInterstitialAd)
        manager.dismissLoadingDialog()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.e("InterstitialAdsManager", "loadAppLovinInterstitialAd:onAdLoadFailed: $error")
        manager.appLovinInterstitialAd = null
        manager.loadInterstitialAdWithRetry()
    }

    override fun onAdHidden(ad: MaxAd) {
        manager.callback?.onInterstitialAdClosed()
    }
}
