/*
 * Builds the navigation actions that leave the browser screen: one to a sheet listing detected
 * media, one to a download confirmation sheet, and the global action back to the browser. Each
 * action pairs an action id from resources with an arguments Bundle that is rebuilt on every read
 * of the property. The companion factories return these actions typed as NavDirections, and the
 * outer class's private constructor prevents instances.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.util.Arrays

import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

class BrowserFragmentDirections private constructor() {
  /**
   * Because the argument is an array, equals, hashCode and toString are overridden below; the data
   * class defaults would treat two arrays holding the same elements as different.
   */
  public data class ActionBrowserFragmentToDetectedMediaBottomSheet(
    public val webMediaList: Array<WebMedia>,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_browserFragment_to_detectedMediaBottomSheet

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This call compiles only because WebMedia is Parcelable; an empty array is stored as it
        // is.
        result.putParcelableArray("web_media_list", this.webMediaList)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other::class != this::class) {
        return false
      }
      other as ActionBrowserFragmentToDetectedMediaBottomSheet
      // Compares the elements, so equal elements held in two separate arrays compare equal.
      if (!webMediaList.contentEquals(other.webMediaList)) return false
      return true
    }

    public override fun hashCode(): Int {
      // The content hash matches the element-wise equals.
      return Arrays.hashCode(webMediaList)
    }

    /**
     * Prints the array's elements rather than the array's identity string.
     */
    public override fun toString(): String = "ActionBrowserFragmentToDetectedMediaBottomSheet(webMediaList=" + webMediaList.contentToString() + ")"
  }

  public data class ActionBrowserFragmentToDownloadConfirmBottomSheet(
    public val webMedia: WebMedia?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_browserFragment_to_downloadConfirmBottomSheet

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Unlike the array action, the single item is stored through whichever interface WebMedia
        // implements, and a null webMedia is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(WebMedia::class.java)) {
          result.putParcelable("web_media", this.webMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WebMedia::class.java)) {
          result.putSerializable("web_media", this.webMedia as Serializable?)
        } else {
          throw UnsupportedOperationException(WebMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionBrowserFragmentToDetectedMediaBottomSheet(webMediaList: Array<WebMedia>):
        NavDirections = ActionBrowserFragmentToDetectedMediaBottomSheet(webMediaList)

    public fun actionBrowserFragmentToDownloadConfirmBottomSheet(webMedia: WebMedia?): NavDirections
        = ActionBrowserFragmentToDownloadConfirmBottomSheet(webMedia)

    /**
     * Builds the same global action as BlankFragmentDirections, so either screen can open the
     * browser with a site and a URL.
     */
    public fun globalActionToBrowserFragment(
      homeWebsite: HomeWebsite?,
      url: String?,
    ): NavDirections = GlobalActionToBrowserFragment(homeWebsite, url)
  }
}
