package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

/**
 * Suspends while collecting, storing each vibrate setting in isDownloading.
 */
suspend fun MediaDownloaderService.observeVibrateOnComplete() = getVibrateOnDownloadCompleteUseCase()
    .collect { isDownloading = it }
