/*
 * Holds ad unit ids: four admob, two fb and one lovin. Each defaults to null when its field is
 * absent, and @Keep preserves the names for mapping by name.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

import androidx.annotation.Keep

@Keep
data class InterstitialDataFirebase(
     val admobInterstitial1: String? = null,
     val admobInterstitial2: String? = null,
     val admobInterstitial3: String? = null,
     val admobInterstitial4: String? = null,

     val fbInterstitial1: String? = null,
     val fbInterstitial2: String? = null,

     val lovinInterstitial1: String? = null,
)
