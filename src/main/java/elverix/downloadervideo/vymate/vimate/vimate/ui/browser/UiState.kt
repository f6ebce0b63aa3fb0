/*
 * Holds whether ad blocking is enabled as an immutable value, so a change means a new instance,
 * for example via copy.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

data class UiState(val adsBlockEnabled: Boolean)
