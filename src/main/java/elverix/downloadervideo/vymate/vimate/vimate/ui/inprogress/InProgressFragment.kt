/*
 * Shows the downloads that are in progress. Once the view exists, it attaches the injected
 * adapter, collects the download service's event stream into that adapter and asks the ads manager
 * to load a native ad. Each loaded-ad callback wraps its network's ad in a NativeDataModel, stores
 * it on the adapter and refreshes the rows. The ad appears at adapter position 1. Collection runs
 * in the view lifecycle scope, so it stops when the view is destroyed.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress

import elverix.downloadervideo.vymate.vimate.databinding.FragmentProgressBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.nativeads.NativeAdsCallbacks
import app.nativeads.NativeAdsManager
import app.nativeads.NativeDataModel
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager

@AndroidEntryPoint
class InProgressFragment :
    Hilt_InProgressFragment<FragmentProgressBinding>(FragmentProgressBinding::inflate), NativeAdsCallbacks {

    @Inject
    lateinit var inProgressAdapter: InProgressAdapter

    @Inject
    lateinit var linearLayoutManager: WrapContentLinearLayoutManager

    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    private fun FragmentProgressBinding.bindContent() {
        bindRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun FragmentProgressBinding.bindRecyclerView() {
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = inProgressAdapter
        // Each emission replaces the whole list and redraws every row, including the ad row. The
        // empty layout is shown only when the emitted list has no entries.
        viewLifecycleOwner.lifecycleScope.launch {
            MediaDownloaderService.downloadEvents.collect { list ->
                emptyState.emptyLayout.isVisible = list.isEmpty()
                inProgressAdapter.mediaDownloadStateList = list
                inProgressAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, the list is never attached or collected, but ad loading still
        // starts.
        binding?.bindContent()
        // The fragment itself receives the ad callbacks. The firstNative value passed here may be
        // null when monetization data has not been set.
        nativeAdsManager.startLoading(
            requireActivity(),
            this,
            SnapMateApp.monetizationData?.firstNative
        )
    }

    companion object {
        private const val TAG = "InProgressFragment"
    }

    override fun onAdMobNativeAdLoaded(nativeAd: NativeAd?) {
        val nativeAdModel = NativeDataModel(admobNativeAd = nativeAd)
        inProgressAdapter.nativeDataModel = nativeAdModel
        // Position 1 is the adapter's ad slot, so only that row is rebound.
        inProgressAdapter.notifyItemChanged(1)
    }

    /**
     * The adapter's nativeDataModel stays null, so the ad row remains an empty container.
     */
    override fun onAllNativeAdsFailed() {
        // Do nothing

    }

    override fun onAppLovinNativeAdLoaded(nativeAd: MaxAd?, maxNativeAdView: MaxNativeAdView?) {
        val nativeAdModel = NativeDataModel(
            lovinNativeAd = nativeAd,
            maxNativeAdView = maxNativeAdView
        )
        inProgressAdapter.nativeDataModel = nativeAdModel
        // Unlike the AdMob and Facebook callbacks, this one redraws every row instead of only
        // position 1.
        inProgressAdapter.notifyDataSetChanged()
    }

    override fun onFacebookNativeAdLoaded(nativeAd: NativeBannerAd?) {
        val nativeAdModel = NativeDataModel(
            facebookNativeAd = nativeAd
        )
        inProgressAdapter.nativeDataModel = nativeAdModel
        inProgressAdapter.notifyItemChanged(1)
    }

}
