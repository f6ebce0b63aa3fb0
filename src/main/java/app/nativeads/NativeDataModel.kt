/*
 * Carries the ad objects of the three networks, plus the AppLovin view, as nullable fields that
 * default to null.
 */
package app.nativeads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd

data class NativeDataModel(
    val admobNativeAd: NativeAd? = null,
    val facebookNativeAd: NativeBannerAd? = null,
    val lovinNativeAd: MaxAd? = null,
    val maxNativeAdView: MaxNativeAdView? = null,
)
