/*
 * Grabs one video frame from a URL on the IO dispatcher and gives null on any failure.
 */
package thumbnails

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ThumbnailFetcher {
    suspend fun fetchBitmap(url: String?): Bitmap? = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            // With no time given, the retriever picks a frame it considers representative.
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            // Runs after both success and failure, so the retriever's native resources are always
            // freed.
            retriever.release()
        }
    }
}
