/*
 * Shows a bottom sheet that asks the user to confirm a media download. In onViewCreated it reads a
 * WebMedia from the navigation arguments, binds its name, thumbnail and size, and wires the
 * download, close and rename actions. Confirming dismisses the sheet, starts
 * MediaDownloaderService with the media in a bundle, and then requests an interstitial. Native ad
 * loading also starts in onViewCreated; each network's callback hides the shimmer placeholder and
 * shows that network's ad. Interstitial callbacks show the ad on the activity stored in onAttach.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import nativetemplates.TemplateStyle
import dagger.hilt.android.AndroidEntryPoint
import dialogs.inlineEdit
import extensions.setOnSafeClickListener
import ads.interstitial.AdLoadListener
import ads.interstitial.InterstitialAdsManager
import app.nativeads.NativeAdsCallbacks
import app.nativeads.NativeAdsManager
import thumbnails.ThumbnailFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.toSpanned
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import javax.inject.Inject
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.DownloadConfirmBottomSheetBinding
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

/**
 * The base class inflates the binding through DownloadConfirmBottomSheetBinding::inflate. The two
 * listener interfaces let this fragment receive both native ad and interstitial results.
 */
@AndroidEntryPoint
class DownloadConfirmBottomSheetFragment() :
    Hilt_DownloadConfirmBottomSheetFragment<DownloadConfirmBottomSheetBinding>
        (DownloadConfirmBottomSheetBinding::inflate), NativeAdsCallbacks,AdLoadListener {

    private val args: DownloadConfirmBottomSheetFragmentArgs by navArgs()

    @Inject
    lateinit var nativeAdsManager: NativeAdsManager
    /**
     * Copied from args in onViewCreated and kept mutable so a rename changes the name that is
     * later sent to the service. Every read is null-safe, so a null media leaves the labels blank.
     */
    var webMedia: WebMedia? = null
    @Inject
    lateinit var interstitialAdsManager: InterstitialAdsManager
    /**
     * Set in onAttach by casting the context. It is used for size formatting and for showing
     * interstitials.
     */
    private var activity: Activity?=null

    private fun bindContent(binding: DownloadConfirmBottomSheetBinding) {
        binding.textName.text = webMedia?.name
        // isNullOrEmpty is also true when webMedia itself is null, so ThumbnailFetcher then
        // receives a null url.
        if (webMedia?.thumbnail.isNullOrEmpty()) {
            // No thumbnail available: build one from the media URL
            lifecycleScope.launch {
                Glide.with(binding.root)
                    .asDrawable()
                    .load(ThumbnailFetcher.fetchBitmap(webMedia?.url))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(binding.imageThumbnail)
            }
        } else {
            Glide.with(binding.root)
                .asDrawable()
                .load(webMedia?.thumbnail)
                .into(binding.imageThumbnail)
        }
        // Short file size format, for example 1500000 bytes shows as about "1.5 MB". A null size
        // leaves the label null.
        binding.textSize.text = webMedia?.size?.let { size ->
            Formatter.formatShortFileSize(activity, size.toLong())
        }

        binding.textDownload.setOnSafeClickListener {
            // The sheet is dismissed first; onDownloadConfirmed then still relies on
            // requireActivity.
            dismiss()
            onDownloadConfirmed()
        }
        binding.textClose.setOnSafeClickListener { dismiss() }
        // The edit dialog starts from the title string, not from the current name. The confirmed
        // value updates both webMedia and the label.
        binding.btnRename.setOnSafeClickListener {
            inlineEdit(
                initialValue = getString(R.string.title).toSpanned(),
                positiveButton = getString(R.string.done),
                negativeButton = getString(R.string.cancel)
            ) { name ->
                webMedia?.name = name
                binding.textName.text = name
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before bindContent, which reads webMedia.
        webMedia =args.webMedia
        binding?.let(::bindContent)

        // The monetization config may be null; the result comes back through the native ad
        // callbacks below.
        nativeAdsManager.startLoading(requireActivity(),this, SnapMateApp.monetizationData?.firstNative)

    }

    private fun onDownloadConfirmed() {
        try {
            // The media is nested in a bundle under its own key, and that bundle goes into the
            // intent under a second key.
            val mediaData = bundleOf("bundle_extra_web_media" to webMedia)
            val context = requireActivity()
            context.startService(Intent(context, MediaDownloaderService::class.java).apply {
                putExtra("bundle_extra_media_download_data", mediaData)
            })
            loadDownloadInterstitial()
        } catch (e: Exception) {
            Log.e(DownloadConfirmBottomSheetFragmentKt.TAG, "onDownloadVideoClicked: e:$e")
        }
    }
    private fun loadDownloadInterstitial() {
        // This fragment is passed as the listener, so the result arrives in the
        // onXxxInterstitialLoaded callbacks.
        interstitialAdsManager.startLoading(requireActivity(), SnapMateApp.monetizationData?.firstInterstitial,this,true)
    }

    override fun onAppLovinNativeAdLoaded(ad: MaxAd?, nativeAdView: MaxNativeAdView?) {
        // The isVisible guard drops ads that arrive after the sheet is dismissed or hidden.
        if (!isVisible) return
        binding?.layoutNativeAd?.shimmerLayout?.stopShimmer()
        binding?.layoutNativeAd?.layoutPlaceholder?.root?.visibility = View.GONE
        // AppLovin and Facebook ads go into adContainer, so the AdMob template is hidden.
        binding?.layoutNativeAd?.templateView?.visibility = View.GONE
        if (ad != null&&nativeAdView!=null) {
            binding?.layoutNativeAd?.adContainer?.addView(nativeAdView)
        }
    }

    override fun onAdMobNativeAdLoaded(nativeAd: NativeAd?) {
        if (!isVisible) return
        binding?.layoutNativeAd?.shimmerLayout?.stopShimmer()
        binding?.layoutNativeAd?.layoutPlaceholder?.root?.visibility = View.GONE
        if (nativeAd != null) {
            binding?.layoutNativeAd?.templateView?.visibility = View.VISIBLE
            // The template background uses the card colour so the ad blends with the sheet.
            binding?.layoutNativeAd?.templateView?.setStyles(TemplateStyle().apply { backgroundColor = ColorDrawable(resources.getColor(R.color.colorCardBg, null)) })
            binding?.layoutNativeAd?.templateView?.setNativeAd(nativeAd)
        }

    }

    override fun onFacebookNativeAdLoaded(nativeBannerAd: NativeBannerAd?) {
        if (!isVisible) return
        binding?.layoutNativeAd?.shimmerLayout?.stopShimmer()
        binding?.layoutNativeAd?.layoutPlaceholder?.root?.visibility = View.GONE
        binding?.layoutNativeAd?.templateView?.visibility = View.GONE
        nativeBannerAd?.let {
            // Renders a Facebook banner view of the fixed HEIGHT_100 type into the container.
            val nativeAdView = NativeBannerAdView.render(requireContext(), it, NativeBannerAdView.Type.HEIGHT_100)
            binding?.layoutNativeAd?.adContainer?.addView(nativeAdView)
        }
    }

    /**
     * Nothing changes on failure, so the placeholder keeps its current state.
     */
    override fun onAllNativeAdsFailed() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity=context as Activity
    }

    override fun onAdmobInterstitialLoaded(interstitialAd: InterstitialAd?) {
        // An ad is shown only while the stored activity exists and is not finishing. The other two
        // networks use the same check.
        if (activity != null && !activity!!.isFinishing&&interstitialAd!=null){
            interstitialAd.show(activity!!)
        }
    }

    override fun onAppLovinInterstitialLoaded(interstitialAd: MaxInterstitialAd?) {
        if (activity != null && !activity!!.isFinishing&&interstitialAd!=null){
            interstitialAd.showAd()
        }
    }

    override fun onFacebookInterstitialLoaded(interstitialAd: com.facebook.ads.InterstitialAd?) {
        if (activity != null && !activity!!.isFinishing&&interstitialAd!=null){
            interstitialAd.show()
        }
    }

    override fun onAllInterstitialsFailed() {
        Log.d(DownloadConfirmBottomSheetFragmentKt.TAG, "onAllInterstitialsFailed: ")
    }

    override fun onInterstitialAdClosed() {}

    override fun onLoadingAdCanceled() {}

}
