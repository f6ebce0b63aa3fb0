// Stand-in for AdMob native ads: no native ad is ever delivered.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
