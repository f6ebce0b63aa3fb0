/*
 * Callbacks of a native ad loader: one per network when its ad loads, the AppLovin one also
 * getting the rendered view, and one when every network has failed.
 */
package app.nativeads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdsCallbacks {
    void onAdMobNativeAdLoaded(NativeAd nativeAd);

    void onFacebookNativeAdLoaded(NativeBannerAd nativeBannerAd);

    void onAppLovinNativeAdLoaded(MaxAd ad, MaxNativeAdView nativeAdView);

    void onAllNativeAdsFailed();
}
