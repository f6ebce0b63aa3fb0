/*
 * Tests the home activity against remote data read from a temporary JSON file. Before any test the
 * class sets a system property naming that file, and it clears the property afterwards. Each test
 * writes the shipped data, edited or not, before launching home. The tests cover the site grid and
 * search feeding the browser's navigation arguments, the bottom navigation, the promo tiles and
 * the family apps link, the notification permission dialog, and the unread badge. They also cover
 * the in-app review, observed through MainActivityX log lines, and native ad replacement.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.UNREAD_MEDIA_DOWNLOADS_NUMBER
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragmentArgs
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import websites.HomeWebsites
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        /**
         * One file serves the whole class. remote() rewrites it, so each test calls remote before
         * launching home.
         */
        private val data = File.createTempFile("remote", ".json")

        @BeforeClass @JvmStatic
        fun serveTestData() { System.setProperty("realtime.database.file", data.path) }

        @AfterClass @JvmStatic
        fun restore() { System.clearProperty("realtime.database.file"); data.delete() }
    }

    /** Writes the realtime database the app reads: the shipped data with [edit] applied. */
    private fun remote(edit: JSONObject.() -> Unit = {}) =
        data.writeText(JSONObject(File("stubs/database/realtime-database.json").readText()).apply(edit).toString())

    private fun HomeActivity.browser() =
        (supportFragmentManager.findFragmentById(R.id.browser_container_id) as NavHostFragment).navController

    private fun HomeActivity.main() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Waits until the browser graph reaches homeBrowserFragment, then rebuilds its args from the
     * current back stack entry. The !! operators fail if the entry or its arguments are missing.
     */
    private fun HomeActivity.browserArgs(): BrowserFragmentArgs {
        AppStart.runUntil { browser().currentDestination?.id == R.id.homeBrowserFragment }
        return BrowserFragmentArgs.fromBundle(browser().currentBackStackEntry!!.arguments!!)
    }

    private fun HomeActivity.search(text: String) = findViewById<SearchView>(R.id.searchView).setQuery(text, true)

    private fun HomeActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Advances the main looper's clock by that many seconds and runs whatever falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Counts review starts by their log line, across the whole run of the test.
     */
    private fun reviews() = ShadowLog.getLogsForTag("MainActivityX").count { it.msg == "callInAppReview: go in " }

    /**
     * Matches dialogs by their message text.
     */
    private fun permissionDialogs() = ShadowDialog.getShownDialogs().filter {
        it.findViewById<TextView>(android.R.id.message)?.text == "Allow notifications to follow the progress of your downloads."
    }

    private fun unread(count: Int) = runBlocking {
        settingsDataStore(ApplicationProvider.getApplicationContext()).edit { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] = count }
    }

    @Test
    fun gridSearchAndBottomNavigationDriveTheBrowser() {
        remote()
        val home = AppStart.launchToHome()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        // One grid cell per entry in the site list.
        assertEquals(HomeWebsites.list.size, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping a cell passes that site along with an empty url.
        assertEquals(BrowserFragmentArgs(HomeWebsites.list[1], ""), home.browserArgs())
        assertTrue(home.shown(R.id.browser_container_id))

        home.search("https://example.com/page?q=1")
        // Waits until the url argument moves away from the empty one set by the grid tap.
        AppStart.runUntil { home.browser().currentBackStackEntry?.arguments?.getString("url") != "" }
        // A search that is a URL is passed as url, with no site.
        assertEquals(BrowserFragmentArgs(null, "https://example.com/page?q=1"), home.browserArgs())

        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        nav.findViewById<View>(R.id.settingFragment).performClick()
        idle(1)
        assertEquals(R.id.settingFragment, home.main().currentDestination!!.id)
        // Settings hides the browser container, and the busnessDownloadsFragment tab shows it
        // again.
        assertTrue(!home.shown(R.id.browser_container_id))
        nav.findViewById<View>(R.id.busnessDownloadsFragment).performClick()
        idle(1)
        assertEquals(R.id.busnessDownloadsFragment, home.main().currentDestination!!.id)
        assertTrue(home.shown(R.id.browser_container_id))
    }

    @Test
    fun searchTextThatIsNoUrlBecomesAWebSearch() {
        remote()
        val home = AppStart.launchToHome()
        home.search("example.com cats & dogs")
        // Text that is not a URL becomes a query, with spaces encoded as %20 and & as %26.
        assertEquals("https://www.google.com/search?q=example.com%20cats%20%26%20dogs", home.browserArgs().url)
    }

    @Test
    fun tilesAndFamilyLinkFollowRemoteData() {
        remote()
        val home = AppStart.launchToHome()
        // The tiles and the family link appear only once the remote data has been read.
        AppStart.runUntil { home.shown(R.id.appAd2) && home.shown(R.id.textFamilyApps) }
        assertTrue(home.shown(R.id.appAd1))
        home.findViewById<View>(R.id.appAd2).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Tapping the second tile starts a market details intent.
        assertEquals("market://details?id=com.example.statussaver", shadowOf(app).nextStartedActivity.dataString)
        home.findViewById<View>(R.id.textFamilyApps).performClick()
        AppStart.runUntil { home.main().currentDestination?.id == R.id.familyAppsFragment }
        assertEquals(R.id.familyAppsFragment, home.main().currentDestination!!.id)
    }

    @Test
    fun missingAdsListOrFalseShowFlagHideTheirViews() {
        // Without the appsAds list both tiles stay hidden while the family link still shows.
        remote { remove("appsAds") }
        var home = AppStart.launchToHome()
        assertTrue(AppStart.runUntil(10) { home.shown(R.id.textFamilyApps) })
        assertTrue(!home.shown(R.id.appAd1) && !home.shown(R.id.appAd2))

        // With the flag set to false the family link hides while the tiles show.
        remote { put("shouldShowFamilyApps", false) }
        home = AppStart.launchToHome()
        assertTrue(AppStart.runUntil(10) { home.shown(R.id.appAd1) })
        assertTrue(!home.shown(R.id.textFamilyApps))
    }

    @Test
    fun notificationPermissionIsAskedForOnlyWhenMissing() {
        remote()
        val home = AppStart.launchToHome()
        // single() requires exactly one such dialog on the first launch.
        val dialog = permissionDialogs().single() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home).lastRequestedPermission.requestedPermissions.toList())

        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Once the permission is granted, a second launch adds no dialog, so the count stays at 1.
        app.clearNextStartedActivities()
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppStart.launchToHome()
        assertEquals(1, permissionDialogs().size)
    }

    @Test
    fun unreadCountDrivesTheBadgeAndFromTheThirdEmissionTheReview() {
        remote()
        val home = AppStart.launchToHome()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // After the count is set to 1 the badge shows it, and no review has started yet.
        unread(1)
        assertTrue(AppStart.runUntil(10) { nav.getBadge(R.id.downloadsFragment)?.number == 1 })
        assertTrue(nav.getBadge(R.id.downloadsFragment)!!.isVisible)
        assertEquals(0, reviews())
        // After the change to 2 the review starts once, and later changes to 0 and 3 start no
        // second one.
        unread(2)
        assertTrue(AppStart.runUntil(10) { nav.getBadge(R.id.downloadsFragment)?.number == 2 })
        assertEquals(1, reviews())
        unread(0)
        assertTrue(AppStart.runUntil(10) { !nav.getBadge(R.id.downloadsFragment)!!.isVisible })
        unread(3)
        assertTrue(AppStart.runUntil(10) { nav.getBadge(R.id.downloadsFragment)?.number == 3 })
        // Ten more minutes of app time still produce no second review.
        idle(600)
        assertEquals(1, reviews())
    }

    @Test
    fun reviewIsRequestedOnceAfterTheConfiguredDelay() {
        remote { put("appConfig", JSONObject().put("inAppReviewDelayInMinutes", 1)) }
        AppStart.launchToHome()
        // With a one-minute delay there is no review at 50 s and exactly one by 65 s; later time
        // adds none.
        idle(50)
        assertEquals(0, reviews())
        idle(15)
        assertEquals(1, reviews())
        idle(600)
        assertEquals(1, reviews())

        // A second launch with a delay of 0 requests no further review, so the count stays at 1.
        remote { put("appConfig", JSONObject().put("inAppReviewDelayInMinutes", 0)) }
        AppStart.launchToHome()
        idle(600)
        assertEquals(1, reviews())
    }

    @Test
    fun aClosedHomeScreenRequestsNoReviewWhenItsDelayRunsOut() {
        remote { put("appConfig", JSONObject().put("inAppReviewDelayInMinutes", 1)) }
        AppStart.launchToHome()
        // Waits until the one-minute delay is logged as scheduled, then tears the activity down
        // before the delay runs out.
        assertTrue(AppStart.runUntil(10) { ShadowLog.getLogsForTag("MainActivityX").any { it.msg == "delayInAppReview: Minutes:1.0" } })
        AppStart.homeController!!.pause().stop().destroy()
        idle(65)
        assertEquals(0, reviews())
    }

    @Test
    fun eachLoadedNativeAdReplacesTheOneBefore() {
        remote()
        val home = AppStart.launchToHome()
        val screen = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // Delivering two loaded ads leaves exactly one view in the container.
        repeat(2) { screen.onAppLovinNativeAdLoaded(object : MaxAd {}, MaxNativeAdView(home)) }
        assertEquals(1, screen.requireView().findViewById<ViewGroup>(R.id.adContainer).childCount)
    }
}
