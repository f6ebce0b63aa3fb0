/*
 * Callback that receives a detected media item, or null, when a download is requested.
 */
package elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection

import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

interface DownloadVideoListener {
    fun onDownloadVideoClicked(media: WebMedia?)
}
