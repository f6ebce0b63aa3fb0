package app.download

import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState

typealias ResultState = DownloadState
typealias ProgressUpdate = DownloadState.InProgress
typealias Completed = DownloadState.Completed

enum class ByteUnit(private val bytes: Float) {
    KB(1024f), MB(1024f * 1024f);

    fun convert(value: Long) = value / bytes
}
