/*
 * Holds one immutable snapshot of the settings screen's three toggles.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings

/**
 * The all-false defaults are what the screen shows before the first combined read.
 */
data class UiState(
    val soundOnDownloadComplete: Boolean = false,
    val vibrateOnDownloadComplete: Boolean = false,
    val adsBlock: Boolean = false,
)
