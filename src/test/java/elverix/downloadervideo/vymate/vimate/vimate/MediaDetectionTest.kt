/*
 * Exercises media detection end to end under Robolectric. A local HTTP server answers every
 * request the app makes and records its URI and headers. The tests drive the WebView client
 * callbacks, the JavaScript bridge and VideoDetectingThread directly. The first three tests go
 * from a detected link through the floating button, the detected-media sheet, the confirm sheet
 * and the downloader service. The last two run the detecting thread on the test thread through
 * Probe and compare what it reports; request assertions read the shared heard list.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.content.Context
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.*
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia.DetectedMediaBottomSheetFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.MediaDetectionJavaScriptInterface
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import websites.HomeWebsites
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MediaDetectionTest {

    /**
     * Holds every request the server receives, in arrival order, as its URI string with its
     * request headers. Tests check its size or read the Cookie or Referer of its only entry.
     */
    private val heard = CopyOnWriteArrayList<Pair<String, Headers>>()

    // Content type from ?t=a_b (a/b), default video/mp4; 1000 bytes (10 with a range), a playlist for mpegurl, 404 for "missing".
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            heard += ex.requestURI.toString() to ex.requestHeaders
            val q = ex.requestURI.query.orEmpty()
            // Underscores in the t value become slashes, so t=application_x-mpegurl gives
            // application/x-mpegurl, and a query without t gives video/mp4.
            val type = Regex("t=([\\w.-]+)").find(q)?.groupValues?.get(1)?.replace('_', '/') ?: "video/mp4"
            // The playlist has four lines: a header, two variant lines ending in .m3u8 and one
            // segment line. This lets the tests see which lines become items.
            val body = if ("mpegurl" in type) "#EXTM3U\n/a/360.m3u8\nseg0.ts\n/a/720.m3u8\n".toByteArray()
                else ByteArray(if ("range" in q) 10 else 1000)
            ex.responseHeaders.add("Content-Type", type)
            // The declared length always equals the body size, and a path containing missing still
            // gets a body, only with status 404.
            ex.sendResponseHeaders(if ("missing" in ex.requestURI.path) 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Port 0 in create lets the system pick a free port, and base reads back the one actually
     * bound.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * JUnit builds a fresh instance, and so a fresh server, for every test; stopping it here
     * releases that port.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun videoResourceLightsTheButtonAndTheSheetRenamesAndDownloadsIt() {
        val home = AppStart.launchToHome()
        home.findViewById<SearchView>(R.id.searchView).setQuery("$base/page", true)
        val browser = AppStart.inBrowser<BrowserFragment>(home)
        val webView = browser.requireView().findViewById<WebView>(R.id.webView)
        CookieManager.getInstance().setCookie("$base/page", "sid=42")
        // Robolectric's WebView loads nothing, so the test calls the client's page-finished and
        // load-resource callbacks itself: first for the page, then for the clip inside it.
        shadowOf(webView).webViewClient.onPageFinished(webView, "$base/page")
        shadowOf(webView).webViewClient.onLoadResource(webView, "$base/clip.mp4")
        val button = browser.requireView().findViewById<FloatingActionButton>(R.id.btnFloatingWeb)
        val green = home.getColor(R.color.green)
        AppStart.runUntil { button.backgroundTintList?.defaultColor == green }
        assertEquals(green, button.backgroundTintList!!.defaultColor)
        // single() fails unless exactly one request reached the server. That request is the
        // inspection of clip.mp4, which must carry the cookie stored for the page.
        assertEquals("sid=42", heard.single().second.getFirst("Cookie"))

        button.performClick()
        val list = AppStart.inBrowser<DetectedMediaBottomSheetFragment>(home).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        // Looked up again at each use, since a rebind after the rename can put row 0 in a
        // different view.
        val row = { list.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(Formatter.formatShortFileSize(home, 1000), row().findViewById<TextView>(R.id.tvSize).text)
        row().findViewById<View>(R.id.btnRename).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText("My clip")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.runUntil { row().findViewById<TextView>(R.id.tvName).text == "My clip" }
        assertEquals("My clip", row().findViewById<TextView>(R.id.tvName).text)

        row().findViewById<View>(R.id.textDownload).performClick()
        val started = shadowOf(home.application).nextStartedService
        assertEquals(MediaDownloaderService::class.java.name, started.component!!.className)
        // The service gets the media as a WebMedia parcel nested in a bundle extra. Its url is the
        // inspected link and its name the text typed in the dialog.
        val media = started.getBundleExtra("bundle_extra_media_download_data")!!.getParcelable<WebMedia>("bundle_extra_web_media")!!
        assertEquals("$base/clip.mp4" to "My clip", media.url to media.name)
    }

    @Test
    fun siteScriptRunsEveryTwoSecondsAndWhatItReportsOpensTheConfirmSheet() {
        val home = AppStart.launchToHome()
        home.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browser = AppStart.inBrowser<BrowserFragment>(home)
        val webView = browser.requireView().findViewById<WebView>(R.id.webView)
        val site = HomeWebsites.list[0]
        shadowOf(webView).webViewClient.onPageFinished(webView, site.url)
        // Advances the main looper clock by two seconds so the delayed evaluation runs;
        // lastEvaluatedJavascript then holds what was sent to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(site.javaScript, shadowOf(webView).lastEvaluatedJavascript)

        val bridge = shadowOf(webView).getJavascriptInterface("MediaDetection") as MediaDetectionJavaScriptInterface
        // Passes a media URL, a title, an empty third value and a page URL. The t parameter makes
        // the server answer video/webm, which comes back as type webm.
        bridge.onMediaDetected("$base/reel.webm?t=video_webm", "Reel", "", "https://m.facebook.com/reel/1")
        val nav = NavHostFragment.findNavController(browser)
        AppStart.runUntil { nav.currentDestination?.id == R.id.downloadConfirmBottomSheet }
        assertEquals(R.id.downloadConfirmBottomSheet, nav.currentDestination!!.id)
        val media = DownloadConfirmBottomSheetFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).webMedia!!
        // Name comes from the title argument and size from the 1000-byte body. Page comes from the
        // site the browser loaded, not from the fourth bridge argument; that argument is sent as
        // the Referer of the single request instead.
        assertEquals(listOf("Reel", "webm", "1000", site.url), listOf(media.name, media.type, media.size, media.page))
        assertEquals("https://m.facebook.com/reel/1", heard.single().second.getFirst("Referer"))
    }

    @Test
    fun leavingTheBrowserWhileALinkIsInspectedOpensNoSheet() {
        val home = AppStart.launchToHome()
        home.findViewById<SearchView>(R.id.searchView).setQuery("$base/page", true)
        val browser = AppStart.inBrowser<BrowserFragment>(home)
        val nav = NavHostFragment.findNavController(browser)
        browser.onDownloadVideoClicked(WebMedia(null, "clip", "$base/clip.mp4", null, null, null, null, null, null, null, null))
        nav.popBackStack()
        AppStart.runUntil(5) { heard.isNotEmpty() }
        // The condition is never true, so this call only gives queued work time to run, including
        // any late attempt to navigate.
        AppStart.runUntil(2) { false }
        assertEquals(R.id.blankFragment, nav.currentDestination!!.id)
    }

    /**
     * Records what VideoDetectingThread reports instead of acting on it: each finish flag and, per
     * found item, size, type, link, name, chunked flag and website. Page, audio flag and cookies
     * are not recorded.
     */
    private class Probe(url: String, page: String, title: String?, ctx: Context?) : VideoDetectingThread(ctx, url, page, title, null, null) {
        val finished = mutableListOf<Boolean>()
        val found = mutableListOf<List<Any?>>()
        override fun onStartInspectingURL() {}
        override fun onFinishedInspectingURL(finished: Boolean) { this.finished += finished }
        override fun onVideoFound(size: String?, type: String?, link: String?, name: String?, page: String?,
                                  chunked: Boolean, website: String?, audio: Boolean, cookies: String?) {
            found += listOf(size, type, link, name, chunked, website)
        }
    }

    /**
     * Calls run() rather than start(), so detection happens on the test thread and both lists are
     * complete when probe returns.
     */
    private fun probe(url: String, page: String = "http://127.0.0.1/p", title: String? = "T",
                      ctx: Context? = ApplicationProvider.getApplicationContext()) = Probe(url, page, title, ctx).apply { run() }

    @Test
    fun extensionFilterThenContentTypeGivesTypeAndName() {
        // Two links are dropped before any request: one without a media extension, and any link
        // when the context is null. Nothing is found, no finish is reported, and heard stays
        // empty.
        assertEquals(listOf<Any>() to listOf<Any>(), probe("$base/page").let { it.found to it.finished })
        assertEquals(listOf<Any>() to listOf<Any>(), probe("$base/v.mp4", ctx = null).let { it.found to it.finished })
        assertEquals(0, heard.size)
        // The .mp4 extension passes the filter and a request is made, but a text/html answer
        // yields no item and one finished(true).
        assertEquals(listOf<Any>() to listOf(true), probe("$base/fake.mp4?t=text_html").let { it.found to it.finished })
        // The blob: prefix is stripped and the link's case is kept. Size is the body length as
        // text, chunked is false, and website is null for a page no site rule matches.
        assertEquals(listOf(listOf("1000", "mp4", "$base/V.MP4", "T", false, null)), probe("blob:$base/V.MP4").found)
        // Content type decides type and name: webm stays webm, audio/webm puts [AUDIO ONLY] before
        // the title, audio/mpeg gives mp4 and video/mp2t gives ts. With a null title the name is
        // the part before the slash, as audio or video.
        for ((t, title, want) in listOf(Triple("video_webm", "T", listOf("webm", "T")), Triple("audio_webm", "T", listOf("webm", "[AUDIO ONLY]T")),
                Triple("audio_mpeg", null, listOf("mp4", "audio")), Triple("video_mp2t", null, listOf("ts", "video"))))
            assertEquals(t, listOf(want), probe("$base/m.mp4?t=$t", title = title).found.map { listOf(it[1], it[3]) })
    }

    @Test
    fun perSiteRulesRewriteLinksAndPlaylistsGiveOneItemPerVariantLine() {
        // The page host selects rewrite rules, and matched items carry that host as website. Here
        // frag(12) becomes FRAGMENT and the item is chunked with no size; under the next host,
        // segment-7.m4s becomes SEGMENT.m4s.
        assertEquals(listOf(listOf(null, "mp4", "$base/FRAGMENT/v.mp4", "T", true, "dailymotion.com")),
            probe("$base/frag(12)/v.mp4", "https://www.dailymotion.com/video/x1").found)
        assertEquals(listOf(listOf(null, "mp4", "$base/SEGMENT.m4s", "T", true, "vimeo.com")), probe("$base/segment-7.m4s", "https://vimeo.com/1").found)
        // The range parameter is removed before the fetch. The reported link ends in ?x=1 and the
        // size is 1000, where a request still carrying range would have got 10.
        assertEquals(listOf(listOf("1000", "mp4", "$base/v.mp4?x=1", "T", false, null)),
            probe("$base/v.mp4?x=1&range=0-999", "https://www.youtube.com/watch?v=1").found)
        assertEquals(listOf<Any>(), probe("$base/mp4/seg.ts?t=video_mp2t", "https://twitter.com/a").found)

        // For this host the playlist's four lines give two items, one per .m3u8 variant line; the
        // header and seg0.ts give none. Each variant path is placed on a fixed host.
        val hls = "$base/hls/list.m3u8?t=application_x-mpegurl"
        assertEquals(listOf(listOf(null, "ts", "https://video.twimg.com/a/360.m3u8", "T", true, "twitter.com"), listOf(null, "ts", "https://video.twimg.com/a/720.m3u8", "T", true, "twitter.com")),
            probe(hls, "https://mobile.twitter.com/a").found)
        // Here each variant is appended to the playlist's directory after a slash, so /a/360.m3u8
        // becomes hls//a/360.m3u8.
        assertEquals(listOf("$base/hls//a/360.m3u8", "$base/hls//a/720.m3u8"),
            probe("$base/hls/list.m3u8?t=application_vnd.apple.mpegurl", "https://www.metacafe.com/w/1").found.map { it[2] })
        // This host keeps the playlist as one chunked item. The mixed-case run shows the mpegurl
        // content-type check ignores case.
        assertEquals(listOf(listOf(null, "ts", hls, "T", true, "myspace.com")), probe(hls, "https://myspace.com/v").found)
        val mixedCase = "$base/hls/list.m3u8?t=application_x-mpegURL"
        assertEquals(listOf(listOf(null, "ts", mixedCase, "T", true, "myspace.com")), probe(mixedCase, "https://myspace.com/v").found)
        assertEquals(listOf<Any>(), probe(hls, "https://example.org/").found)
        // A 404 playlist yields no item and reports finished twice, false and then true.
        assertEquals(listOf(false, true), probe("$base/missing.m3u8?t=application_x-mpegurl", "https://twitter.com/a").finished)
    }
}
