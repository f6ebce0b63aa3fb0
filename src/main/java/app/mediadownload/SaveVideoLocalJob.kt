/*
 * Saves the media's name, URL and local path; a null media or field throws NullPointerException.
 */
package app.mediadownload

import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

suspend fun MediaDownloaderService.saveVideoLocal(media: WebMedia?) = saveNewVideoLocalUserCase.invoke(
    name = media!!.name!!,
    url = media.url!!,
    localPath = media.localPath!!
)
