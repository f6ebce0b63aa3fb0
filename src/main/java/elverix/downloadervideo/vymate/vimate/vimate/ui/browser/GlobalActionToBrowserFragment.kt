/*
 * Navigation directions to the browser destination: the action id is fixed, and the homeWebsite
 * and url pair, either of which may be null, is packed into the destination's argument bundle each
 * time arguments is read.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.os.Bundle
import androidx.navigation.NavDirections
import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

data class GlobalActionToBrowserFragment(val homeWebsite: HomeWebsite?, val url: String?) : NavDirections {
    override val actionId: Int = R.id.global_action_to_browserFragment

    override val arguments: Bundle
        get() = BrowserFragmentArgs(homeWebsite, url).toBundle()
}
