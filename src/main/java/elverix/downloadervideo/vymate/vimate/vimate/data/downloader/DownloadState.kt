/*
 * The three download states are idle, in progress (with sizes in a ByteUnit) and completed; units
 * returns the same unit.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.downloader

import app.download.ByteUnit

abstract class DownloadState {
    object Idle : DownloadState()

    class InProgress(val downloaded: Float, val total: Float, val unit: ByteUnit) : DownloadState() {
        val units get() = unit
    }

    object Completed : DownloadState()
}
