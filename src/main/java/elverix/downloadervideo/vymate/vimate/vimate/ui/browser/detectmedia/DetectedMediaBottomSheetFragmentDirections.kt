/*
 * Offers the navigation action from the detected-media sheet back to the browser screen; the
 * private constructor leaves the companion's factory as the only entry point.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia

import androidx.navigation.NavDirections

import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.GlobalActionToBrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

public class DetectedMediaBottomSheetFragmentDirections private constructor() {
  public companion object {
    public fun globalActionToBrowserFragment(homeWebsite: HomeWebsite?, url: String?):
        NavDirections = GlobalActionToBrowserFragment(homeWebsite, url)
  }
}
