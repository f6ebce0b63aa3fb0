/*
 * Feeds a RecyclerView with the downloads in progress plus one ad slot. Whenever the list holds at
 * least one entry, position 1 is the ad row and every other position maps to a list entry. The
 * list and the ad model are public fields; the owner replaces them and then calls a notify method,
 * and the adapter neither copies nor observes them. Media rows show a title, a thumbnail and
 * progress figures. The ad row shows whichever network's ad the model carries, with AdMob taking
 * precedence over Facebook and Facebook over AppLovin.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress

import elverix.downloadervideo.vymate.vimate.databinding.CustomPopupItemBinding
import elverix.downloadervideo.vymate.vimate.databinding.NativeAdContainerBinding
import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.NativeBannerAdView
import thumbnails.ThumbnailFetcher
import nativetemplates.TemplateStyle
import kotlinx.coroutines.launch
import app.mediadownload.MediaDownloadState
import app.nativeads.NativeDataModel
import kotlin.math.roundToInt
import elverix.downloadervideo.vymate.vimate.R

/**
 * The list is read again on every count and bind, so assigning a new list changes nothing on
 * screen until a notify call follows.
 */
class InProgressAdapter(
    var mediaDownloadStateList: List<MediaDownloadState>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until an ad callback sets it; while it is null the ad row binds as an empty
     * container.
     */
    var nativeDataModel: NativeDataModel? = null

    companion object {
        private const val VIEW_TYPE_DOWNLOADED_MEDIA = 1
        private const val VIEW_TYPE_NATIVE_AD = 2
    }

    /**
     * Any view type other than the media type, including an unexpected value, inflates the ad
     * container layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_DOWNLOADED_MEDIA -> {
                val binding = CustomPopupItemBinding.bind(
                    layoutInflater.inflate(
                        R.layout.custom_popup_item,
                        parent,
                        false
                    )
                )
                InProgressViewHolder(binding)
            }

            else -> {
                val binding = NativeAdContainerBinding.bind(
                    layoutInflater.inflate(
                        R.layout.native_ad_container,
                        parent, false
                    )
                )
                NativeAdViewHolder(binding)
            }
        }
    }

    /**
     * The count is the list size plus one row for the ad, so 3 downloads give 4 rows. An empty or
     * null list gives 0, so no ad row is shown on its own.
     */
    override fun getItemCount(): Int {
        val size = mediaDownloadStateList?.size ?: 0
        return if (size >= 1) {
            size + 1 // add space for native ad
        } else {
            0
        }
    }

    /**
     * Only position 1 is the ad. With a single download, the download is at position 0 and the ad
     * at position 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position != 1) {
            VIEW_TYPE_DOWNLOADED_MEDIA
        } else {
            VIEW_TYPE_NATIVE_AD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_DOWNLOADED_MEDIA -> {
                // Positions after the ad shift back by one. With 3 downloads, position 0 reads
                // entry 0, position 2 reads entry 1 and position 3 reads entry 2. Position 1 never
                // reaches this branch.
                val actualPosition = if (position == 0) position else position - 1
                val mediaDownloadState = mediaDownloadStateList?.get(actualPosition)
                (holder as InProgressViewHolder).onBind(mediaDownloadState)
            }

            VIEW_TYPE_NATIVE_AD -> {
                (holder as NativeAdViewHolder).onBind(nativeDataModel)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged", "NullSafeMutableLiveData")
    class InProgressViewHolder(private val binding: CustomPopupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null state leaves the title null and skips both the thumbnail and the progress
         * updates.
         */
        fun onBind(mediaDownloadState: MediaDownloadState?) {
            binding.titleText.text = mediaDownloadState?.webMedia?.name

            val thumbnailUrl = mediaDownloadState?.webMedia?.thumbnail
            // A stored thumbnail URL is handed to Glide. Only when that URL is null or empty is a
            // bitmap fetched from the media's own URL.
            if (!thumbnailUrl.isNullOrEmpty()) {
                Glide.with(binding.root).load(thumbnailUrl).into(binding.thumbnail)
            } else {
                val urlString = mediaDownloadState?.webMedia?.url
                if (urlString != null) {
                    // The fetch runs in the lifecycle scope of the view tree's owner. If no owner
                    // is found for the row, no thumbnail is loaded.
                    itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        val bitmap = ThumbnailFetcher.fetchBitmap(urlString)
                        binding.thumbnail.setImageBitmap(bitmap)
                    }
                }
            }

            // States other than InProgress leave the progress bar and text as they were.
            when (val state = mediaDownloadState?.downloadState) {
                is DownloadState.InProgress -> {
                    // The bar truncates with toInt while the text rounds. For example, total 12.7
                    // and downloaded 3.4 with unit MB give a bar at 3 of 12 and the text 3MB /
                    // 13MB.
                    binding.progressBar.max = state.total.toInt()
                    binding.progressBar.progress = state.downloaded.toInt()
                    val total =
                        state.total.roundToInt()
                            .toString() + state.unit
                    val downloaded =
                        state.downloaded.roundToInt()
                            .toString() + state.unit
                    binding.progressText.text = "$downloaded / $total"
                }

                else -> {
                    // do nothing...
                }
            }
        }
    }

    class NativeAdViewHolder(private val binding: NativeAdContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind first hides the shimmer and the placeholder card and clears the container, so
         * the row ends up showing at most one ad. AdMob is checked first, then Facebook, then
         * AppLovin, which is used only when both its ad and its view are present.
         */
        fun onBind(nativeDataModel: NativeDataModel?) {
            binding.shimmer.hideShimmer()
            binding.placeholder.cardView.visibility = View.GONE
            binding.adContainer.removeAllViews()
            when {
                nativeDataModel?.admobNativeAd != null -> {
                    binding.nativeAdView.visibility = View.VISIBLE
                    // The AdMob template gets the cardColor resource as its background drawable
                    // through a TemplateStyle.
                    val backgroundDrawable = ColorDrawable(
                        itemView.context.resources.getColor(
                            R.color.cardColor,
                            null
                        )
                    )
                    val styles = TemplateStyle().apply {
                        this.backgroundDrawable = backgroundDrawable
                    }
                    binding.nativeAdView.setStyles(styles)
                    binding.nativeAdView.setNativeAd(nativeDataModel.admobNativeAd)
                }

                nativeDataModel?.facebookNativeAd != null -> {
                    // The AdMob template view is hidden here, so only the Facebook banner,
                    // rendered with the HEIGHT_100 type, shows inside the container.
                    binding.nativeAdView.visibility = View.GONE
                    val view = NativeBannerAdView.render(
                        itemView.context, nativeDataModel.facebookNativeAd,
                        NativeBannerAdView.Type.HEIGHT_100
                    )
                    // Every progress update rebinds this row, which already holds the ad view.
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(view)
                }

                else -> {
                    // When the model holds no ad at all, the container stays empty and the
                    // template view keeps whatever visibility it had before.
                    if (nativeDataModel?.lovinNativeAd != null && nativeDataModel.maxNativeAdView != null) {
                        binding.nativeAdView.visibility = View.GONE
                        binding.adContainer.removeAllViews()
                        binding.adContainer.addView(nativeDataModel.maxNativeAdView)
                    }
                }
            }
        }
    }
}
