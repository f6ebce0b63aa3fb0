/*
 * Drives a waterfall of interstitial loads across AdMob, Facebook and AppLovin. startLoading
 * stores the activity, ad ids and listener and resets state, then LoadingDialogShower makes the
 * first loadInterstitialAdWithRetry call. Each network's failure callback calls it again, so
 * retryCount is the shared cursor through the sources. Successful loads and the final failure
 * reach callback. Configuration collection starts on a separate IO coroutine at construction.
 */
package ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.util.Log
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import adconfig.AdConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.InterstitialDataFirebase

class InterstitialAdsManager(val repository: AdConfigSource, val handler: Handler) {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Set only by startLoading, and the ad loads and the dialog use it, so reading it before the
     * first startLoading throws.
     */
    lateinit var currentActivity: Activity
    var interstitialData: InterstitialDataFirebase? = null
    var facebookInterstitialAd: InterstitialAd? = null
    var appLovinInterstitialAd: MaxInterstitialAd? = null
    /**
     * Nullable, and every notification goes through a safe call, so a null listener silently drops
     * events.
     */
    var callback: AdLoadListener? = null
    var loadingDialog: Dialog? = null
    /**
     * When true, startLoading cancels at once, and a retry resets the chain instead of loading.
     */
    var isBusy = false
    /**
     * 0 before a cycle. Values 1-4 select AdMob slots, 5 Facebook and 6 AppLovin, and anything
     * higher means all sources failed.
     */
    var retryCount = 0

    val admobLoadCallback = AdMobLoadCallback(this)
    val admobFullScreenCallback = AdMobFullScreenCallback(this)
    val facebookListener = FacebookInterstitialListener(this)
    val applovinListener = AppLovinInterstitialListener(this)

    init {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            InterstitialDataCollector(this@InterstitialAdsManager)
                .run()
        }
    }

    fun dismissLoadingDialog() {
        Log.d(TAG, "dismissLoadingDialog: ")
        loadingDialog?.let {
            // A finishing activity still has its window, so the dialog is dismissed until the
            // activity is destroyed.
            if (!currentActivity.isDestroyed) it.dismiss()
        }
    }

    // Tries the next ad source in order: AdMob 1-4, Facebook, AppLovin
    fun loadInterstitialAdWithRetry() {
        // A busy manager abandons the cycle: the cursor and pending Facebook and AppLovin ads are
        // cleared, and no listener method is called.
        if (isBusy) {
            retryCount = 0
            facebookInterstitialAd = null
            appLovinInterstitialAd = null
            return
        }

        retryCount++
        Log.d(TAG, "loadInterstitialAdWithRetry: retryCount:$retryCount")

        when (retryCount) {
            1, 2, 3, 4 -> {
                val adRequest = AdRequest.Builder().build()
                val adId = when (retryCount) {
                    1 -> interstitialData?.admobInterstitial1
                    2 -> interstitialData?.admobInterstitial2
                    3 -> interstitialData?.admobInterstitial3
                    else -> interstitialData?.admobInterstitial4
                }
                val logMsg = when (retryCount) {
                    1 -> "loadInterstitialAd: load admob 1"
                    2 -> "loadInterstitialAd: load admob 2"
                    3 -> "loadInterstitialAd: load admob 3"
                    else -> "loadInterstitialAd: load admob 4"
                }

                // A null or empty id skips the slot by recursing with the next count. For example,
                // missing admobInterstitial1 and admobInterstitial2 make a single call load slot
                // 3. The recursion stays bounded because the count only grows.
                if (!adId.isNullOrEmpty()) {
                    Log.d(TAG, logMsg)
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        currentActivity,
                        adId,
                        adRequest,
                        admobLoadCallback
                    )
                } else {
                    loadInterstitialAdWithRetry()
                }
            }

            5 -> {
                val fbId = interstitialData?.fbInterstitial1
                if (!fbId.isNullOrEmpty()) {
                    Log.d(TAG, "loadInterstitialAd: load facebook 1")
                    // Stored on the manager before loading because FacebookInterstitialListener
                    // reads this field, not its argument, when the load completes.
                    facebookInterstitialAd = InterstitialAd(currentActivity, fbId)
                    val loadAdConfig = facebookInterstitialAd
                        ?.buildLoadAdConfig()
                        ?.withAdListener(facebookListener)
                        ?.build()
                    facebookInterstitialAd?.loadAd(loadAdConfig)
                } else {
                    loadInterstitialAdWithRetry()
                }
            }

            6 -> {
                val appLovinAdId = interstitialData?.lovinInterstitial1
                if (!appLovinAdId.isNullOrEmpty()) {
                    Log.d(TAG, "loadInterstitialAd: load appLovin ")
                    appLovinInterstitialAd = MaxInterstitialAd(appLovinAdId, currentActivity)
                    appLovinInterstitialAd?.setListener(applovinListener)
                    appLovinInterstitialAd?.loadAd()
                } else {
                    // Unlike the earlier slots, a missing AppLovin id ends the chain here rather
                    // than recursing.
                    dismissLoadingDialog()
                    callback?.onAllInterstitialsFailed()
                }
            }

            else -> {
                dismissLoadingDialog()
                callback?.onAllInterstitialsFailed()
            }
        }
    }

    fun startLoading(
        activity: Activity,
        data: InterstitialDataFirebase?,
        interstitialManagerAdCallback: AdLoadListener,
        shouldShow: Boolean
    ) {
        // Rejects a call that has no ad ids or arrives while busy, and tells the caller through
        // onLoadingAdCanceled rather than the stored callback.
        if (data == null || isBusy) {
            Log.d(TAG, "startLoading: data is null ")
            interstitialManagerAdCallback.onLoadingAdCanceled()
            return
        }

        interstitialData = data
        currentActivity = activity
        callback = interstitialManagerAdCallback
        // Clearing the cursor and the old ad references makes every new cycle start at AdMob 1.
        retryCount = 0
        facebookInterstitialAd = null
        appLovinInterstitialAd = null

        Log.d(TAG, "startLoading: ")

        // The dialog is created on the Main dispatcher, which also issues the first load.
        scope.launch {
            LoadingDialogShower(shouldShow, this@InterstitialAdsManager )
                .run()
        }
    }
    companion object {
        private const val TAG = "InterstitialAdsManager"
    }
}
