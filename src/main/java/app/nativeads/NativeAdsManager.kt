/*
 * Loads one native ad by walking a fixed waterfall of ad units taken from a NativeAdFirebase
 * config, and hands the first ad that loads to NativeAdsCallbacks. startLoading stores the
 * activity, callbacks and config, resets the shared retryCount cursor, destroys earlier ads, then
 * calls loadNextNetwork on the main thread. Each loader's failure handler, or a null or empty key,
 * calls loadNextNetwork again to advance the cursor. A successful load only fires its callback,
 * which ends the chain. startLoading must run before any loader, since the loaders read the
 * lateinit fields it sets.
 */
package app.nativeads

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

import adconfig.AdConfigSource

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.NativeAdFirebase

class NativeAdsManager(private val adConfigSource: AdConfigSource) {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope. The scope runs
     * on Default, so startLoading switches to Main before loading.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var admobNativeAd: NativeAd? = null
    private var facebookNativeAd: NativeBannerAd? = null
    private var lovinNativeAd: MaxAd? = null
    /**
     * Set only by startLoading. Reading this or the next two lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentActivity: Activity
    lateinit var firebaseNativeAdFirebase: NativeAdFirebase
    lateinit var nativeAdsCallbacks: NativeAdsCallbacks
    private var appLovinLoader: MaxNativeAdLoader? = null
    /**
     * Cursor into the waterfall, where 0 means nothing has been tried yet. loadNextNetwork
     * increments it before choosing, so its first call picks step 1.
     */
    private var retryCount = 0
    /**
     * While true, startLoading returns at once and loadNextNetwork tears down ads instead of
     * advancing.
     */
    private var isStopped = false

    init {
        scope.launch {
            adConfigSource.configFlow().collect { adConfig ->
            }
        }
    }

    private fun loadAppLovinAd(appLovinKey: String?) {
        if (appLovinKey.isNullOrEmpty()) {
            loadNextNetwork()
            return
        }

        // The loader is kept in a field so that a restart or a stop can destroy it.
        appLovinLoader = MaxNativeAdLoader(appLovinKey, currentActivity).apply {

            setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    super.onNativeAdLoadFailed(adUnitId, error)
                    Log.d(TAG, "onNativeAdLoadFailed: AppLovin Failed")
                    // This is step 5, so retryCount becomes 6 and onAllNativeAdsFailed fires.
                    loadNextNetwork()
                }

                override fun onNativeAdLoaded(
                    nativeAdView: MaxNativeAdView?,
                    ad: MaxAd?,
                ) {
                    super.onNativeAdLoaded(nativeAdView, ad)
                    Log.d(TAG, "onNativeAdLoaded: appLovin Loaded")
                    // A success does not call loadNextNetwork, so the waterfall ends here.
                    lovinNativeAd = ad
                    nativeAdsCallbacks.onAppLovinNativeAdLoaded(
                        lovinNativeAd,
                        nativeAdView,
                    )
                }
            })

            loadAd()
        }
    }

    private fun loadAdmobAd(admobNativeKey: String?) {
        if (admobNativeKey.isNullOrEmpty()) {
            loadNextNetwork()
            return
        }
        // Success arrives through forNativeAd, and failure through the AdListener, which advances
        // the waterfall.
        val adLoader = AdLoader.Builder(currentActivity, admobNativeKey)
            .forNativeAd { nativeAd ->
                this.admobNativeAd = nativeAd
                nativeAdsCallbacks.onAdMobNativeAdLoaded(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e(TAG, "onAdFailedToLoad: Admob Failed ")
                    loadNextNetwork()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    // Tries the next ad unit in order: AdMob 1 and 2, Facebook 1 and 2, AppLovin, then reports failure.
    private fun loadNextNetwork() {
        // Resets the cursor and destroys the held ads, so a late failure callback ends the chain
        // instead of loading more.
        if (isStopped) {
            retryCount = 0
            admobNativeAd?.destroy()
            facebookNativeAd?.destroy()
            appLovinLoader?.destroy()
            return
        }
        retryCount++
        Log.d(TAG, "loadNativeAdsWithRetry: retry:$retryCount")

        // Example: if admobNative1 is empty, step 1 skips at once to step 2. If admobNative2 then
        // fails, step 3 tries fbNative1. A failure at step 5 makes retryCount 6, which reaches the
        // else branch. Empty keys recurse synchronously, so up to five nested calls can occur.
        when (retryCount) {
            1 -> loadAdmobAd(firebaseNativeAdFirebase.admobNative1)
            2 -> loadAdmobAd(firebaseNativeAdFirebase.admobNative2)
            3 -> loadFacebookAd(firebaseNativeAdFirebase.fbNative1)
            4 -> loadFacebookAd(firebaseNativeAdFirebase.fbNative2)
            5 -> loadAppLovinAd(firebaseNativeAdFirebase.appLovenNative1)
            else -> nativeAdsCallbacks.onAllNativeAdsFailed()
        }
    }

    private fun loadFacebookAd(facebookNativeKey: String?) {
        if (facebookNativeKey.isNullOrEmpty()) {
            loadNextNetwork()
            return
        }
        // The ad is stored before the listener is built because onAdLoaded and the load calls
        // below read it from this field.
        facebookNativeAd = NativeBannerAd(
            currentActivity,
            facebookNativeKey,
        )
        val adListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "onError: facebook:$adError")
                loadNextNetwork()
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "onAdLoaded: Facebook Loaded")
                // Reads the field rather than the ad parameter, so the callback receives the
                // NativeBannerAd instance.
                facebookNativeAd?.let {
                    nativeAdsCallbacks.onFacebookNativeAdLoaded(it)
                }
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {}
        }

        // The !! relies on the assignment above. Each safe call passes null on if the builder step
        // returns null.
        val loadAdConfig = facebookNativeAd!!.buildLoadAdConfig()
            ?.withAdListener(adListener)
            ?.build()

        facebookNativeAd!!.loadAd(loadAdConfig)
    }

    fun startLoading(
        currentActivity: FragmentActivity?,
        nativeAdsCallbacks: NativeAdsCallbacks?,
        firebaseNativeAds: NativeAdFirebase?,
    ) {
        // A null argument or a stopped state returns silently and leaves the previous fields and
        // ads untouched.
        if (currentActivity == null || nativeAdsCallbacks == null || firebaseNativeAds == null || isStopped) {
            return
        }
        this.currentActivity = currentActivity
        this.nativeAdsCallbacks = nativeAdsCallbacks
        this.firebaseNativeAdFirebase = firebaseNativeAds
        // Restarts the waterfall from AdMob 1 and frees the ads from an earlier run before loading
        // new ones.
        retryCount = 0
        admobNativeAd?.destroy()
        facebookNativeAd?.destroy()
        appLovinLoader?.destroy()

        scope.launch {
            // Ad loads are started from the main thread, not from the Default dispatcher the scope
            // uses.
            withContext(Dispatchers.Main) {
                loadNextNetwork()
            }
        }
    }

    companion object {
        private const val TAG = "NativeAdsManager"
    }
}
