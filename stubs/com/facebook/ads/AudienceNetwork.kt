// Stand-in for Meta Audience Network (com.facebook.ads): initialises, loads nothing (every load reports no fill).
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

object AdSettings {
    enum class IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    @JvmStatic
    fun setIntegrationErrorMode(mode: IntegrationErrorMode) {}
}

class AdError(private val message: String) {
    override fun toString() = message
}

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdExtendedListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
    fun onInterstitialActivityDestroyed()
    fun onRewardedAdCompleted()
    fun onRewardedAdServerSucceeded()
    fun onRewardedAdServerFailed()
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad)
}

class LoadAdConfig {
    var listener: AdListener? = null
    fun withAdListener(adListener: AdListener) = apply { listener = adListener }
    fun build() = this
}

interface Ad {
    fun buildLoadAdConfig() = LoadAdConfig()

    fun loadAd(config: LoadAdConfig?) {
        Handler(Looper.getMainLooper()).post { config?.listener?.onError(this, AdError("No Fill")) }
    }

    fun destroy() {}
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    /**
     * Always false, matching that no interstitial ever loads here.
     */
    fun isAdLoaded() = false
    fun show() {}
}

class NativeBannerAd(context: Context, placementId: String) : Ad

object NativeBannerAdView {
    enum class Type { HEIGHT_100 }

    /**
     * Returns an empty View rather than a rendered banner.
     */
    fun render(context: Context, nativeBannerAd: NativeBannerAd?, type: Type) = View(context)
}
