/*
 * Carries the list of detected web media between navigation destinations and converts it to and
 * from a Bundle or SavedStateHandle under the single key "web_media_list". Both readers require
 * the key and a non-null array, throwing IllegalArgumentException otherwise, and cast each stored
 * element back to WebMedia.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

data class DetectedMediaBottomSheetFragmentArgs(
  val webMediaList: Array<WebMedia>
) : NavArgs {
  /**
   * Stores the array as Parcelables under the same key that fromBundle looks up, so the two
   * round-trip.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("web_media_list", this.webMediaList)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("web_media_list", this.webMediaList)
    return result
  }

  /**
   * contentToString lists the elements, where an array's own toString would print only its type
   * and identity.
   */
  public override fun toString(): String =
      "DetectedMediaBottomSheetFragmentArgs(webMediaList=" + webMediaList.contentToString() + ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DetectedMediaBottomSheetFragmentArgs {
      // Set before reading so the bundle can unparcel WebMedia elements with this app's class
      // loader.
      bundle.classLoader = DetectedMediaBottomSheetFragmentArgs::class.java.classLoader
      val __webMediaList : Array<WebMedia>?
      if (bundle.containsKey("web_media_list")) {
        val webMediaArray = bundle.getParcelableArray("web_media_list")
        // Any element that is not a WebMedia makes this cast throw ClassCastException.
        __webMediaList = webMediaArray?.map { it as WebMedia
            }?.toTypedArray()
        if (__webMediaList == null) {
          throw IllegalArgumentException("Argument \"web_media_list\" is marked as non-null but was passed a null value.")
        }
            } else {
        throw IllegalArgumentException("Required argument \"web_media_list\" is missing and does not have an android:defaultValue")
      }
      return DetectedMediaBottomSheetFragmentArgs(__webMediaList)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetectedMediaBottomSheetFragmentArgs {
      val __webMediaList : Array<WebMedia>?
      if (savedStateHandle.contains("web_media_list")) {
        // Reads the array as Parcelables and casts each element to WebMedia, as fromBundle does.
        __webMediaList = savedStateHandle.get<Array<Parcelable>>("web_media_list")?.map { it as WebMedia
            }?.toTypedArray()
        if (__webMediaList == null) {
          throw IllegalArgumentException("Argument \"web_media_list\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"web_media_list\" is missing and does not have an android:defaultValue")
      }
      return DetectedMediaBottomSheetFragmentArgs(__webMediaList)
    }
  }
}
