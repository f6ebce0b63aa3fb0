/*
 * Turns Facebook interstitial events into manager actions: a load error, or a completed load whose
 * stored ad is not actually loaded, drops the stored ad and advances to the next source. A good
 * load goes to the listener, and a dismissal is reported as a closed ad. The remaining overrides
 * do nothing.
 */
package ads.interstitial

import android.util.Log
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdExtendedListener

class FacebookInterstitialListener(val manager: InterstitialAdsManager) : InterstitialAdExtendedListener {
    override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad) {
    }

    override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {
        manager.callback?.onInterstitialAdClosed()
    }

    override fun onError(ad: com.facebook.ads.Ad, adError: AdError) {
        Log.e("InterstitialAdsManager", "loadFacebookInterstitialAd:onError: $adError")
        // The Facebook attempt runs at count 5, so the retry that follows tries AppLovin, with the
        // failed ad reference already dropped.
        manager.facebookInterstitialAd = null
        manager.loadInterstitialAdWithRetry()
    }

    override fun onAdLoaded(ad: com.facebook.ads.Ad) {
        Log.d("InterstitialAdsManager", "loadFacebookInterstitialAd:onAdLoaded: ")
        // Checks the manager's stored instance rather than the ad argument, because that stored
        // instance is what the listener is given.
        val interstitialAd = manager.facebookInterstitialAd
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            manager.callback?.onFacebookInterstitialLoaded(interstitialAd)
        } else {
            manager.facebookInterstitialAd = null
            manager.loadInterstitialAdWithRetry()
        }
        manager.dismissLoadingDialog()
    }

    override fun onAdClicked(ad: com.facebook.ads.Ad) {
    }

    override fun onLoggingImpression(ad: com.facebook.ads.Ad) {
    }

    override fun onInterstitialActivityDestroyed() {
    }

    override fun onRewardedAdCompleted() {
    }

    override fun onRewardedAdServerSucceeded() {
    }

    override fun onRewardedAdServerFailed() {
    }
}
