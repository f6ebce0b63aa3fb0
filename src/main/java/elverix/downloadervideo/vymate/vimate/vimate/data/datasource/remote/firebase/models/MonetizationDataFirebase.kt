/*
 * Holds the ad monetization settings read from Firebase: AdMob identifiers, a click count and
 * nested interstitial and native ad data, all nullable with null defaults.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

import androidx.annotation.Keep

@Keep
data class MonetizationDataFirebase(
    val admobAppId: String? = null,
    val admobPrivacyPolicy: String? = null,
    val admobPublisherId: String? = null,
    val clicksCount: Int? = null,
    val firstInterstitial: InterstitialDataFirebase?=null,
    val secondInterstitial: InterstitialDataFirebase?=null,
    val firstNative: NativeAdFirebase?=null
)
