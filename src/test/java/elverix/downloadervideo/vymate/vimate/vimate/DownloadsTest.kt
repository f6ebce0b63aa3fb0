/*
 * Covers the downloads screen and the repository behind it. saveVideo writes a zero-filled file
 * under the public DCIM folder and records it through DownloadRepository on a fresh database. The
 * tests then open the screen from the bottom navigation and check row contents, the unread badge,
 * and the play and share intents sent through a chooser with file-provider URIs. They also check
 * deletion through the row's popup menu and a confirm dialog. The last test calls the repository
 * and its DAO directly.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.library.SavedVideo
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.internal.view.menu.MenuItemImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.UNREAD_MEDIA_DOWNLOADS_NUMBER
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowPopupMenu
import repository.DownloadRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The repository's database is set to a freshly wiped one when the test instance is built,
     * before any test body runs.
     */
    private val repo = DownloadRepository().apply { database = AppStart.freshDatabase() }

    /** Saves [name] as the download service does, in the public DCIM folder (the device's external storage). */
    private fun saveVideo(name: String, bytes: Int): File {
        // Points external storage at the root of the public directory so the DCIM path below lies
        // inside it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SnapMate Videos")
        val file = File(dir.apply { mkdirs() }, "$name.mp4").apply { writeBytes(ByteArray(bytes)) }
        // Saved through the repository so the row matches what the screen reads.
        runBlocking { repo.saveNewVideo(name, "http://127.0.0.1/$name", file.path) }
        return file
    }

    private fun openDownloads(home: HomeActivity): RecyclerView {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.downloadsFragment
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppStart.runUntil { host.childFragmentManager.primaryNavigationFragment is DownloadsFragment }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text?.toString()

    /**
     * Opens the row's option popup and invokes the item whose title matches; first() throws if no
     * item has that title.
     */
    private fun menu(row: View, title: String) {
        row.findViewById<View>(R.id.btnVideoOption).performClick()
        (ShadowPopupMenu.getLatestPopupMenu().menu.children.first { it.title == title } as MenuItemImpl).invoke()
    }

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog.
     */
    private fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    /**
     * Play and share both go through a chooser. This checks the chooser action, takes the next
     * started activity and unwraps the intent inside it.
     */
    private fun started(home: HomeActivity): Intent {
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    private fun assertProviderUri(uri: Uri?, file: File) =
        assertEquals("content://elverix.downloadervideo.vymate.vimate.file_provider/downloads/${file.name}", "$uri")

    @Test
    fun bottomNavigationOpensNewestFirstResetsUnreadAndPlaysAndShares() {
        val old = saveVideo("old", 2000)
        val new = saveVideo("new", 5000)
        // Only the newer file gets a duration, 65000 ms, which appears below as 01:05; the older
        // file shows an empty duration.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.parse(new.absolutePath)), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000"
        )
        runBlocking { settingsDataStore(app).edit { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] = 2 } }
        val home = AppStart.launchToHome()
        val badge = { home.findViewById<BottomNavigationView>(R.id.bottomNavigation).getBadge(R.id.downloadsFragment) }
        // The badge shows the stored count of 2 before the screen is opened.
        assertTrue(AppStart.runUntil { badge()?.isVisible == true && badge()?.number == 2 })

        val list = openDownloads(home)
        // Three children: two videos with the ad row at position 1 between them.
        assertTrue(AppStart.runUntil { list.childCount == 3 })
        // newest first; position 1 is the ad row, the next video follows it
        assertEquals(listOf("new", null, "old"), (0..2).map { text(list.getChildAt(it), R.id.nameText) })
        // Expected sizes come from the platform's short formatter, so the check holds in any
        // locale.
        val sizes = listOf(5000L, 2000L).map { Formatter.formatShortFileSize(home, it) }
        assertEquals(sizes, listOf(0, 2).map { text(list.getChildAt(it), R.id.sizeText) })
        assertEquals(listOf("01:05", ""), listOf(0, 2).map { text(list.getChildAt(it), R.id.durationText) })
        // Opening the screen hides the badge and writes 0 back to the counter.
        assertTrue(AppStart.runUntil { badge()?.isVisible == false })
        assertEquals(0, runBlocking { settingsDataStore(app).data.first()[UNREAD_MEDIA_DOWNLOADS_NUMBER] })

        list.getChildAt(0).findViewById<View>(R.id.btnPlay).performClick()
        val play = started(home)
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("video/*", play.type)
        // The viewer must be granted read access to the content URI.
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertProviderUri(play.data, new)

        menu(list.getChildAt(2), "Share")
        val share = started(home)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertProviderUri(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java), old)
    }

    @Test
    fun deleteAsksFirstThenRemovesFileAndRowUntilTheEmptyStateShows() {
        val only = saveVideo("only", 1000)
        val home = AppStart.launchToHome()
        val list = openDownloads(home)
        // One video plus the ad row.
        assertTrue(AppStart.runUntil { list.childCount == 2 })
        val empty = home.findViewById<View>(R.id.emptyState)
        assertEquals(View.GONE, empty.visibility)

        menu(list.getChildAt(0), "Delete")
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Steps twice with a condition that is never true, so any work queued by the cancel runs
        // before the test checks that nothing changed.
        AppStart.runUntil(2) { false }
        assertTrue(only.exists())
        assertEquals(2, list.childCount)

        menu(list.getChildAt(0), "Delete")
        answer(DialogInterface.BUTTON_POSITIVE)
        // After the positive answer the file is gone and the list has no rows, ad included, while
        // the empty state shows.
        assertTrue(AppStart.runUntil { list.childCount == 0 && empty.visibility == View.VISIBLE })
        assertFalse(only.exists())
    }

    @Test
    fun idZeroGetsANewIdAndDeletingAVideoWhoseFileIsGoneStillDropsItsRow() = runBlocking {
        // saveNewVideo returns each row's id, and the ids must be positive and increasing. Both
        // paths point to files that do not exist.
        val ids = listOf("a", "b").map { repo.saveNewVideo(it, "http://127.0.0.1/$it", "/gone/$it.mp4") }
        assertTrue(ids[0] > 0 && ids[1] > ids[0])
        // Deleting b, whose file does not exist, must still remove its row.
        repo.deleteSavedVideo(SavedVideo(ids[1], "b", "", "/gone/b.mp4"))
        // Loads the first page, up to 20 rows, straight from the DAO's paging source to see which
        // rows remain.
        val page = repo.database.savedVideoDao().allSavedVideos.load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertEquals(listOf(ids[0]), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }
}
