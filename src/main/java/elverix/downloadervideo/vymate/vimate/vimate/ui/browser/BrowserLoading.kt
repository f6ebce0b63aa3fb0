/*
 * Toggles the fragment's progress bar on or off; while binding is null, either call does nothing.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import androidx.core.view.isVisible

fun BrowserFragment.showLoading() {
    binding?.progressBar?.isVisible = true
}

fun BrowserFragment.hideLoading() {
    binding?.progressBar?.isVisible = false
}
