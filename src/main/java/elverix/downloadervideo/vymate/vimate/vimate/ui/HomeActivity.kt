/*
 * Runs two navigation hosts in one screen: bottom navigation drives the main host, and a browser
 * host sits in its own container that is visible only on the business-downloads destination while
 * a BrowserFragment is present. onCreate builds the binding by hand, wires bottom navigation,
 * offers an immediate Play update when one is allowed, loads an interstitial whenever ad consent
 * emits true, and schedules an in-app review from the config flow. The review can come from that
 * timer or from download-badge updates, and the inAppReviewCalled flag lets it be requested once
 * per activity instance. Ad listener callbacks show a loaded ad or restart the app's ad loop.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui

import ads.interstitial.AdLoadListener
import ads.interstitial.InterstitialAdsManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import elverix.downloadervideo.vymate.vimate.databinding.ActivityHomeBinding
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppConfigFirebase
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

class HomeActivity : Hilt_HomeActivity(), AdLoadListener {

    companion object {
        private const val TAG = "MainActivityX"
    }

    /**
     * Resolved on first use; the lazy cast needs the content view already set, or the lookup
     * returns null and the cast throws.
     */
    private val browserControl: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.browser_container_id) as NavHostFragment
        navHostFragment.navController
    }

    private val navController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    lateinit var handler: Handler
    /**
     * Set as soon as the review is requested, before the async result arrives, so a failed request
     * is not retried by this instance.
     */
    private var inAppReviewCalled = false
    private val viewModel: MainViewModel by viewModels()

    lateinit var interstitialAdsManager: InterstitialAdsManager

    /**
     * Requests the review flow asynchronously and launches it only if the request succeeds; it is
     * reached from the timer's onFinish and from the badge collector, and it cancels the pending
     * timer so the timer cannot trigger it a second time.
     */
    fun callInAppReview() {
        Log.d(TAG, "callInAppReview:")
        if (inAppReviewCalled) return
        Log.d(TAG, "callInAppReview: go in ")
        val manager = ReviewManagerFactory.create(applicationContext ?: this)
        val task = manager.requestReviewFlow()

        task
            .addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    manager.launchReviewFlow(this, request.result)
                }
            }
        stopInAppReviewDelay()
        inAppReviewCalled = true

    }

    private var countDownTimer: CountDownTimer? = null

    private fun stopInAppReviewDelay() = countDownTimer?.cancel()

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        // Inflated without a parent; the root is cast to FrameLayout when the binding is built, so
        // the layout's root must be one.
        val rootView = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Every view the layout must contain is looked up before the binding is built
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(rootView, R.id.bottomNavigation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bottomNavigation)
            )
        val browserContainer = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.browser_container_id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.browser_container_id)
            )
        // Only checked for presence: this host is not passed to the binding and is later reached
        // through supportFragmentManager.
        ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.nav_host_fragment)
            )
        binding = ActivityHomeBinding(rootView as FrameLayout, bottomNavigation, browserContainer)
        setContentView(binding.root)
        setupBottomNavigation()

        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo


        // Only the IMMEDIATE type is started, with request code 0; flexible-only updates are
        // ignored.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 0)
            }
        }

        // Each true emission starts another load while the activity is not finishing; false
        // emissions do nothing.
        lifecycleScope.launch {
            SnapMateApp.adsConsentStateView.collect {
                if (it && !isFinishing){
                    loadClicksInterstitial()
                }
            }
        }

        lifecycleScope.launch {
            // When sharedPreferences is null nothing is collected; an emitted value of another
            // non-null type makes the cast throw.
            SnapMateApp.sharedPreferences?.collect {
               delayInAppReview(it as AppConfigFirebase?)
            }
        }

    }

    /**
     * A null config or a delay of zero or less returns before cancelling, so an earlier timer
     * keeps running. Example: 1.5 minutes gives 1.5 × 60 × 1000 = 90000 ms, used as both total and
     * interval, so the timer acts as a single delay.
     */
    fun delayInAppReview(appConfig: AppConfigFirebase?) {
        val minutes = appConfig?.inAppReviewDelayInMinutes ?: 0f
        Log.d(TAG, "delayInAppReview: Minutes:${minutes}")
        if (minutes <= 0) return
        val delayInMillis = (minutes * 60 * 1000).toLong()
        // A timer from an earlier config emission is replaced, not left running beside this one.
        stopInAppReviewDelay()
        countDownTimer = object : CountDownTimer(delayInMillis, delayInMillis) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "delayInAppReview:onTick: ")
            }

            override fun onFinish() {
                Log.d(TAG, "delayInAppReview:onFinish: ")
                callInAppReview()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelled before teardown so onFinish cannot request a review for a destroyed activity.
     */
    override fun onDestroy() {
        stopInAppReviewDelay()
        super.onDestroy()
    }

    /**
     * The secondInterstitial slot may be null when monetizationData is absent; this activity
     * receives the load callbacks below.
     */
    fun loadClicksInterstitial() {
        interstitialAdsManager.startLoading(
            this@HomeActivity,
            SnapMateApp.monetizationData?.secondInterstitial,
            this,
            true
        )
    }

    /**
     * The browser NavHostFragment keeps its current destination in its child fragment manager;
     * getOrNull yields null when that manager holds no fragment.
     */
    private fun findBrowserFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.browser_container_id)
            ?.childFragmentManager?.fragments?.getOrNull(0)

    /**
     * The fragment's onPause is called directly right away, while the container stays visible for
     * another 500 ms before hideBrowserContainer runs.
     */
    private fun hideBrowser() {
        findBrowserFragment()?.onPause()
        binding.root.postDelayed(hideBrowserContainer, 500)
    }

    /**
     * Kept as one instance so that removeCallbacks in showBrowser and openBrowser can cancel a
     * delayed hide.
     */
    private val hideBrowserContainer = Runnable { binding.browserContainer.visibility = View.INVISIBLE }

    private fun showBrowser() {
        // A hide still pending from a moment ago would undo this.
        binding.root.removeCallbacks(hideBrowserContainer)
        binding.browserContainer.visibility = View.VISIBLE
        findBrowserFragment()?.onResume()
    }

    private fun setupBottomNavigation() {
        val bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.setupWithNavController(navController)

        // Setup navigation listener
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (
                destination.id == R.id.busnessDownloadsFragment ||
                destination.id == R.id.settingFragment ||
                destination.id == R.id.downloadsFragment ||
                destination.id == R.id.videoPlayerFragment
            ) {
                SnapMateApp.trackClick()
            }
            if (destination.id == R.id.busnessDownloadsFragment) {
                if (isBrowserOpened()) {
                    showBrowser()
                }
            } else hideBrowser()
        }




        lifecycleScope.launch {
            // The index counts emissions from 0, so the first two states only set the badge; from
            // the third on, any state with unread downloads asks for a review, e.g. index 2 with 3
            // unread calls callInAppReview and shows 3.
            viewModel.uiState.collectIndexed { index, it ->
                val badge = binding.bottomNavigation.getOrCreateBadge(R.id.downloadsFragment)
                if (it.unReadMediaDownloadsNumber > 0) {
                    if (index > 1) {
                        Log.d(TAG, "setupBottomNavigation: index:${index}")
                        callInAppReview()
                    }
                    badge.isVisible = true
                    badge.number = it.unReadMediaDownloadsNumber
                } else {
                    badge.isVisible = false
                }
            }
        }
    }

    /**
     * Cancels a pending delayed hide before showing the container, so a recent tab switch cannot
     * hide the browser just opened; website and url may both be null.
     */
    fun openBrowser(website: HomeWebsite?, url: String?) {
        binding.root.removeCallbacks(hideBrowserContainer)
        binding.browserContainer.visibility = View.VISIBLE
        val bundle = bundleOf(
            "home_website" to website,
            "url" to url
        )
        browserControl.navigate(R.id.homeBrowserFragment, bundle)
    }


    /**
     * Cancel, close and total failure all restart the app-wide ad loop; the loaded callbacks below
     * do not, leaving that to the close callback.
     */
    override fun onLoadingAdCanceled() {
       SnapMateApp.startAdLoop()

    }

    override fun onInterstitialAdClosed() {
       SnapMateApp.startAdLoop()
    }

    override fun onAllInterstitialsFailed() {
        Log.d(TAG, "onAllInterstitialsFailed: ")
        SnapMateApp.startAdLoop()
    }

    /**
     * A load that arrives after the activity starts finishing, or with a null ad, is dropped
     * without being shown.
     */
    override fun onAdmobInterstitialLoaded(interstitialAd: InterstitialAd?) {
        if (!isFinishing && interstitialAd != null) {
            interstitialAd.show(this)
        }
    }

    override fun onAppLovinInterstitialLoaded(ad: MaxInterstitialAd?) {
        if (!isFinishing && ad != null) {
            ad.showAd()
        }
    }

    override fun onFacebookInterstitialLoaded(interstitialAd: com.facebook.ads.InterstitialAd?) {
        if (!isFinishing && interstitialAd != null) {
            interstitialAd.show()
        }
    }


    /**
     * Unlike hideBrowser, the container is hidden at once and the fragment's onPause is not called
     * here; the back stack pop may remove the BrowserFragment so isBrowserOpened turns false.
     */
    fun closeBrowser() {

        browserControl.popBackStack()
        binding.browserContainer.visibility = View.INVISIBLE
    }

    /**
     * True only when the browser host's first child fragment is a BrowserFragment, which is what
     * lets the destination listener reopen the browser.
     */
    private fun isBrowserOpened() =
        findBrowserFragment() is BrowserFragment

}
