/*
 * Holds the browser screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "home_website" and "url". The writers pick Parcelable or
 * Serializable storage by checking HomeWebsite's class at runtime, and throw if it is neither. The
 * readers require both keys to be present even when their values are null. Writing with toBundle
 * and reading with fromBundle, or pairing the two SavedStateHandle methods, therefore always finds
 * both keys.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

data class BrowserFragmentArgs(
  val homeWebsite: HomeWebsite?,
  val url: String?,
) : NavArgs {
  /**
   * Both keys are always written, even when the values are null, because fromBundle treats a
   * missing key as an error.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
      result.putParcelable("home_website", this.homeWebsite as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
      result.putSerializable("home_website", this.homeWebsite as Serializable?)
    } else {
      throw UnsupportedOperationException(HomeWebsite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("url", this.url)
    return result
  }

  /**
   * Mirrors toBundle with the same keys and the same class check, so fromSavedStateHandle can read
   * its output.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
      result.set("home_website", this.homeWebsite as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
      result.set("home_website", this.homeWebsite as Serializable?)
    } else {
      throw UnsupportedOperationException(HomeWebsite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("url", this.url)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BrowserFragmentArgs {
      // The bundle gets this class's loader so that a stored HomeWebsite can be unmarshalled when
      // it is read.
      bundle.setClassLoader(BrowserFragmentArgs::class.java.getClassLoader())
      val __homeWebsite : HomeWebsite?
      if (bundle.containsKey("home_website")) {
        if (Parcelable::class.java.isAssignableFrom(HomeWebsite::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
          // bundle.get returns whichever form was stored, and the nullable cast accepts a stored
          // null.
          __homeWebsite = bundle.get("home_website") as HomeWebsite?
        } else {
          throw UnsupportedOperationException(HomeWebsite::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A null value stored under the key is accepted; only an absent key fails.
        throw IllegalArgumentException("Required argument \"home_website\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        // As with home_website, a stored null URL is valid and comes back as null.
        __url = bundle.getString("url")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return BrowserFragmentArgs(__homeWebsite, __url)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrowserFragmentArgs {
      val __homeWebsite : HomeWebsite?
      if (savedStateHandle.contains("home_website")) {
        if (Parcelable::class.java.isAssignableFrom(HomeWebsite::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeWebsite::class.java)) {
          // The handle returns the stored object directly, so no class loader is set here.
          __homeWebsite = savedStateHandle.get<HomeWebsite?>("home_website")
        } else {
          throw UnsupportedOperationException(HomeWebsite::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"home_website\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle.get<String?>("url")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return BrowserFragmentArgs(__homeWebsite, __url)
    }
  }
}
