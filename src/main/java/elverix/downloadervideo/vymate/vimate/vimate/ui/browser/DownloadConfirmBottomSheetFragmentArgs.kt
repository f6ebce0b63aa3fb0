/*
 * Carries the single web_media navigation argument for the download confirmation sheet and
 * converts it to and from a Bundle or a SavedStateHandle, always under the key "web_media". The
 * writers choose the Parcelable or Serializable form at run time by checking which interface
 * WebMedia implements. The readers require the key to be present but accept a null value under it.
 * A WebMedia that implements neither interface makes both writers throw
 * UnsupportedOperationException, and makes both readers throw it once the key is found.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

/**
 * webMedia may be null, and toBundle still writes the key, so fromBundle on that bundle returns
 * null instead of throwing.
 */
data class DownloadConfirmBottomSheetFragmentArgs(
    val webMedia: WebMedia?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WebMedia::class.java)) {
            result.putParcelable("web_media", this.webMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WebMedia::class.java)) {
            result.putSerializable("web_media", this.webMedia as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    WebMedia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle, storing the value in a SavedStateHandle under the same key that
     * fromSavedStateHandle reads.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(WebMedia::class.java)) {
            result.set("web_media", this.webMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WebMedia::class.java)) {
            result.set("web_media", this.webMedia as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    WebMedia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadConfirmBottomSheetFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels WebMedia with
            // this class's loader.
            bundle.classLoader = DownloadConfirmBottomSheetFragmentArgs::class.java.classLoader
            val __webMedia : WebMedia?
            if (bundle.containsKey("web_media")) {
                if (Parcelable::class.java.isAssignableFrom(WebMedia::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebMedia::class.java)) {
                    // bundle.get returns the value whether it was put as a Parcelable or as a
                    // Serializable, and the cast throws ClassCastException if a non-null value of
                    // another type sits under the key.
                    __webMedia = bundle.get("web_media") as WebMedia?
                } else {
                    throw UnsupportedOperationException(
                            WebMedia::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error even though a stored null is accepted, because the
                // argument has no default.
                throw IllegalArgumentException("Required argument \"web_media\" is missing and does not have an android:defaultValue")
            }
            return DownloadConfirmBottomSheetFragmentArgs(__webMedia)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DownloadConfirmBottomSheetFragmentArgs {
            val __webMedia : WebMedia?
            if (savedStateHandle.contains("web_media")) {
                if (Parcelable::class.java.isAssignableFrom(WebMedia::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebMedia::class.java)) {
                    // The typed get is inferred as WebMedia?, and unlike fromBundle there is no
                    // class loader to set.
                    __webMedia = savedStateHandle["web_media"]
                } else {
                    throw UnsupportedOperationException(
                            WebMedia::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"web_media\" is missing and does not have an android:defaultValue")
            }
            return DownloadConfirmBottomSheetFragmentArgs(__webMedia)
        }
    }
}
