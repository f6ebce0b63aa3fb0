/*
 * Toggle changes from the settings screen; each carries the new checked state of one switch.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings

sealed interface Action {
    data class SetVibrateOnDownloadComplete(val isEnabled: Boolean) : Action
    data class SetSoundOnDownloadComplete(val isEnabled: Boolean) : Action
    data class SetAdsBlock(val isEnabled: Boolean) : Action
}
