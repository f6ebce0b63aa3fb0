/*
 * Emits the service's static download queue on its downloadEvents stream.
 */
package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

suspend fun MediaDownloaderService.emitMediaQueue() = MediaDownloaderService.downloadEvents.emit(
    MediaDownloaderService.downloadQueue
)
