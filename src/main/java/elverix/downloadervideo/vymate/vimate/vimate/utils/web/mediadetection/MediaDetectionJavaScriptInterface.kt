/*
 * Bridge exposed to page JavaScript under the name MediaDetection. Each onMediaDetected call wraps
 * the url, name, thumbnail and referer in a WebMedia and hands it to the listener.
 */
package elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection

import android.webkit.JavascriptInterface
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

class MediaDetectionJavaScriptInterface(private val listener: DownloadVideoListener) {
    val interfaceName = "MediaDetection"

    @Volatile
    var isDetecting = false

    @JavascriptInterface
    fun onMediaDetected(url: String?, name: String?, thumbnail: String?, referer: String?) {
        // isDetecting stays true only while the listener runs; the finally block clears it even if
        // the listener throws.
        isDetecting = true
        try {
            listener.onDownloadVideoClicked(WebMedia("", name, url, null, thumbnail, referer, null, null, null, null, null))
        } finally {
            isDetecting = false
        }
    }
}
