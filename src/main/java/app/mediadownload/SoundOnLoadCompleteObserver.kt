package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

/**
 * Suspends while collecting, storing each sound setting in soundOnComplete.
 */
suspend fun MediaDownloaderService.observeSoundOnLoadComplete() = getSoundOnDownloadLoadCompleteUseCase()
    .collect { soundOnComplete = it }
