/*
 * Shows downloaded videos from paged data in a list with one native ad row inserted at position 1.
 * The adapter maps each list position to either the ad or a video item shifted back by one, builds
 * a bound video row or an ad row for it, and routes play and delete clicks to the two callbacks
 * given at construction. Video rows read name, thumbnail, file size and duration from the local
 * file and offer delete and share in a popup menu. The ad row renders whatever nativeDataModel
 * holds when it is bound.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads

import elverix.downloadervideo.vymate.vimate.databinding.DownloadItemBinding
import elverix.downloadervideo.vymate.vimate.databinding.NativeAdContainerBinding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.ads.NativeBannerAdView

import extensions.setOnClick
import formatting.formatDuration
import app.library.SavedVideo
import app.nativeads.NativeDataModel

import androidx.viewbinding.ViewBindings

import nativetemplates.TemplateStyle

import java.io.File

import androidx.paging.PagingDataAdapter

import elverix.downloadervideo.vymate.vimate.vimate.R

class DownloadsAdapter(
    private val onPlayClicked: (SavedVideo) -> Unit,
    val onDeleteClicked: (SavedVideo) -> Unit,
) : PagingDataAdapter<SavedVideo, RecyclerView.ViewHolder>(SavedVideo.diffCallback) {
    /**
     * Ad data shown by the ad row; while null, a bound ad row has its ad views cleared and renders
     * nothing.
     */
    var nativeDataModel: NativeDataModel? = null

    /**
     * Only position 1 is the ad; with three loaded videos, positions 0, 2 and 3 are videos and 1
     * is the ad.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 1) VIEW_TYPE_NATIVE_AD else VIEW_TYPE_DOWNLOADED_MEDIA

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                VIEW_TYPE_DOWNLOADED_MEDIA -> {
                    val view = inflate(R.layout.download_item, parent, false)
                    // each required child is looked up in turn; the first missing one is reported
                    var missingId = R.id.btnPlay
                    // Builds the row binding by hand, returning from the labelled block once all
                    // six children are found.
                    val binding =
                        run lookup@{
                            val btnPlay = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnPlay)
                            if (btnPlay != null) {
                                missingId = R.id.btnVideoOption
                                val btnVideoOption = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnVideoOption)
                                if (btnVideoOption != null) {
                                    missingId = R.id.thumbnail
                                    val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.thumbnail)
                                    if (thumbnail != null) {
                                        missingId = R.id.durationText
                                        val durationText = ViewBindings.findChildViewById<TextView>(view, R.id.durationText)
                                        if (durationText != null) {
                                            missingId = R.id.nameText
                                            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.nameText)
                                            if (nameText != null) {
                                                missingId = R.id.sizeText
                                                val sizeText = ViewBindings.findChildViewById<TextView>(view, R.id.sizeText)
                                                if (sizeText != null) {
                                                    // The layout's root must be a CardView, or this cast
                                                    // throws.
                                                    return@lookup DownloadItemBinding(
                                                        view as CardView,
                                                        btnPlay,
                                                        btnVideoOption,
                                                        thumbnail,
                                                        durationText,
                                                        nameText,
                                                        sizeText,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup failed; missingId then names the first
                            // child that was null, e.g. R.id.thumbnail when both buttons were
                            // found but the thumbnail was not.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    DownloadViewHolder(binding)
                }

                else -> {
                    // Every view type other than the video row gets the ad layout.
                    val binding = NativeAdContainerBinding.bind(inflate(R.layout.native_ad_container, parent, false))
                    NativeAdViewHolder(binding)
                }
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (getItemViewType(position) == VIEW_TYPE_DOWNLOADED_MEDIA) {
            // Position 0 maps to item 0 and each later video position p maps to item p-1 to skip
            // the ad at 1, e.g. position 3 gives item 2; a placeholder not yet loaded is null and
            // leaves the row unbound.
            val item = (if (position == 0) getItem(position) else getItem(position - 1)) ?: return
            (holder as DownloadViewHolder).bind(item)
            // if the click handler is the same for all bindings the lambda/reference can be
            // created in the constructor
            (holder.itemView).setOnClick { onPlayClicked(item) }
        } else if (getItemViewType(position) == VIEW_TYPE_NATIVE_AD) {
            (holder as NativeAdViewHolder).onBind(nativeDataModel)
        }
    }

    override fun getItemCount(): Int {
        // Counts loaded items plus one ad row, adding the ad only when at least one video exists:
        // 0 items give 0 rows, 1 item gives 2 rows (video, ad), 3 items give 4 rows.
        var downloadedMediaCount = snapshot().items.size
        if (downloadedMediaCount >= 1) downloadedMediaCount += 1
        return downloadedMediaCount
    }

    class DownloadViewHolder(
        private val binding: DownloadItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view and listener from savedVideo, so a recycled row keeps nothing from its
         * previous item.
         */
        fun bind(savedVideo: SavedVideo) {
            binding.root.context.let {
                binding.nameText.text = savedVideo.name

                // load thumbnail
                Glide
                    .with(binding.root)
                    .load(savedVideo.localPath)
                    .into(binding.thumbnail)

                // load size
                val file = File(savedVideo.localPath)
                // file.length() is 0 when the file does not exist, so a missing file shows a zero
                // size rather than failing.
                val size = Formatter.formatShortFileSize(itemView.context, file.length())
                binding.sizeText.text = size

                // read the duration from the file's metadata; it stays empty when that fails
                // Stays empty if the file is gone or if reading the metadata throws. A non-numeric
                // duration string throws NumberFormatException on toInt and is caught below.
                var duration = ""
                try {
                    if (file.exists()) {
                        // Released in finally so the retriever is freed whether or not
                        // setDataSource or extraction throws.
                        val retriever = MediaMetadataRetriever()
                        val durationMs = try {
                            retriever.setDataSource(itemView.context, Uri.parse(file.absolutePath))
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        } finally {
                            retriever.release()
                        }
                        duration = formatDuration(durationMs?.toInt())
                    }
                } catch (e: Exception) {
                }
                binding.durationText.text = duration

                // Both popup items act on the savedVideo captured by this bind.
                binding.btnVideoOption.setOnClick {
                    val popupMenu =
                        PopupMenu(
                            it,
                            binding.btnVideoOption,
                        )
                    // Delete goes through the adapter's onDeleteClicked; returning true marks the
                    // click as handled.
                    popupMenu.menu
                        .add(it.getString(R.string.delete))
                        .setOnMenuItemClickListener {
                            (bindingAdapter as DownloadsAdapter).onDeleteClicked.invoke(savedVideo)
                            true
                        }

                    // Share builds a content URI for the local file; nothing happens when
                    // localPath is null, and a missing file ends the click while still reporting
                    // it handled.
                    popupMenu.menu
                        .add(it.getString(R.string.share))
                        .setOnMenuItemClickListener { _ ->
                            savedVideo.localPath?.let { path ->
                                try {
                                    val videoFile = File(path)
                                    if (videoFile.exists().not()) {
                                        return@setOnMenuItemClickListener true
                                    }

                                    // The authority is the package name plus ".file_provider"; it
                                    // has to match a FileProvider declared for the app, or
                                    // getUriForFile throws and the generic catch below logs it.
                                    val uri = FileProvider.getUriForFile(it, it.packageName + ".file_provider", videoFile)
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "video/*"
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                    // The chooser lets the user pick a target app for the shared
                                    // video stream.
                                    it.startActivity(Intent.createChooser(intent, it.getString(R.string.share)))
                                } catch (e: ActivityNotFoundException) {
                                    Log.e("ContextExtensions", "shareVideo: e:" + e)
                                } catch (e: Exception) {
                                    Log.e("ContextExtensions", "shareVideo: e:" + e)
                                }
                            }

                            true
                        }

                    popupMenu.show()
                }

                // The play button calls the same onPlayClicked as a tap on the whole row.
                binding.btnPlay.setOnClick { (bindingAdapter as DownloadsAdapter).onPlayClicked(savedVideo) }
            }
        }
    }

    class NativeAdViewHolder(
        private val binding: NativeAdContainerBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resets the row before rendering so a rebound ad row starts empty: shimmer stopped, card
         * layout hidden, container cleared.
         */
        fun onBind(nativeDataModel: NativeDataModel?) {
            binding.shimmer.stopShimmer()
            binding.cardLayout.cardView.isVisible = false
            binding.adContainer.removeAllViews()

            // Ad sources are tried in order: the templated ad first, then the banner ad, then the
            // MAX view, which needs both its ad and view objects; only the first present one is
            // shown.
            nativeDataModel?.run {
                if (admobNativeAd != null) {
                    binding.adTemplateView.isVisible = true
                    val color =
                        ColorDrawable(
                            itemView.context.resources.getColor(R.color.colorPrimary, null),
                        )
                    val styles = TemplateStyle().apply { background = color }
                    binding.adTemplateView.setStyles(styles)
                    binding.adTemplateView.setNativeAd(admobNativeAd)
                } else if (facebookNativeAd != null) {
                    // The template view is hidden for the container-based ads below.
                    binding.adTemplateView.isGone = true
                    val adView =
                        NativeBannerAdView.render(
                            itemView.context,
                            facebookNativeAd,
                            NativeBannerAdView.Type.HEIGHT_100,
                        )
                    // A rebound row already holds the ad view of its last bind.
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(adView)
                } else if (lovinNativeAd != null && maxNativeAdView != null) {
                    binding.adTemplateView.isGone = true
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(maxNativeAdView)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DownloadsAdapter"
        /**
         * The values only need to differ; getItemViewType and onCreateViewHolder branch on them.
         */
        private const val VIEW_TYPE_DOWNLOADED_MEDIA = 1
        private const val VIEW_TYPE_NATIVE_AD = 2
    }
}
