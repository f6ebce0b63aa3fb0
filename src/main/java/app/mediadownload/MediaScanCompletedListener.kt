/*
 * Logs the path and content URI when a media scan completes; either one may be null and then
 * prints as null.
 */
package app.mediadownload

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

class MediaScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("MediaDownloaderService", "onScanCompleted: path:$path uri:$uri")
    }
}
