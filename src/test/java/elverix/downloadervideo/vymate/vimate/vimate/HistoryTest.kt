/*
 * Checks browsing history. Rows are inserted through VisitedPageRepositoryImpl on a freshly wiped
 * database, reached from the settings screen and listed by title and link. Each row's link can be
 * copied to the clipboard, and rows are deleted one at a time or all at once, each deletion behind
 * a confirm dialog. The second test queries the database directly to check how visit times are
 * stored and read back.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.menu.MenuItemImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import visitedpage.VisitedPageRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val repo = VisitedPageRepositoryImpl(AppStart.freshDatabase())
    /**
     * A fixed time with a fraction of 123 ms, so the storage check covers milliseconds and not
     * just seconds.
     */
    private val date = LocalDateTime.of(2024, 5, 6, 7, 8, 9, 123_000_000)

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun menu(row: View, title: String) {
        row.findViewById<View>(R.id.btnVideoOption).performClick()
        (ShadowPopupMenu.getLatestPopupMenu().menu.children.first { it.title == title } as MenuItemImpl).invoke()
    }

    /**
     * Requires the latest dialog to be a showing AlertDialog, then presses its positive button.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).run {
        assertTrue(isShowing)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun settingsOpensHistoryWhereLinksCopyAndPagesDeleteOneOrAllAfterConfirm() {
        // Three pages share the same visit time, and the list is expected in insertion order.
        runBlocking { for (n in 1..3) repo.insertVisitedPage("Page $n", "https://site$n.test/", date) }
        val home = AppStart.launchToHome()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingFragment
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val current = { host.childFragmentManager.primaryNavigationFragment }
        AppStart.runUntil { current() is SettingsFragment }
        current()!!.requireView().findViewById<View>(R.id.textHistory).performClick()
        AppStart.runUntil { current() is HistoryFragment }
        val list = current()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppStart.runUntil { list.childCount == 3 })
        assertEquals(listOf("Page 1", "Page 2", "Page 3"), titles(list))
        assertEquals("https://site2.test/", rows(list)[1].findViewById<TextView>(R.id.link).text.toString())

        // Copy link puts the row's link on the clipboard as its first item.
        menu(rows(list)[1], "Copy link")
        val clipboard = home.getSystemService(ClipboardManager::class.java)
        assertEquals("https://site2.test/", clipboard.primaryClip!!.getItemAt(0).text.toString())

        menu(rows(list)[0], "Delete from history")
        confirm()
        assertTrue(AppStart.runUntil { titles(list) == listOf("Page 2", "Page 3") })

        // Delete all is reached through the toolbar menu and also needs confirming.
        current()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete_all, 0)
        confirm()
        assertTrue(AppStart.runUntil { list.childCount == 0 })
    }

    @Test
    fun daoKeepsTheVisitTimeAsEpochMillisAndDeletesById() = runBlocking(Dispatchers.IO) {
        val first = repo.insertVisitedPage("A", "https://a.test/", date)
        val second = repo.insertVisitedPage("B", "https://b.test/", date.plusDays(1))
        assertTrue(first > 0 && second > first)
        // visit_date is stored as the epoch millis of the local time in the system default zone.
        repo.database.query("SELECT visit_date FROM visited_page WHERE id = ?", arrayOf(first)).use {
            it.moveToFirst()
            assertEquals(date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), it.getLong(0))
        }
        suspend fun load() = (repo.database.visitedPageDao().allVisitedPages.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
        // Reading back through the DAO returns the original LocalDateTime values in insertion
        // order.
        assertEquals(listOf(date, date.plusDays(1)), load().map { it.visitDate })

        repo.deleteVisitedPage(first)
        // Deleting by id removes only that row.
        assertEquals(listOf(second), load().map { it.id })
    }
}
