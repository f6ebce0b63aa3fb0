/*
 * Gives a NavDirections that follows the home-to-family-apps navigation action, which takes no
 * arguments. The private constructor leaves the companion as the only entry point.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import elverix.downloadervideo.vymate.vimate.vimate.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToFamilyAppsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_homeFragment_to_familyAppsFragment
        )
    }
}
