package h5tmp

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.AppStart
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.DownloadConfirmBottomSheetFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia.DetectedMediaBottomSheetFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class Helper5Smoke {
    @Test
    fun browserAndDownload() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val body = ByteArray(300_000) { (it % 251).toByte() }
        server.createContext("/v/clip.mp4") { ex ->
            println("SERVER ${ex.requestMethod} ${ex.requestURI} cookie=${ex.requestHeaders["cookie"]} referer=${ex.requestHeaders["referer"]}")
            ex.responseHeaders.add("Content-Type", "video/mp4")
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val home = AppStart.launchToHome()
        home.openBrowser(null, "$base/page.html")
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.browser_container_id) as NavHostFragment
        fun current(): Fragment? = host.childFragmentManager.fragments.lastOrNull()
        val browser = host.childFragmentManager.fragments.first { it is BrowserFragment } as BrowserFragment
        val webView = browser.binding!!.webView
        val sw = shadowOf(webView)
        println("loaded=${sw.lastLoadedUrl} url=${webView.url}")
        sw.webViewClient.onPageStarted(webView, "$base/page.html", null)
        println("progress visible=${browser.binding!!.progressBar.visibility}")
        sw.webChromeClient.onReceivedTitle(webView, "My Page")
        sw.webViewClient.onLoadResource(webView, "$base/v/clip.mp4")
        sw.webViewClient.onPageFinished(webView, "$base/page.html")
        AppStart.runUntil(10) { browser.binding!!.btnFloatingWeb.backgroundTintList?.defaultColor == home.getColor(R.color.green) }
        println("button tint green=${browser.binding!!.btnFloatingWeb.backgroundTintList?.defaultColor == home.getColor(R.color.green)} progress=${browser.binding!!.progressBar.visibility}")
        browser.binding!!.btnFloatingWeb.performClick()
        AppStart.runUntil(5) { current() is DetectedMediaBottomSheetFragment }
        println("after fab: ${current()}")
        val sheet = current() as DetectedMediaBottomSheetFragment
        println("detected items=${sheet.binding!!.recyclerView.adapter?.itemCount}")
        sheet.dismiss(); shadowOf(Looper.getMainLooper()).idle()
        // JS interface report
        val jsField = BrowserFragment::class.java.getDeclaredField("mediaDetectionJavaScriptInterface").apply { isAccessible = true }
        val js = jsField.get(browser) as elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.MediaDetectionJavaScriptInterface
        js.onMediaDetected("$base/v/clip.mp4", "clip", "", "$base/page.html")
        AppStart.runUntil(10) { current() is DownloadConfirmBottomSheetFragment }
        val confirm = current() as DownloadConfirmBottomSheetFragment
        println("confirm: name=${confirm.binding!!.textName.text} size=${confirm.binding!!.textSize.text}")
        confirm.binding!!.textDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var started: Intent? = null
        AppStart.runUntil(5) { started = started ?: shadowOf(app).nextStartedService; started != null }
        println("started service: ${started?.component}")
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)?.selectedItemId = R.id.videoPlayerFragment
        shadowOf(Looper.getMainLooper()).idle()
        val mainHost = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first { it.id != R.id.browser_container_id }
        val inProgress = mainHost.childFragmentManager.fragments.lastOrNull()
        println("main tab fragment: $inProgress")
        val controller = Robolectric.buildService(MediaDownloaderService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        println("queue=${MediaDownloaderService.downloadQueue.size} current=${service.currentItem}")
        var seen = 0
        AppStart.runUntil(30) {
            val rv = (inProgress as? elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressFragment)?.binding?.recyclerView
            val n = rv?.adapter?.itemCount ?: -1
            if (n > 0 && seen == 0) { seen = n; rv!!.measure(0, 0); rv.layout(0, 0, 1000, 2000); println("inprogress items=$n child0=" + (rv.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.progressText)?.text)) }
            MediaDownloaderService.downloadQueue.isEmpty() }
        // blocked host
        val blocked = sw.webViewClient.shouldOverrideUrlLoading(webView, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://ads.doubleclick.net/x")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        println("blocked=$blocked dialog=${org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing}")
        println("after: queue=${MediaDownloaderService.downloadQueue.size} current=${service.currentItem}")
        AppStart.runUntil(5) { false }
        println("history, saved videos:")
        val db = elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase.instance!!
        val c1 = db.openHelper.readableDatabase.query("SELECT * FROM visited_page"); while (c1.moveToNext()) println("  visited: " + (0 until c1.columnCount).map { c1.getString(it) })
        val c2 = db.openHelper.readableDatabase.query("SELECT * FROM saved_video"); while (c2.moveToNext()) println("  saved: " + (0 until c2.columnCount).map { c2.getString(it) })
        server.stop(0)
    }
}
