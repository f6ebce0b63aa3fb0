/*
 * A bottom sheet that lists the media passed in through navigation arguments and acts on the
 * user's choice. It copies the argument list and builds a DetectedMediaAdapter over that same
 * list. Rename opens an input dialog and edits one row in place. Download hands the item to
 * MediaDownloaderService, then asks the injected ads manager to load an interstitial, which the
 * loaded callbacks show only while the host activity is alive.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia

import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import ads.interstitial.AdLoadListener
import ads.interstitial.InterstitialAdsManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.databinding.DetectedMediaBottomSheetBinding
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia
import dialogs.inputDialog

@AndroidEntryPoint
class DetectedMediaBottomSheetFragment :
    Hilt_DetectedMediaBottomSheetFragment<DetectedMediaBottomSheetBinding>(
        DetectedMediaBottomSheetBinding::inflate
    ), AdLoadListener {

    private val args by navArgs<DetectedMediaBottomSheetFragmentArgs>()

    @Inject
    lateinit var interstitialAdsManager: InterstitialAdsManager
    private var adapter: DetectedMediaAdapter? = null

    /**
     * The adapter holds this same list object, so an index found here matches the adapter's row.
     */
    private lateinit var detectedMediaList: List<WebMedia>

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        detectedMediaList = args.webMediaList.toMutableList()

        // With a null binding no adapter is created.
        binding?.let(::bindDetectedMediaList)
    }

    private fun bindDetectedMediaList(binding: DetectedMediaBottomSheetBinding) {
        val adapter = DetectedMediaAdapter(
            detectedMediaList,
            onRenameClicked = { webMedia ->
                val title = SpannedString(getString(R.string.detected_media_rename_dialog_title))
                val hint = getString(R.string.detected_media_rename_dialog_hint)
                val action = getString(R.string.detected_media_rename_dialog_action)

                inputDialog(title, action, hint) { newName ->
                    onMediaNameChanged(webMedia, newName)
                }
            },
            onDownloadClicked = { webMedia ->
                onDownloadConfirmed(webMedia)
            },
        )

        this.adapter = adapter

        binding.recyclerView.adapter = adapter
    }


    private fun loadClickInterstitial() {
        val activity = requireActivity()
        // A null monetization config passes null as the ad to load; the outcome arrives through
        // this fragment's AdLoadListener callbacks.
        val monetizationData = SnapMateApp.monetizationData


        interstitialAdsManager.startLoading(
            activity,
            monetizationData?.firstInterstitial,
            this,
            true
        )
    }

    private fun onDownloadConfirmed(webMedia: WebMedia) {
        Log.d(DetectedMediaBottomSheetFragmentKt.TAG, "onDownloadConfirmed: webMedia:$webMedia")
        try {
            // The item is nested two levels deep: under one key in a bundle, and that bundle under
            // another key in the intent.
            val mediaData = bundleOf("bundle_extra_web_media" to webMedia)
            val context = requireActivity()

            Intent(context, MediaDownloaderService::class.java)
                .putExtra(
                    "bundle_extra_media_download_data",
                    mediaData
                ).let {
                    context.startService(it)
                }

            // The ad load starts only if startService returned without throwing.
            loadClickInterstitial()
        } catch (exception: Exception) {
            Log.e(
                DetectedMediaBottomSheetFragmentKt.TAG,
                "onDownloadVideoClicked: e:$exception"
            )
        }
    }


    internal fun onMediaNameChanged(oldWebMedia: WebMedia, newName: String) {
        // indexOf finds by equals the item the row was bound with; its name is changed on the
        // shared list entry and only that position is redrawn.
        val index = detectedMediaList.indexOf(oldWebMedia)
        adapter?.detectedMediaList
            ?.get(index)
            ?.name = newName
        adapter?.notifyItemChanged(index)
    }

    // region ads
    override fun onInterstitialAdClosed() {}

    override fun onLoadingAdCanceled() {}
    override fun onAllInterstitialsFailed() {
        Log.d(DetectedMediaBottomSheetFragmentKt.TAG, "onAllInterstitialsFailed: ")
    }

    override fun onAdmobInterstitialLoaded(interstitial: InterstitialAd?) {
        val activity = activity

        // An ad is not shown over a missing or finishing activity, so a load that completes after
        // the user has left is dropped.
        if (activity == null || activity.isFinishing) {
            return
        }

        interstitial?.show(requireActivity())
    }

    override fun onAppLovinInterstitialLoaded(interstitial: MaxInterstitialAd?) {
        val activity = activity

        if (activity == null || activity.isFinishing) {
            return
        }
        interstitial?.showAd()
    }

    override fun onFacebookInterstitialLoaded(interstitial: com.facebook.ads.InterstitialAd?) {
        val activity = activity

        if (activity == null || activity.isFinishing) {
            return
        }
        interstitial?.show()
    }
    // endregion
}
