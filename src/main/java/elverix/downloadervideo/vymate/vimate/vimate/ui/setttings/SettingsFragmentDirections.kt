/*
 * Navigation target from settings to history, built as an action that takes no arguments. The
 * private constructor leaves only the companion factory usable.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import elverix.downloadervideo.vymate.vimate.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_setting_fragment_to_history_fragment)
    }
}
