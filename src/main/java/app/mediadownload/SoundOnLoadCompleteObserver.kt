package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

/**
 * Suspends while collecting, storing each sound setting in isForeground.
 */
suspend fun MediaDownloaderService.observeSoundOnLoadComplete() = getSoundOnDownloadLoadCompleteUseCase()
    .collect { isForeground = it }
