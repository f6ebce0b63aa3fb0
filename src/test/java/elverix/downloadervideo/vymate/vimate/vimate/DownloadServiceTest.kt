/*
 * Exercises the media download service against a local HTTP server, started before each test on a
 * free port. The server returns two fixed bodies, a 404 for unknown paths, and a slow path that
 * stops halfway until the release latch opens. Items reach the service as WebMedia inside a bundle
 * extra, either through the browser's confirm sheet or through direct onStartCommand calls. The
 * service keeps them in its static downloadQueue, writes files and saved_video rows, raises the
 * unread counter and posts notifications. Each test clears the queue and the database first, and
 * tearDown opens the latch so a blocked handler can finish before the server stops.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadProgressFlow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import data.SOUND_ON_DOWNLOAD_COMPLETE
import data.UNREAD_MEDIA_DOWNLOADS_NUMBER
import data.VIBRATE_ON_DOWNLOAD_COMPLETE
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.DownloadConfirmBottomSheetFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressAdapter
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressFragment
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The two bodies differ in size and byte pattern so content checks can tell the files apart.
     * One is 3000 bytes counting 0, 1, 2 and so on; the other is 20000 bytes of i*7 truncated to a
     * byte.
     */
    private val bodies = mapOf("/a.mp4" to ByteArray(3000) { it.toByte() }, "/b.mp4" to ByteArray(20000) { (it * 7).toByte() })
    /**
     * Each request appends its Cookie and Referer values joined by a space. A missing header
     * appears as "null", because getFirst returns null and the string template prints it.
     */
    private val headers = mutableListOf<String>()
    private lateinit var server: HttpServer
    /**
     * One latch is shared by every /slow.mp4 request. It is opened in the progress-screen test and
     * again in tearDown, so no handler stays blocked after a test.
     */
    private val release = CountDownLatch(1)

    @Before
    fun setUp() {
        MediaDownloaderService.downloadQueue.clear()
        AppStart.freshDatabase()
        // Port 0 lets the OS pick a free port, which url() reads back. Backlog 0 means the system
        // default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            headers += "${ex.requestHeaders.getFirst("Cookie")} ${ex.requestHeaders.getFirst("Referer")}"
            val path = ex.requestURI.path
            // Known paths get their body and /slow.mp4 gets 200000 zero bytes. Any other path gets
            // null, which becomes a 404 below.
            val body = bodies[path] ?: ByteArray(200000).takeIf { path == "/slow.mp4" }
            ex.responseHeaders.add("Content-Type", "video/mp4")
            // For a 404, a length of -1 means no body. For a 200 the exact size is sent up front,
            // so the client knows the total even while the slow body is stalled.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            ex.responseBody.use { out ->
                val half = if (path == "/slow.mp4") 100000 else body?.size ?: 0
                out.write(body ?: ByteArray(0), 0, half)
                out.flush()
                if (body != null && half < body.size) release.await().also { out.write(body, half, body.size - half) }
            }
        }
        server.start()
    }

    @After
    fun tearDown() {
        release.countDown()
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * Every item carries the same referer page and cookie, which the header check expects on each
     * request. Only the name and url vary between items.
     */
    private fun media(name: String?, url: String?) =
        WebMedia(null, name, url, null, null, "https://example.org/start", "sid=1", null, "mp4", null, null)

    /** Starts the service with [items] as the sheet does, one start command each. */
    private fun start(vararg items: WebMedia): MediaDownloaderService {
        // Creates the service without a start intent; each item is then handed in through
        // onStartCommand with startId 1.
        val service = Robolectric.buildService(MediaDownloaderService::class.java).create().get()
        items.forEach { service.onStartCommand(intent(it), 0, 1) }
        return service
    }

    private fun intent(media: WebMedia) = Intent(app, MediaDownloaderService::class.java)
        .putExtra("bundle_extra_media_download_data", bundleOf("bundle_extra_web_media" to media))

    /** runUntil counts app time (100 ms a step); 600 steps give slow machines about 30 s of real time. */
    private fun waitFor(done: () -> Boolean) = assertTrue(AppStart.runUntil(600, done))

    /**
     * Reads the unread-downloads counter once from the settings store. It is null if the counter
     * was never written.
     */
    private fun unread() = runBlocking { settingsDataStore(app).data.first()[UNREAD_MEDIA_DOWNLOADS_NUMBER] }

    private fun rows(): List<Pair<String, String>> =
        AppDatabase.instance.openHelper.readableDatabase.query("SELECT name, local_path FROM saved_video").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }

    /**
     * Pairs each posted notification's text with whether it still carries the ongoing flag.
     * Finished downloads are expected to show false.
     */
    private fun notifications(): List<Pair<String?, Boolean>> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map {
            it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() to (it.flags and Notification.FLAG_ONGOING_EVENT != 0)
        }

    @Test
    fun confirmSheetStartsTheServiceWhichDownloadsBothQueuedItems() {
        val home = AppStart.launchToHome()
        home.findViewById<SearchView>(R.id.searchView).setQuery("https://example.org/start", true)
        val host = home.supportFragmentManager.findFragmentById(R.id.browser_container_id) as NavHostFragment
        // Submitting the search navigates to the browser asynchronously, so the test waits until
        // the browser is the primary fragment.
        waitFor { host.childFragmentManager.primaryNavigationFragment is BrowserFragment }
        val browser = host.childFragmentManager.primaryNavigationFragment as BrowserFragment
        // For each item the loop opens the confirm sheet, checks the name it shows, taps download,
        // waits for the sheet to close and takes the service intent it started. Robolectric only
        // records started services, so both intents are replayed by hand below.
        val intents = listOf("first" to "/a.mp4", "second" to "/b.mp4").map { (name, path) ->
            browser.onDownloadVideoClicked(media(name, url(path)))
            fun sheet() = host.childFragmentManager.fragments.filterIsInstance<DownloadConfirmBottomSheetFragment>().firstOrNull()
            waitFor { sheet()?.isResumed == true }
            val view = sheet()!!.requireView()
            assertEquals(name, view.findViewById<TextView>(R.id.textName).text.toString())
            view.findViewById<View>(R.id.textDownload).performClick()
            waitFor { sheet() == null }
            shadowOf(app).nextStartedService
        }
        // Both intents go to one service instance, with startIds 1 and 2, so the second item is
        // queued while the first is downloading.
        val service = Robolectric.buildService(MediaDownloaderService::class.java, intents[0]).create().startCommand(0, 1)
        service.withIntent(intents[1]).startCommand(0, 2)
        // The wait ends only when both rows exist and the service has stopped itself.
        waitFor { rows().size == 2 && shadowOf(service.get()).isStoppedBySelf }

        val saved = rows()
        assertEquals(listOf("first", "second"), saved.map { it.first })
        // Rows come back in queue order and each file matches its served bytes exactly; the map of
        // bodies iterates in insertion order, a then b.
        assertEquals(bodies.values.map { it.toList() }, saved.map { File(it.second).readBytes().toList() })
        assertEquals(2, unread())
        assertEquals(listOf("Download complete" to false, "Download complete" to false), notifications())
        // The last two requests carried the item's cookie and referer.
        assertEquals(List(2) { "sid=1 https://example.org/start" }, headers.takeLast(2))
    }

    @Test
    fun emptyOrForbiddenNamesGetADateNameOfTheirOwnAndLongNamesAreCut() {
        val a = url("/a.mp4")
        // Three items share one URL: one with an empty name, one whose name contains a colon, and
        // one with a 60-character name.
        start(media("", a), media("a:b", a), media("x".repeat(60), a))
        waitFor { rows().size == 3 }
        val names = rows().map { it.first }
        // The empty name and the colon name both become video_<today>_ names.
        assertTrue(names.take(2).all { it.startsWith("video_" + LocalDate.now() + "_") })
        // distinct() leaving three entries shows that the two date names differ from each other.
        // The 60-character name is cut to 50.
        assertEquals(listOf(names[0], names[1], "x".repeat(50)), names.distinct())
        // Each file is named after its row's name plus .mp4.
        assertEquals(names.map { "$it.mp4" }, rows().map { File(it.second).name })
        assertTrue(rows().all { File(it.second).readBytes().contentEquals(bodies["/a.mp4"]) })
    }

    @Test
    fun progressIsInKbUpTo1MbAndInMbAboveOrWhenTheSizeIsUnknown() {
        val file = File(app.cacheDir, "p.mp4")
        // Collects the whole progress flow for a body and formats its last InProgress state, the
        // one just before Completed, as "downloaded unit / total unit".
        fun last(body: okhttp3.ResponseBody) = runBlocking {
            val states = DownloadProgressFlow(file.path, body).asFlow().toList()
            assertEquals(DownloadState.Completed, states.last())
            val p = states[states.size - 2] as DownloadState.InProgress
            "${p.downloaded.roundToInt()} ${p.unit} / ${p.total.roundToInt()} ${p.unit}"
        }
        // 1024000 bytes is 1000 × 1024, which is under 1 MB, so both figures are in KB: 1000 of
        // 1000.
        assertEquals("1000 KB / 1000 KB", last(ByteArray(1024000).toResponseBody()))
        // 3 shl 20 is 3 × 1048576 bytes, which is above 1 MB, so both figures read 3 MB.
        assertEquals("3 MB / 3 MB", last(ByteArray(3 shl 20).toResponseBody()))
        // A 2 MB body of unknown length (-1) still reports in MB, and the unknown total rounds to
        // 0.
        assertEquals("2 MB / 0 MB", last(Buffer().write(ByteArray(2 shl 20)).asResponseBody(null, -1)))

        // The collector's own error reaches it unchanged instead of being emitted as a failed download.
        val collectorError = IllegalStateException("collector")
        val thrown = runCatching {
            runBlocking { DownloadProgressFlow(file.path, ByteArray(10).toResponseBody()).asFlow().collect { throw collectorError } }
        }.exceptionOrNull()
        assertSame(collectorError, thrown)
    }

    @Test
    fun aFailingUrlOrAnItemWithoutUrlIsDroppedAndTheNextOneDownloads() {
        // The list holds a URL that returns 404, an item with no URL and a working URL, in that
        // order. The first two must not stop the queue.
        start(media("missing", url("/missing.mp4")), media("none", null), media("first", url("/a.mp4")))
        // Also waiting for the queue to drain ensures all three items were handled before the
        // counts are checked.
        waitFor { rows().isNotEmpty() && MediaDownloaderService.downloadQueue.isEmpty() }
        assertEquals(listOf("first"), rows().map { it.first })
        assertEquals(1, unread())
        // Sorted so the check does not depend on posting order. It expects one success and one
        // failure, neither still ongoing.
        assertEquals(listOf("Download complete" to false, "Download failed" to false), notifications().sortedBy { it.first })
    }

    @Test
    fun finishSoundAndVibrationFollowTheSettings() {
        val sounds = AtomicInteger()
        // Each MediaPlayer created counts as one sound, and the vibrator shadow records the length
        // of the last vibration.
        ShadowMediaPlayer.setCreateListener { _, _ -> sounds.incrementAndGet() }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        fun settings(sound: Boolean, vibrate: Boolean) = runBlocking {
            settingsDataStore(app).edit { it[SOUND_ON_DOWNLOAD_COMPLETE] = sound; it[VIBRATE_ON_DOWNLOAD_COMPLETE] = vibrate }
        }
        settings(sound = true, vibrate = false)
        // Starting the service with no items lets it load its settings first. Waiting for
        // soundOnComplete ensures the flag is in place before any download finishes.
        val service = start()
        waitFor { service.soundOnComplete }
        service.onStartCommand(intent(media("a", url("/a.mp4"))), 0, 1)
        waitFor { rows().size == 1 }
        // With sound on and vibration off, one player is created and no vibration is recorded.
        assertEquals(1 to 0L, sounds.get() to vibrator.milliseconds)
        settings(sound = false, vibrate = true)
        waitFor { !service.soundOnComplete && service.vibrateOnComplete }
        service.onStartCommand(intent(media("b", url("/a.mp4"))), 0, 1)
        waitFor { rows().size == 2 }
        // With vibration only, the sound count stays at 1 and a 500 ms vibration is recorded.
        assertEquals(1 to 500L, sounds.get() to vibrator.milliseconds)

        // Once the service is destroyed its setting observers stop.
        service.onDestroy()
        settings(sound = true, vibrate = false)
        // Only two steps are given because the flag is expected to stay false; a true here would
        // mean an observer still ran after onDestroy.
        assertFalse(AppStart.runUntil(2) { service.soundOnComplete })
    }

    @Test
    fun inProgressScreenShowsTheQueueWithProgressTheAdRowAndTheEmptyState() {
        val home = AppStart.launchToHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.videoPlayerFragment
        val host = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        waitFor { host.primaryNavigationFragment is InProgressFragment }
        val screen = host.primaryNavigationFragment!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        start(media("slow", url("/slow.mp4")))
        // Text of the first row's progress label, or empty while the list has no row yet.
        val row = { list.getChildAt(0)?.findViewById<TextView>(R.id.progressText)?.text?.toString().orEmpty() }
        // 200000 bytes / 1024 ≈ 195.3, shown as 195KB. The downloaded figure before it depends on
        // timing, so only the end of the text is matched.
        waitFor { row().endsWith("KB / 195KB") }
        assertEquals("slow", list.getChildAt(0).findViewById<TextView>(R.id.titleText).text.toString())
        // The progress bar's max uses the same KB total.
        assertEquals(195, list.getChildAt(0).findViewById<ProgressBar>(R.id.progressBar).max)
        // One download plus an ad row at position 1 makes two items.
        assertTrue(list.findViewHolderForAdapterPosition(1) is InProgressAdapter.NativeAdViewHolder)
        assertEquals(2, list.adapter!!.itemCount)
        // Opening the latch lets the server send the second half. When the download finishes the
        // queue empties, and the list shows its empty state with no rows, not even the ad.
        release.countDown()
        val empty = screen.findViewById<View>(R.id.emptyState)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
