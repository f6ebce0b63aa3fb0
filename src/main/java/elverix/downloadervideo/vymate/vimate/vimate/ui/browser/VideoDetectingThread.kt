/*
 * Inspects one URL on a background thread to decide whether it points at downloadable media, and
 * reports each match through abstract callbacks. run first checks the lowercased URL against the
 * downloadableExtensions array. It then opens an HTTP connection carrying the optional referer and
 * cookie headers and branches on the normalized content type: video or audio goes to getVideoData,
 * and an HLS playlist type goes to getVideoDataFromM3U8. Those helpers fill the private fields and
 * pass them to onVideoFound, which a playlist can trigger several times. If the URL is not
 * allowed, no callback fires; if a helper catches an IOException, onFinishedInspectingURL(false)
 * is followed by onFinishedInspectingURL(true) from run.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.regex.Pattern
import elverix.downloadervideo.vymate.vimate.vimate.R

abstract class VideoDetectingThread(  val context: Context?,
                                      var url: String?,
                                      var page: String?,
                                      var title: String?,
                                      var cookies: String?,
                                      private val referer: String?
) : Thread() {

    /**
     * size stays the raw content-length header string, which is null when the header is absent or
     * has been cleared for a chunked stream.
     */
    private var size: String? = null
    private var type: String? = null
    private var link: String? = null
    private var name: String? = null
    private var chunked = false
    /**
     * Set from MediaMetadataRetriever only for instagram.com and facebook.com pages; otherwise it
     * stays false.
     */
    private var audio = false
    /**
     * Stays null unless a site-specific branch names the site.
     */
    private var website: String? = null

    init {
        if (url != null && url!!.contains("blob:")) {
            url = url!!.replace("blob:", "")
        }
        Log.d(TAG, "Url:$url ")
        Log.d(TAG, "page:$page")
        Log.d(TAG, "title:$title")
        // Cookies are logged only as none or <hidden>, so their values stay out of the log.
        Log.d(TAG, "cookies:${if (cookies.isNullOrEmpty()) "none" else "<hidden>"} ")
    }

    /**
     * Called on this thread, not the main thread, once per detected stream, and when chunked is
     * true the link may contain a FRAGMENT or SEGMENT placeholder.
     */
    abstract fun onVideoFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        audio: Boolean,
        cookies: String?
    )

    /**
     * Works on the already connected response: it reads the size and the final link, derives a
     * display name, rewrites the link per site and reports one result with an extension chosen
     * from the content type.
     */
    private fun getVideoData(connection: URLConnection, contentType: String) {
        Log.d(TAG, "getVideoData: ")
        try {
            size = connection.getHeaderField(LENGTH_HEADER_FIELD)
            // The Location header is preferred when the response carries one; otherwise the
            // connection's own URL is used.
            link =  connection .getHeaderField(LOCATION_HEADER_FIELD) ?: connection.url.toString()
            // An invalid page URL throws MalformedURLException, which is an IOException and so
            // ends in onFinishedInspectingURL(false).
            val pageHost = URL(page).host
            // Transport-stream segments on twitter.com pages are dropped without a callback.
            if (pageHost.contains(TWITTER) && contentType == "video/mp2t") {
                return
            }
            name = VIDEO
            if (title != null) {
                // For example, title "Clip" with audio/mp4 gives "[AUDIO ONLY]Clip"; with no
                // title, audio/mp4 gives "audio" and video/mp4 keeps "video".
                name = if (contentType.contains(AUDIO)) {
                    "[AUDIO ONLY]" + title
                } else {
                    title
                }

            } else if (contentType.contains(AUDIO)) {
                name = AUDIO
            }
            // YouTube pages and googlevideo.com links take the else branch, which drops the range
            // parameter before fetching the size.
            if (!pageHost.contains(YOUTUBE) && !URL(link).host.contains("googlevideo.com")) {
                if (pageHost.contains("dailymotion.com")) {
                    // Chunked stream: the fragment number becomes a placeholder
                    chunked = true
                    website = "dailymotion.com"
                    // For example, .../frag(12)/v.mp4 becomes .../FRAGMENT/v.mp4, and size is
                    // cleared because one fragment's length is not the stream's length.
                    link = Pattern.compile("(frag\\()+(\\d+)+(\\))").matcher(link!!).replaceAll("FRAGMENT")
                    size = null
                } else if (pageHost.contains("vimeo.com") && link!!.endsWith("m4s")) {
                    // Chunked stream: the segment number becomes a placeholder
                    chunked = true
                    website = "vimeo.com"
                    // For example, .../segment-7.m4s becomes .../SEGMENT.m4s.
                    link = Pattern.compile("(segment-)+(\\d+)").matcher(link!!).replaceAll("SEGMENT")
                    size = null
                } else {
                    // Stays true (audio only) unless the retriever can read the link
                    var audioOnly = true
                    // This test is false only for facebook.com pages whose link contains
                    // bytestart, and those take the else branch. Other hosts report with the
                    // defaults, and only instagram.com probes for audio.
                    if (!pageHost.contains("facebook.com") || !link!!.contains("bytestart")) {
                        if (pageHost.contains("instagram.com")) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                // setDataSource throws a RuntimeException on unreadable media, so
                                // audioOnly stays true and the item is marked audio.
                                retriever.setDataSource(link, HashMap())
                                audioOnly = false
                            } catch (e: RuntimeException) {
                            } finally {
                                retriever.release()
                            }
                            audio = audioOnly
                        }
                    } else {
                        // For example, a link of ...fbcdn.net/v/a.mp4?x=1&bytestart=0 keeps
                        // fbcdn.net/v/a.mp4?x=1 after the fixed prefix, so the byte range is
                        // dropped.
                        val byteStartIndex = link!!.lastIndexOf("&bytestart")
                        val fbcdnIndex = link!!.indexOf("fbcdn")
                        if (byteStartIndex > 0) {
                            link = "https://video.xx." + link!!.substring(fbcdnIndex, byteStartIndex)
                        }
                        // A second request fetches content-length for the trimmed link, and the
                        // safe cast means disconnect runs only for HTTP connections.
                        val sizeConnection = URL(link).openConnection()
                        sizeConnection.connect()
                        size = sizeConnection.getHeaderField(LENGTH_HEADER_FIELD)
                        (sizeConnection as? HttpURLConnection)?.disconnect()
                        website = "facebook.com"
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(link, HashMap())
                            audioOnly = false
                        } catch (e: RuntimeException) {
                        } finally {
                            retriever.release()
                        }
                        audio = audioOnly
                    }
                }
            } else {
                // For example, ...videoplayback?id=1&range=0-999 becomes ...videoplayback?id=1, so
                // the size read below is for the whole media rather than one range.
                val rangeIndex = link!!.lastIndexOf("&range")
                if (rangeIndex > 0) {
                    link = link!!.substring(0, rangeIndex)
                }
                val sizeConnection = URL(link).openConnection()
                sizeConnection.connect()

                size = sizeConnection.getHeaderField(LENGTH_HEADER_FIELD)
                (sizeConnection as? HttpURLConnection)?.disconnect()
            }
            // Any type other than the webm or MPEG-TS types, including every other audio type, is
            // reported as mp4.
            var extension = "mp4"
            // The content type comes lowercased and without parameters from run.
            when (contentType) {
                "video/webm", "audio/webm" -> extension = "webm"
                "video/mp2t" -> extension = "ts"
            }
            type = extension
            this.onVideoFound(size, type, link, name, page, chunked, website, audio, cookies)
        } catch (e: IOException) {
            onFinishedInspectingURL(false)
            Log.e(TAG, "getVideoData: "+e )
        }

    }

    /**
     * Parses playlist responses only for twitter.com, metacafe.com and myspace.com pages; pages on
     * any other host report nothing.
     */
    private fun getVideoDataFromM3U8(connection: URLConnection) {
        Log.d(TAG, "getVideoDataFromM3U8: ")
        try {
            audio = false
            val pageHost = URL(page).host
            if (pageHost.contains(TWITTER) || pageHost.contains(METACAFE) || pageHost.contains(MYSPACE)) {
                val stream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(stream))

                // The base that playlist lines are appended to.
                var baseUrl: String? = null
                type = null
                name = VIDEO
                website = null
                if (title != null) {
                    name = title
                }
                when {
                    pageHost.contains(TWITTER) -> {
                        baseUrl = "https://video.twimg.com"
                        type = "ts"
                        website = TWITTER
                    }
                    pageHost.contains(METACAFE) -> {
                        link = connection.url.toString()
                        baseUrl = link!!.substring(0, link!!.lastIndexOf("/") + 1)
                        website = METACAFE
                        type = "mp4"
                    }
                    pageHost.contains(MYSPACE) -> {
                        link = connection.url.toString()
                        website = MYSPACE
                        type = "ts"
                        // For myspace.com, the playlist URL itself is reported as one chunked item
                        // and the body is not read.
                        this.onVideoFound( null, type, link, name, page, true, website, audio, cookies )
                        return
                    }
                }
                var line = reader.readLine()
                while (line != null) {
                    // Only lines ending in .m3u8 are reported, each as a chunked item of unknown
                    // size; segment and tag lines are skipped.
                    if (line.endsWith(".m3u8")) {
                        link = baseUrl + line
                        this.onVideoFound(
                            null,
                            type,
                            link,
                            name, page, true, website, audio, cookies
                        )
                    }
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "getVideoDataFromM3U8: e"+e )
            onFinishedInspectingURL(false)
        }

    }

    abstract fun onStartInspectingURL()

    abstract fun onFinishedInspectingURL(finished: Boolean)

    override fun run() {
        super.run()
        var allowed = false
        val lowerUrl = url?.lowercase(Locale.getDefault())
        // allowed becomes true when the URL contains any listed extension anywhere in it, not only
        // at the end. A null context or URL leaves allowed false.
        context?.resources?.getStringArray(R.array.downloadableExtensions)?.forEach { extension ->
            if (lowerUrl != null && lowerUrl.contains(extension)) {
                allowed = true
            }
        }
        if (allowed) {
            this.onStartInspectingURL()
            try {
                val connection =  URL(url).openConnection() as HttpURLConnection
                // Empty referer and cookie strings are not sent.
                referer?.let {
                    if (it.isNotEmpty()) {
                        connection.addRequestProperty("referer", referer)
                    }
                }
                if(cookies?.isNotEmpty()==true){
                    connection.addRequestProperty("cookie", cookies)
                }
                connection.connect()
                // Media types are case-insensitive and may carry parameters such as a charset.
                val contentType = connection.getHeaderField(CONTENT_TYPE_HEADER_FIELD)
                    ?.substringBefore(';')?.trim()?.lowercase(Locale.ROOT)
                // A response with no content type, or with another type, is still disconnected and
                // reported as finished(true) without a match.
                if (contentType != null) {
                    if (contentType.contains(VIDEO) || contentType.contains(AUDIO)) {
                        this.getVideoData(connection,contentType)
                    } else if (contentType == "application/x-mpegurl" || contentType == "application/vnd.apple.mpegurl") {
                        this.getVideoDataFromM3U8(connection)
                    }
                }
                connection.disconnect()
                this.onFinishedInspectingURL(true)
            } catch (e: IOException) {
                Log.e(TAG, "run: ")
                this.onFinishedInspectingURL(false)
            }

        }
    }


    companion object {

        private const val TAG = "VideoDetectingThread"
        private const val CONTENT_TYPE_HEADER_FIELD = "content-type"
        private const val LENGTH_HEADER_FIELD = "content-length"
        private const val TWITTER = "twitter.com"
        private const val AUDIO = "audio"
        private const val VIDEO = "video"
        private const val MYSPACE = "myspace.com"
        private const val METACAFE = "metacafe.com"
        private const val LOCATION_HEADER_FIELD = "Location"
        private const val YOUTUBE = "youtube.com"
    }


}
