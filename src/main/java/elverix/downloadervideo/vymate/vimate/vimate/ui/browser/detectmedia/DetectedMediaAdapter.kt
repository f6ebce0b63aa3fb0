/*
 * Shows each detected web media item as a row with its name, thumbnail, formatted size and rename
 * and download buttons. The adapter reads from the list it was given, by position, and its view
 * holder fills each row. Button taps go back to the adapter's two callbacks, so the owning screen
 * decides what rename and download do. A known thumbnail URL is loaded with Glide. Otherwise a
 * bitmap is fetched from the media URL in a coroutine, which is cancelled when the row is rebound.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import extensions.setOnSafeClickListener
import thumbnails.ThumbnailFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.bumptech.glide.load.engine.DiskCacheStrategy
import elverix.downloadervideo.vymate.vimate.databinding.DetectedMediaItemBinding
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

class DetectedMediaAdapter(
    val detectedMediaList: List<WebMedia>,
    val onRenameClicked: (WebMedia) -> Unit,
    val onDownloadClicked: (WebMedia) -> Unit,
) : RecyclerView.Adapter<DetectedMediaAdapter.DetectedMediaViewHolder>() {

    class DetectedMediaViewHolder(
        private val binding: DetectedMediaItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the coroutine filling this row's thumbnail so the next onBind can cancel it.
         */
        private var thumbnailJob: Job? = null

        fun onBind(webMedia: WebMedia) {
            binding.tvName.text = webMedia.name
            // A fetch still running for the item this row showed before must not fill it now.
            thumbnailJob?.cancel()


            // A null or empty thumbnail means a bitmap is built from the media URL; if the view
            // tree has no lifecycle owner, no fetch starts and the job is null.
            if (webMedia.thumbnail.isNullOrEmpty()) {
                // превью нет: получаем его по url в lifecycleScope ближайшего владельца жизненного цикла
                thumbnailJob = itemView
                    .findViewTreeLifecycleOwner()
                    ?.lifecycleScope
                    ?.launch {
                        val requestManager = Glide.with(binding.root)

                        val bitmap = ThumbnailFetcher.fetchBitmap(webMedia.url)

                        requestManager
                            .asDrawable()
                            .load(bitmap)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(binding.ivThumbnail)

                    }
            } else {
                Glide.with(binding.root)
                    .load(webMedia.thumbnail)
                    .into(binding.ivThumbnail)
            }





            // A size string such as "2048" becomes 2048L and is shown as a short size formatted
            // for the context; a null size leaves the text empty.
            binding.tvSize.text = webMedia.size
                ?.toLong()
                ?.let {
                    Formatter.formatShortFileSize(
                        binding.root.context,
                        it,
                    )
                }

            binding.btnRename.setOnSafeClickListener {
                // bindingAdapter is the adapter that bound this holder, so the callbacks are
                // looked up at click time instead of being stored in the holder; the listener is
                // set again on each bind so it captures the current item.
                val detectedMediaAdapter =
                    bindingAdapter as DetectedMediaAdapter

                detectedMediaAdapter.onRenameClicked(webMedia)
            }

            binding.textDownload.setOnSafeClickListener {
                val detectedMediaAdapter =
                    bindingAdapter as DetectedMediaAdapter

                detectedMediaAdapter.onDownloadClicked(webMedia)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectedMediaViewHolder {
        val binding = DetectedMediaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DetectedMediaViewHolder(binding)
    }

    /**
     * Positions index straight into the shared list, so it must not shrink without the adapter
     * being told.
     */
    override fun onBindViewHolder(holder: DetectedMediaViewHolder, position: Int) {
        val webMedia = detectedMediaList[position]
        holder.onBind(webMedia)
    }

    override fun getItemCount() = detectedMediaList.size
}
