/*
 * Exposes the action from the download confirmation sheet to the browser fragment, packaging an
 * optional home website and URL. The class cannot be instantiated, so callers use the static
 * companion function.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import androidx.navigation.NavDirections
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

class DownloadConfirmBottomSheetFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun globalActionToBrowserFragment(homeWebsite: HomeWebsite?, url: String?):
                NavDirections = GlobalActionToBrowserFragment(homeWebsite, url)
    }
}
