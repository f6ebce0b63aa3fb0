/*
 * Shows the saved videos as a paged list, opens a tapped video in an outside app or deletes it
 * after confirmation, and places a loaded native ad into the list. On view creation, bindContent
 * resets the unread count and passes the view model's paged flow to bindSavedVideosList. That
 * method builds the adapter, attaches the injected layout manager, and collects both the paging
 * data and page-update events tied to the view lifecycle. Ad loading starts after binding, and
 * each network's load callback stores its ad on the adapter and redraws position 1.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentDownloadsBinding
import app.library.SavedVideo
import app.nativeads.NativeAdsCallbacks
import app.nativeads.NativeAdsManager
import app.nativeads.NativeDataModel
import utils.showDialog
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager
import java.io.File

@AndroidEntryPoint
class DownloadsFragment :
    Hilt_DownloadsFragment<FragmentDownloadsBinding>(FragmentDownloadsBinding::inflate),
    NativeAdsCallbacks {

    companion object {
        private const val TAG = "DownloadsFragment"
    }

    private val viewModel: DownloadsViewModel by viewModels()

    @Inject
    lateinit var nativeAdsManager: NativeAdsManager
    /**
     * Created in bindSavedVideosList; until then, or if binding was null, the safe calls in the ad
     * callbacks drop the loaded ad.
     */
    private var downloadsAdapter: DownloadsAdapter? = null
    @Inject
    lateinit var wrapContentLinearLayoutManager: WrapContentLinearLayoutManager


    private fun bindContent(
        binding: FragmentDownloadsBinding,
        allSavedVideo: Flow<PagingData<SavedVideo>>,
        processAction: (action: Action) -> Unit
    ) {

        // Runs on every view creation, so opening this screen clears the unread count.
        viewModel.resetUnReadMediaNumber()

        bindSavedVideosList(
            binding,
            allSavedVideo,
            onVideoClick = {
                val context = this.context
                if (context != null) {
                    val path = it.localPath
                    // A video without a local path ignores the tap.
                    if (path != null) {
                        // Opens the saved file in a chooser through the app's file provider
                        try {
                            val file = File(path)
                            // If the file is gone, nothing happens and the user sees no message.
                            if (file.exists()) {
                                // The authority is the package name plus ".file_provider";
                                // FileProvider throws IllegalArgumentException when no provider
                                // matches it or the file lies outside its paths, which the catch
                                // below absorbs.
                                val uri: Uri = FileProvider.getUriForFile(
                                    context,
                                    context.packageName + ".file_provider",
                                    file
                                )
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(uri, "video/*")
                                // Without this grant the chosen app could not read the content
                                // URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                context.startActivity(
                                    Intent.createChooser(intent, context.getString(R.string.open_video_with))
                                )
                            }
                        } catch (e: Exception) {
                            // Any failure, including no app able to handle the chooser, logs only
                            // a fixed message without the exception.
                            Log.e("ContextExtensions", "viewVideo: ")
                        }
                    }
                }
            },
            onDeleteClick = {
                showDialog(
                    message = getString(R.string.delete_this_video),
                    positiveButtonAction = { processAction(Action.OnDeleteVideoClicked(it)) })
            })

    }


    private fun bindSavedVideosList(
        binding: FragmentDownloadsBinding,
        allSavedVideo: Flow<PagingData<SavedVideo>>,
        onVideoClick: (SavedVideo) -> Unit,
        onDeleteClick: (SavedVideo) -> Unit
    ) {
        // A new adapter is built on every bind, replacing the one the ad callbacks refer to.
        downloadsAdapter = DownloadsAdapter(onVideoClick, onDeleteClick)

        binding.recyclerView.layoutManager = wrapContentLinearLayoutManager
        binding.recyclerView.adapter = downloadsAdapter

        // Runs until the view is destroyed; after each page update the empty layout shows only
        // when the adapter reports zero items.
        viewLifecycleOwner.lifecycleScope.launch {
            downloadsAdapter?.onPagesUpdatedFlow?.collect {
                binding.emptyState.emptyLayout.visibility =
                    if (downloadsAdapter?.itemCount == 0) View.VISIBLE else View.GONE
            }
        }

        repeatOnViewLifecycle(Lifecycle.State.STARTED) {
            allSavedVideo.collect {
                // submitData suspends while this generation is active, and each new PagingData
                // from the flow replaces the previous one.
                downloadsAdapter?.submitData(it)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null binding nothing is bound, yet ad loading below still starts.
        binding?.let { bindContent(it, viewModel.allSavedVideos, viewModel::processAction) }

        // The fragment itself receives the callbacks; the first native config may be null when
        // monetization data is absent.
        nativeAdsManager.startLoading(
            requireActivity(),
            this,
            SnapMateApp.monetizationData?.firstNative
        )

    }

    override fun onAdMobNativeAdLoaded(ad: NativeAd) {
        val nativeDataModel = NativeDataModel(admobNativeAd = ad)
        downloadsAdapter?.nativeDataModel = nativeDataModel
        // Only adapter position 1 is redrawn, so the ad row is expected there.
        downloadsAdapter?.notifyItemChanged(1)
    }

    override fun onAppLovinNativeAdLoaded(ad: MaxAd, adView: MaxNativeAdView) {
        val nativeDataModel = NativeDataModel(lovinNativeAd = ad, maxNativeAdView = adView)
        downloadsAdapter?.nativeDataModel = nativeDataModel
        downloadsAdapter?.notifyItemChanged(1)
    }

    override fun onFacebookNativeAdLoaded(ad: NativeBannerAd) {
        val nativeDataModel = NativeDataModel(facebookNativeAd = ad)
        downloadsAdapter?.nativeDataModel = nativeDataModel
        downloadsAdapter?.notifyItemChanged(1)
    }

    /**
     * When every network fails, no ad model is set and the list shows no ad content.
     */
    override fun onAllNativeAdsFailed() {}
}
