package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

/**
 * Suspends while collecting, storing each vibrate setting in vibrateOnComplete.
 */
suspend fun MediaDownloaderService.observeVibrateOnComplete() = getVibrateOnDownloadCompleteUseCase()
    .collect { vibrateOnComplete = it }
