/*
 * Starts a download with the media's cookies and referer, and hands each emitted state to a
 * DownloadStateCollector bound to this service.
 */
package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

suspend fun MediaDownloaderService.downloadMedia(url: String, fileName: String, media: WebMedia) =
    downloadVideoUseCase.invoke(
        url = url,
        fileName = fileName,
        cookies = media.cookies,
        referer = media.referer
    ).collect(DownloadStateCollector(this))
