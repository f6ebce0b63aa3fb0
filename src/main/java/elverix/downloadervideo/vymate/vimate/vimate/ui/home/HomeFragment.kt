/*
 * Shows the home screen: a grid of website shortcuts, a search box that sends either the typed URL
 * or a search-engine query to the host activity's browser, promoted app tiles, a family-apps link,
 * and a native ad slot. App tiles, family apps and the user plan come from the view model's UI
 * state. The same fragment runs the remove-ads purchase. For a non-premium plan it connects the
 * injected billing client, and the setup callback queries product details into productDetail. A
 * tap on the remove-ad text launches the billing flow, and onPurchasesUpdated acknowledges each
 * purchase before the plan is set to premium. Native ads are requested on every resume, and each
 * network's load callback replaces the shimmer placeholder with its own view.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home

import adapter.HomeWebsiteAdapter
import app.nativeads.NativeAdsCallbacks
import app.nativeads.NativeAdsManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import billing.BillingProducts
import clicks.setSafeOnClickListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import dagger.hilt.android.AndroidEntryPoint
import extensions.safeNavigate
import extensions.showPermissionDialog
import extensions.showToast
import helpers.openAppPackage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import plan.UserPlan
import nativetemplates.TemplateStyle
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentHomeBinding
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppAdFirebase
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import websites.HomeWebsites

/**
 * Acts as its own purchase listener, billing connection listener and native-ad callback receiver,
 * so billing results, setup completion and ad loads all return to this instance.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate), PurchasesUpdatedListener,
    BillingClientStateListener, NativeAdsCallbacks {
    private val viewModel: HomeViewModel by viewModels()
    @Inject
    lateinit var billingClient: BillingClient
    /**
     * Set only after billing setup succeeds and the product query returns a non-empty list. While
     * it is null, startPurchaseTheProduct shows a "product not available" toast instead of
     * launching a purchase.
     */
    private var productDetail: ProductDetails? = null
    /**
     * Stays null unless the host activity is a HomeActivity, in which case website taps and search
     * submissions do nothing.
     */
    private var homeActivity: HomeActivity? = null
    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    /**
     * Injected rather than built here; onDestroyView detaches it again when the view goes away.
     */
    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    companion object {
        private const val TAG = "HomeFragment"
    }

    private fun setupHomeWebsites(binding: FragmentHomeBinding) {
        // A website tap passes the site with an empty URL, while the search path does the reverse
        // and passes null for the site plus a URL.
        val socialWebsitesAdapter = HomeWebsiteAdapter(HomeWebsites.list) {
            homeActivity?.openBrowser(it, "")
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.recyclerView.adapter = socialWebsitesAdapter

    }

    private fun setupToolbar(binding: FragmentHomeBinding) {
        binding.toolbar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                var userBrowserURL = query
                if (!URLUtil.isValidUrl(userBrowserURL))
                    userBrowserURL =
                        "https://www.google.com/search?q=${Uri.encode(userBrowserURL)}"
                // Non-null at this point, because any input that isValidUrl rejects has been
                // replaced by the search URL.
                homeActivity?.openBrowser(null, userBrowserURL!!)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Text changes are reported as handled, so the search view takes no default action
                // while typing.
                return true
            }

        })

        this.binding?.toolbar?.imageButton?.visibility = View.GONE

    }

    /**
     * Called only on Android 13 (TIRAMISU) and above, where POST_NOTIFICATIONS is a runtime
     * permission. When it is already granted, no dialog is shown.
     */
    private fun checkNotificationPermission() {
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (!isPermissionGranted) {
            val dialogTitle = getString(R.string.dialog_permission_title_message)
            val dialogMessage = getString(R.string.dialog_message_notification_permission)
            val positiveButtonText = getString(R.string.button_next)
            val negativeButtonText = getString(R.string.button_cancel)
            showPermissionDialog(
                fragment = this, title = dialogTitle,
                message = dialogMessage,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                onAceptClick = {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        // Open the app's notification settings
                        try {
                            val intent = Intent()
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                            startActivity(intent)
                        } catch (e: Exception) {
                            Log.e("FragmentExtension", "tryOpenNotificationSettings: ")
                        }
                    }
                    else postNotificationPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                },
            )
        }
    }

    // The permission result is not used
    private val postNotificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun bindContent(binding: FragmentHomeBinding) {
        setupToolbar(binding)
        // Each UI state emission rebinds the app ads, the family apps and the plan together, so
        // all three always reflect the same state.
        repeatOnViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect {
                bindAppAds(binding = binding, it.appAdsList)
                bindFamilyApps(binding, it.familyAppsList, it.shouldShowFamilyApps)
                bindUserPlan(binding, it.userPlan)
            }
        }
        // Runs once per view, independently of the state collection above.
        setupHomeWebsites(binding)
    }

    /**
     * On each non-premium emission this starts a new billing connection and sets the click
     * listener again. The product only becomes purchasable after onBillingSetupFinished finishes
     * its query. Premium hides the label with INVISIBLE, so its space in the layout is kept.
     */
    private fun bindUserPlan(binding: FragmentHomeBinding, userPlan: UserPlan) {

        if (userPlan == UserPlan.PREMIUM_PLAN) {
            binding.textRemoveAd.visibility = View.INVISIBLE
        } else {
            binding.textRemoveAd.visibility = View.VISIBLE
            billingClient.startConnection(this)
            binding.textRemoveAd.setSafeOnClickListener {
                startPurchaseTheProduct()
            }
        }

    }

    /**
     * A null or empty list leaves both tiles exactly as they were. Otherwise each tile is shown
     * only if its entry exists and has a non-empty package name. For example, a one-item list
     * shows tile one and hides tile two, because getOrNull(1) is null.
     */
    private fun bindAppAds(binding: FragmentHomeBinding, appAds: List<AppAdFirebase>?) {

        if (!appAds.isNullOrEmpty()) {
            val firstAppAd = appAds.getOrNull(0)
            val secondAppAd = appAds.getOrNull(1)
            if (firstAppAd != null && !firstAppAd.appPackageName.isNullOrEmpty()) {
                binding.appAd1.apAdLayout.visibility = View.VISIBLE
                Glide.with(binding.appAd1.apAdLayout).load(firstAppAd.iconUrl).into(binding.appAd1.appIcon)
                binding.appAd1.apAdLayout.setSafeOnClickListener { requireContext().openAppPackage(firstAppAd.appPackageName) }
            } else binding.appAd1.apAdLayout.visibility = View.INVISIBLE
            if (appAds.size > 1 && secondAppAd != null && !secondAppAd.appPackageName.isNullOrEmpty()) {
                binding.appAd2.apAdLayout.visibility = View.VISIBLE
                Glide.with(binding.appAd2.apAdLayout).load(secondAppAd.iconUrl).into(binding.appAd2.appIcon)
                binding.appAd2.apAdLayout.setSafeOnClickListener { requireContext().openAppPackage(secondAppAd.appPackageName) }
            } else binding.appAd2.apAdLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The link appears only when the list has entries and the state flag allows it. If either
     * condition fails, it is hidden with INVISIBLE.
     */
    private fun bindFamilyApps(
        binding: FragmentHomeBinding,
        familyApps: List<FamilyAppFirebase>?,
        shouldShowFamilyApps :Boolean
    ) {
        if (!familyApps.isNullOrEmpty() && shouldShowFamilyApps) {
            binding.textFamilyApps.visibility = View.VISIBLE
            binding.textFamilyApps.setSafeOnClickListener {
                findNavController()
                    .safeNavigate(HomeFragmentDirections.actionHomeFragmentToFamilyAppsFragment())
            }
        } else {
            binding.textFamilyApps.visibility = View.INVISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, no content is bound and no state is collected.
        binding?.let { bindContent(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The is check guards the cast, so any other host leaves homeActivity null.
        if (requireActivity() is HomeActivity) this.homeActivity = requireActivity() as HomeActivity
    }

    override fun onDestroyView() {
        // A layout manager can belong to only one recycler view at a time. Clearing it here lets
        // the injected instance attach to a recreated view.
        binding?.recyclerView?.layoutManager = null
        super.onDestroyView()
        Log.d(TAG, "onDestroyView: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        // Requests a native ad on every resume, using the first native configuration from the
        // app's monetization data, which may be null. The outcome arrives through one of the load
        // callbacks below or through onAllNativeAdsFailed.
        nativeAdsManager.startLoading(
            requireActivity(),
            nativeAdsCallbacks = this,
            SnapMateApp.monetizationData?.firstNative
        )
    }

    override fun onAdMobNativeAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd?) {
        // Drops ads that arrive while the fragment is not visible, for example after it was hidden
        // or its view was destroyed.
        if (!isVisible) return
        Log.d(TAG, "onAdMobNativeAdLoaded: ")
        // The shimmer stops and the placeholder is hidden even when the ad is null, which leaves
        // the slot empty.
        binding?.nativeAd?.shimmer?.stopShimmer()
        binding?.nativeAd?.placeholder?.card?.visibility = View.GONE
        nativeAd?.let {
            binding?.nativeAd?.template?.visibility = View.VISIBLE
            // AdMob ads use the template view, with the secondary color as background; the other
            // networks use the container instead.
            val colorDrawable = ColorDrawable(resources.getColor(R.color.secondaryColor, null))
            val styles =
                TemplateStyle()
            styles.mainBackgroundColor = colorDrawable
            binding?.nativeAd?.template?.setStyles(styles)
            binding?.nativeAd?.template?.setNativeAd(nativeAd)
        }
    }

    override fun onAppLovinNativeAdLoaded(ad: MaxAd?, nativeAdView: MaxNativeAdView?) {
        if (!isVisible) return
        Log.d(TAG, "onAppLovinNativeAdLoaded: ")

        binding?.nativeAd?.shimmer?.stopShimmer()
        binding?.nativeAd?.placeholder?.card?.visibility = View.GONE
        // The template is hidden because this network's view goes into the container.
        binding?.nativeAd?.template?.visibility = View.GONE
        ad?.let {
            nativeAdView?.let {
                // An ad from an earlier resume is replaced, not stacked.
                binding?.nativeAd?.container?.removeAllViews()
                binding?.nativeAd?.container?.addView(nativeAdView)
            }
        }
    }

    override fun onFacebookNativeAdLoaded(nativeBannerAd: NativeBannerAd?) {
        if (!isVisible) return
        Log.d(TAG, "onFacebookNativeAdLoaded: ")
        binding?.nativeAd?.shimmer?.stopShimmer()
        binding?.nativeAd?.placeholder?.card?.visibility = View.GONE
        binding?.nativeAd?.template?.visibility = View.GONE
        nativeBannerAd?.let {
            // Renders the loaded Facebook ad as a banner view of the HEIGHT_100 type, then swaps
            // it in for whatever the container held.
            val adView = NativeBannerAdView.render(
                requireContext(),
                nativeBannerAd,
                NativeBannerAdView.Type.HEIGHT_100
            )
            binding?.nativeAd?.container?.removeAllViews()
            binding?.nativeAd?.container?.addView(adView)
        }
    }

    override fun onAllNativeAdsFailed() {
        // When every network fails, this only logs, so the shimmer and placeholder stay as they
        // were.
        Log.d(TAG, "onAllNativeAdsFailed: ")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Each purchase gets its own coroutine on the fragment's lifecycle scope, so purchases are
        // handled independently and are cancelled if the fragment is destroyed.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                lifecycleScope.launch {
                    handlePurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(
                TAG,
                "onPurchasesUpdated : Not Ok user canceled ${billingResult.debugMessage}"
            )
            showToast(R.string.purchase_cancelled)
        } else {
            // Handle any other error codes.
            showToast(R.string.purchase_failed)

        }
    }

    /**
     * A state other than PURCHASED, such as pending, shows a toast and grants nothing. The
     * acknowledged flag is read from the raw JSON with a default of true, so a missing field
     * counts as acknowledged and grants at once. An unacknowledged purchase is acknowledged first,
     * and success waits for that callback.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        val purchaseState = purchase.purchaseState
        if (purchaseState != Purchase.PurchaseState.PURCHASED) {
            showToast(R.string.purchase_pending)
            return
        }
        val purchaseJson = JSONObject(purchase.originalJson)
        if (!purchaseJson.optBoolean("acknowledged", true)) {
            // Reads "token" and falls back to "purchaseToken" only when the "token" key is absent.
            val token =
                (purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                    ?: throw IllegalArgumentException("Purchase token must be set"))
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
            // The acknowledge call returns immediately. checkAcknowledgeStatus runs later from the
            // listener, once the billing service replies.
            withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(
                    params.build()
                ) { billingResult ->
                    checkAcknowledgeStatus(billingResult)
                }
            }
        } else {
            onPaymentSuccess()
        }
    }

    /**
     * Only an OK acknowledgement grants premium. Any other code is just logged, the plan is
     * unchanged, and no success toast appears.
     */
    fun checkAcknowledgeStatus(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onPaymentSuccess()
        } else {
            Log.e(TAG, "checkAcknowledgeStatus: error")
        }
    }

    /**
     * Stores the premium plan through the view model, then hides the label at once rather than
     * waiting for a new UI state.
     */
    private fun onPaymentSuccess() {
        viewModel.updateUserPlan(true)
        showToast(R.string.purchase_successful)
        binding?.textRemoveAd?.visibility = View.INVISIBLE
    }

    /**
     * Fetches product details for the single remove-ads product and keeps the first entry. A null
     * or empty result leaves productDetail unchanged.
     */
    private suspend fun queryPurchases() {
        Log.d(TAG, "queryPurchases: ")
        val productList: List<QueryProductDetailsParams.Product> =
            arrayListOf(BillingProducts.removeAdsProduct)
        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(
                params.build()
            )
        }
        val productDetailsList = productDetailsResult.productDetailsList
        if (!productDetailsList.isNullOrEmpty()) {
            productDetail = productDetailsList[0]
        }

        Log.d(TAG, "processPurchases: result:$productDetailsResult")
    }

    /**
     * Only a successful setup runs the query. After a failed setup productDetail stays null, so
     * tapping remove-ads shows the "not available" toast.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "onBillingSetupFinished: Ok")
            lifecycleScope.launch {
                queryPurchases()
            }
        }
    }

    private fun startPurchaseTheProduct() {
        if (productDetail == null) {
            showToast(R.string.product_not_available)
            return
        }

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                    setProductDetails(productDetail!!)
                }.build()
            )

        require(productDetailsParamsList.isNotEmpty()) {
            "Details of the products must be provided."
        }


        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
        // The returned result reflects only whether the flow launched and is just logged. The
        // purchase outcome arrives later in onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(requireActivity(), billingFlowParams.build())
        Log.d(TAG, "startPurchaseTheProduct: $result")
    }

    /**
     * A disconnect is only logged. The next non-premium plan emission calls startConnection again.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected: ")

    }
}
