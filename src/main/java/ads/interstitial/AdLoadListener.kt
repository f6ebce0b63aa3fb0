/*
 * Callbacks an interstitial loader reports through: one per ad network on load, one when every
 * network fails, and ones for closing and cancelling.
 */
package ads.interstitial

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

interface AdLoadListener {
    fun onAdmobInterstitialLoaded(interstitialAd: InterstitialAd?)
    fun onFacebookInterstitialLoaded(interstitialAd: com.facebook.ads.InterstitialAd?)
    fun onAppLovinInterstitialLoaded(interstitialAd: MaxInterstitialAd?)
    fun onAllInterstitialsFailed()
    fun onInterstitialAdClosed()
    fun onLoadingAdCanceled()
}
