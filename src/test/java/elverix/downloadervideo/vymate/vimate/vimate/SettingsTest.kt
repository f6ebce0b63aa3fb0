/*
 * Robolectric tests of the settings screen, opened from the home activity's bottom navigation. The
 * first test taps each of three switches and waits until the download service or a browser view
 * model reports the setting on. It then rebuilds the home activity to check that the switches
 * reload as checked, taps them off again, and ends by following the history entry. The second test
 * lets only a web resolver exist for the Play Store page, so rate-us must open that page, and
 * checks that share wraps a send intent whose text ends with the same link. Settings persist
 * across tests, so the first test leaves every switch off.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Selecting the tab only schedules the navigation; idling the main looper runs it, so the
     * settings views exist before they are looked up.
     */
    private fun openSettings(home: HomeActivity): HomeActivity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingFragment
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun HomeActivity.switch(id: Int) = findViewById<CompoundButton>(id)

    @Test
    fun switchesAreStoredAndReadByTheServiceAndTheBrowser() {
        val home = openSettings(AppStart.launchToHome())
        // The download service and the browser read the same store through their own use cases.
        val service = Robolectric.buildService(MediaDownloaderService::class.java).create().get()
        // A fresh ViewModelStore yields a browser view model that no screen owns, built with the
        // activity's own factory and creation extras.
        val browser = ViewModelProvider(ViewModelStore(), home.defaultViewModelProviderFactory,
            home.defaultViewModelCreationExtras)[BrowserViewModel::class.java]
        // Collecting keeps uiState subscribed for the activity's lifetime, so its value follows
        // the store while the probe reads it.
        home.lifecycleScope.launch { browser.uiState.collect {} }
        val seen = mapOf<Int, () -> Boolean>(
            R.id.switchVibrate to { service.vibrateOnComplete },
            R.id.switchSound to { service.soundOnComplete },
            R.id.switchAdsBlock to { browser.uiState.value.adsBlockEnabled },
        )
        // Off until set.
        runBlocking {
            assertFalse(service.getSoundOnDownloadLoadCompleteUseCase().first())
            assertFalse(service.getVibrateOnDownloadCompleteUseCase().first())
        }
        assertFalse(seen.keys.any { home.switch(it).isChecked })
        seen.forEach { (id, on) ->
            home.switch(id).performClick()
            // The probe must turn true within runUntil's limit of 60, or the assertion fails.
            assertTrue(AppStart.runUntil(60) { on() })
            // The screen writes back what the store emits: let this write settle before the next tap.
            AppStart.runUntil(5) { false }
        }
        // A new screen (new view model) shows what was stored.
        val again = openSettings(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        assertTrue(AppStart.runUntil(60) { seen.keys.all { again.switch(it).isChecked } })
        // Switching off is stored too; this also resets the store for the other tests.
        seen.forEach { (id, on) ->
            again.switch(id).performClick()
            assertTrue(AppStart.runUntil(60) { !on() })
            AppStart.runUntil(5) { false }
        }
        home.findViewById<View>(R.id.textHistory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.historyFragment, home.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun rateUsFallsBackToTheWebPageWithoutAStoreAppAndShareSendsTheLink() {
        val home = openSettings(AppStart.launchToHome())
        val app = shadowOf(home.application)
        // With checking on, startActivity throws unless some activity resolves the intent, so no
        // store app can open and only the web page registered next can.
        app.checkActivities(true)
        val web = "https://play.google.com/store/apps/details?id=${home.packageName}"
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        home.findViewById<View>(R.id.textRateUs).performClick()
        assertEquals(web, app.nextStartedActivity?.dataString)
        // Checking is off again so the share chooser starts without a registered resolver.
        app.checkActivities(false)
        home.findViewById<View>(R.id.textShareUs).performClick()
        // Share goes through a chooser, and the send intent sits in the chooser's EXTRA_INTENT
        // extra.
        val shared = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertTrue(shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(web))
    }
}
