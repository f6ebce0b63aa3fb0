/*
 * isExcludedUrl is true for non-null URLs that contain youtube.com or youtu.be; a null URL gives
 * false.
 */
package elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection

object MediaUrlUtils {
    fun isExcludedUrl(url: String?) = url != null && (url.contains("youtube.com") || url.contains("youtu.be"))
}
