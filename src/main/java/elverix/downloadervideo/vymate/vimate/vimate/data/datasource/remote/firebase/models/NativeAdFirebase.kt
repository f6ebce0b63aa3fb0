/*
 * Holds the native ad unit settings read from Firebase, one nullable string per slot, each
 * defaulting to null.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

import androidx.annotation.Keep

@Keep
data class NativeAdFirebase(
    val admobNative1: String? = null,
    val admobNative2: String? = null,
    val fbNative1: String? = null,
    val fbNative2: String? = null,
    val appLovenNative1: String? = null,
)
