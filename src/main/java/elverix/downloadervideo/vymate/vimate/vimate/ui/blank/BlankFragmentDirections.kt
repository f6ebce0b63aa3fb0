/*
 * Provides a single factory for the global navigation action to the browser screen, passing the
 * optional home website and URL through unchanged. The private constructor leaves only the
 * companion usable.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.blank

import androidx.navigation.NavDirections

import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.GlobalActionToBrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

class BlankFragmentDirections private constructor() {
  public companion object {
    public fun globalActionToBrowserFragment(
      homeWebsite: HomeWebsite?,
      url: String?,
    ): NavDirections = GlobalActionToBrowserFragment(homeWebsite, url)
  }
}
