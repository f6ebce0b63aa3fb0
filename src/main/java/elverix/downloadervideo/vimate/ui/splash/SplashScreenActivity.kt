/*
 * Shows the launch screen, checks in-app purchases, then lets an interstitial ad play before
 * opening HomeActivity. onCreate makes the window full screen and connects a BillingClient on a
 * background thread. When billing setup succeeds, the owned purchases are checked for "remove_ad"
 * and the result goes to the view model. In every case, an InterstitialAdsManager is then created
 * on the UI thread. The manager reports back through the AdLoadListener callbacks: a loaded ad is
 * stored and shown, while a closed ad, a failure of all networks or a canceled load each call
 * finishActivity. The Hilt component is also wired here by hand, created lazily and built once
 * when the context becomes available.
 */
package elverix.downloadervideo.vimate.ui.splash

import ads.interstitial.AdLoadListener
import ads.interstitial.InterstitialAdsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.queryPurchasesAsync
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.InterstitialAd
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.vimate.databinding.ActivitySplashScreenBinding
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel

class SplashScreenActivity : AppCompatActivity(), AdLoadListener, PurchasesUpdatedListener,
    BillingClientStateListener, GeneratedComponentManager<Any> {

    /**
     * Set only in initViewModel, and only when the application is a GeneratedComponentManager;
     * releaseViewModel clears it.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Makes sure the component is generated only once, even if the context-available listener
     * fires more than once.
     */
    private var injected = false
    private var interstitialAdsManager: InterstitialAdsManager? = null
    /**
     * Assigned on the background thread started in onCreate. Billing callbacks, and so
     * queryUserPurchases, can only arrive after startConnection, which runs after this assignment.
     */
    private lateinit var billingClient: BillingClient
    private var handler: Handler? = null

    init {
        // Builds the activity component once the context is available
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Created through defaultViewModelProviderFactory, which is overridden below to use Hilt's
     * activity factory.
     */
    private val viewModel: SplashViewModel by viewModels()
    private val finishRunnable = Runnable { finishActivity() }

    /**
     * The Facebook and AppLovin references are kept so onDestroy can destroy them; the AdMob ad is
     * only stored.
     */
    private var facebookInterstitial: com.facebook.ads.InterstitialAd? = null
    private var admobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var applovinInterstitial: MaxInterstitialAd? = null


    /**
     * Runs inside lifecycleScope once billing setup returns OK. The purchase query suspends
     * instead of blocking, and the manager is created on the UI thread afterwards.
     */
    private suspend fun queryUserPurchases(): Unit {
        Log.d("SplashActivity", "queryUserPurchases: ")
        val queryPurchasesResponse = billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP)

        // Ads are removed when a non-pending purchase contains the "remove_ad" product
        val hasRemoveAd = queryPurchasesResponse.purchasesList.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.any { it == "remove_ad" }
        }
        viewModel.updateUserPlan(hasRemoveAd)
        Log.d("SplashActivity", "decideAdsStatus: ")
        // The manager is created only after updateUserPlan, so the plan is recorded before ad
        // loading starts.
        runOnUiThread {
            interstitialAdsManager = InterstitialAdsManager(this, this)
        }
    }

    // Calls the platform onCreate and prepares the retained saved-state holder
    fun initViewModel(savedInstanceState: Bundle?) {
        // Calls the platform onCreate itself, so onCreate must call this first and must not call
        // super.onCreate again.
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // An invalid holder gets the default creation extras so the view models it serves can
            // build their SavedStateHandle.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun releaseViewModel() {
        // onDestroy relies on this for the platform onDestroy call.
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Purchase updates are only logged; ad status is decided from the startup query alone.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d("SplashActivity", "onPurchasesUpdated: ")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // A non-OK result skips the purchase check, so the user plan is never updated and ads load
        // anyway.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("SplashActivity", "onBillingSetupFinished: Ok")
            lifecycleScope.launch {
                queryUserPurchases()
            }
        } else {
            Log.d("SplashActivity", "decideAdsStatus: ")
            runOnUiThread {
                interstitialAdsManager = InterstitialAdsManager(this, this)
            }
        }
    }

    /**
     * When the billing connection drops, the activity falls back to loading ads so the splash
     * screen can still move on.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("SplashActivity", "decideAdsStatus: ")
        runOnUiThread { interstitialAdsManager = InterstitialAdsManager(this, this) }

        Log.d("SplashActivity", "onBillingServiceDisconnected: ")
    }


    /**
     * All ad outcomes end here: HomeActivity is started, then the splash screen is removed from
     * the back stack.
     */
    private fun finishActivity() {
        Log.d("SplashActivity", "finishActivity: ")
        startActivity(Intent(this@SplashScreenActivity, HomeActivity::class.java))
        finish()
    }

    /*
     * ============================================
     * ==================ADMOB ADS=================
     * ============================================
     * */

    override fun onAdmobInterstitialLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?) {
        admobInterstitial = interstitialAd
        Log.d("SplashActivity", "onAdmobInterstitialLoaded: ")
        // Avoids showing an ad over an activity that is already finishing, for example after
        // finishActivity has run.
        if (!isFinishing) {
            interstitialAd?.show(this@SplashScreenActivity)
        }
    }

    override fun onAllInterstitialsFailed() {
        Log.d("SplashActivity", "onAllInterstitialsFailed: ")
        finishActivity()
    }


    override fun onInterstitialAdClosed() {
        Log.d("SplashActivity", "onInterstitialAdClosed: ")
        finishActivity()
    }

    override fun onLoadingAdCanceled() {
        Log.d("SplashActivity", "onLoadingAdCanceled: ")
        finishActivity()
    }

    /*
     * ============================================
     * ============FACEBOOK INTERSTITIAL===========
     * ============================================
     * */

    override fun onFacebookInterstitialLoaded(interstitialAd: com.facebook.ads.InterstitialAd?) {
        facebookInterstitial = interstitialAd
        Log.d("SplashActivity", "onFacebookInterstitialLoaded: ")
        if (!isFinishing) {
            interstitialAd?.show()
        }
    }

    /*
     * ============================================
     * ============APPLOVIN INTERSTITIAL===========
     * ============================================
     * */

    override fun onAppLovinInterstitialLoaded(interstitialAd: MaxInterstitialAd?) {
        applovinInterstitial = interstitialAd
        Log.d("SplashActivity", "onAppLovinInterstitialLoaded: ")
        if (!isFinishing) {
            interstitialAd?.showAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
        val rootView = ActivitySplashScreenBinding.inflate(layoutInflater).root
        setContentView(rootView)


        // The colour is set first, then the status bar is hidden below.
        window.statusBarColor = resources.getColor(android.R.color.white, null)
        // Set up the full-screen window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
        }
        // Connects to the billing service off the main thread
        object : Thread() {
            /**
             * This activity is both the purchases listener and the state listener, so billing
             * results come back to its callbacks.
             */
            override fun run() {
                billingClient = BillingClient.newBuilder(this@SplashScreenActivity)
                    .setListener(this@SplashScreenActivity)
                    .enablePendingPurchases()
                    .build()
                billingClient.startConnection(this@SplashScreenActivity)
            }
        }.start()
    }

    private val lock = Any()
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the platform factory so Hilt-injected view models are created with their dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }


    /**
     * releaseViewModel calls the platform onDestroy and clears the holder; the stored Facebook and
     * AppLovin ads are then destroyed.
     */
    override fun onDestroy() {
        releaseViewModel()
        facebookInterstitial?.destroy()
        applovinInterstitial?.destroy()
    }
}
