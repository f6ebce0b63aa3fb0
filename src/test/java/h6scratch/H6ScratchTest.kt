package h6scratch

import android.app.AlertDialog as PlatformDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.GeneratedApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.UNREAD_MEDIA_DOWNLOADS_NUMBER
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.vimate.AppStart
import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class H6ScratchTest {
    private fun idle() { AppStart.runUntil(3) { false } }
    private fun current(a: FragmentActivity, id: Int): Fragment? =
        (a.supportFragmentManager.findFragmentById(id) as NavHostFragment).childFragmentManager.fragments.firstOrNull()

    @Test
    fun downloadsAndFamily() {
        val home = AppStart.launchToHome()
        idle()
        val app = ApplicationProvider.getApplicationContext<GeneratedApplication>()
        val db = (app.generatedComponent() as AppComponent).getDatabase()
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        runBlocking {
            db.savedVideoDao().insertSavedVideo(SavedVideoEntity(0, "clip.mp4", "https://x/clip.mp4", file.absolutePath))
            settingsDataStore(app).edit { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] = 2 }
        }
        idle()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        println("H6 badge before: ${nav.getBadge(R.id.downloadsFragment)?.let { it.isVisible to it.number }}")
        nav.selectedItemId = R.id.downloadsFragment; idle()
        val dl = current(home, R.id.nav_host_fragment)!!
        val rv = dl.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        println("H6 downloads count=${rv.adapter?.itemCount} children=${rv.childCount} badge after: ${nav.getBadge(R.id.downloadsFragment)?.isVisible}")
        val row = rv.getChildAt(0)
        println("H6 row texts: " + listOf(R.id.nameText, R.id.sizeText, R.id.durationText).map { row.findViewById<TextView>(it)?.text })
        row.findViewById<View>(R.id.btnVideoOption).performClick(); idle()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        println("H6 popup items: ${(0 until popup.menu.size()).map { popup.menu.getItem(it).title }}")
        popup.menu.performIdentifierAction(popup.menu.getItem(0).itemId, 0); idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        println("H6 after delete: count=${rv.adapter?.itemCount} fileExists=${file.exists()}")
        nav.selectedItemId = R.id.busnessDownloadsFragment; idle()
        val hf = current(home, R.id.nav_host_fragment)!!
        val fam = hf.requireView().findViewById<View>(R.id.textFamilyApps)
        println("H6 family link visible=${fam.visibility == View.VISIBLE}")
        fam.performClick(); idle()
        val ff = current(home, R.id.nav_host_fragment)!!
        val frv = ff.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        println("H6 family: $ff count=${frv.adapter?.itemCount}")
        home.onBackPressedDispatcher.onBackPressed(); idle()
        println("H6 back to: ${current(home, R.id.nav_host_fragment)} grid=${current(home, R.id.nav_host_fragment)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).childCount}")
    }
}
