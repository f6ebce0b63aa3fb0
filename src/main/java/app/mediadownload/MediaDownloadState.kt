/*
 * Pairs a detected web media with its mutable download state, which starts as Idle.
 */
package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

data class MediaDownloadState(
    val webMedia: WebMedia?,
    var downloadState: DownloadState = DownloadState.Idle
)
