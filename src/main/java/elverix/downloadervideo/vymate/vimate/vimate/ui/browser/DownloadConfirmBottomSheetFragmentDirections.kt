package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import androidx.navigation.NavDirections
import N6.GlobalActionToBrowserFragment as ActionToBrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

/**
 * Not meant to be instantiated; only the static factory is used.
 */
class DownloadConfirmBottomSheetFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun globalActionToBrowserFragment(website: HomeWebsite?, url: String?):
                NavDirections = ActionToBrowserFragment(website, url)
    }
}
