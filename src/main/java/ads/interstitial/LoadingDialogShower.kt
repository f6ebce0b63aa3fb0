/*
 * Starts a load cycle. With shouldShow, it builds a non-cancelable, untitled loading dialog with a
 * transparent window on the manager's activity and stores it on the manager for later dismissal.
 * It then starts the first load 1500 ms later through the manager's handler. Without shouldShow,
 * the first load starts at once.
 */
package ads.interstitial

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Window
import elverix.downloadervideo.vymate.vimate.vimate.R

class LoadingDialogShower(val shouldShow: Boolean, val manager: InterstitialAdsManager) {
    fun run() {
        if (shouldShow) {
            Log.d("InterstitialAdsManager", "showLoadIngDialog: ")
            manager.loadingDialog = Dialog(manager.currentActivity)
            manager.loadingDialog?.setCancelable(false)
            manager.loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            manager.loadingDialog?.setContentView(R.layout.dialog_loading_ad)
            manager.loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            Log.d("InterstitialAdsManager", "showLoadIngDialog: show")
            // When the activity is finishing, the dialog is still stored on the manager but is not
            // shown.
            if (!manager.currentActivity.isFinishing) {
                manager.loadingDialog?.show()
            }
            manager.handler.postDelayed({
                    manager.loadInterstitialAdWithRetry()
                }, 1500L)
        } else {
            manager.loadInterstitialAdWithRetry()
        }
    }
}
