/*
 * Drives the home screen's interstitial ads under Robolectric, using a copy of the shipped
 * realtime-database stub whose monetization object each test edits. launch writes the edited JSON
 * to a temporary file named by a system property and then starts the app to HomeActivity. chain
 * calls the ads manager directly and reads back, from its log lines, the networks it tried. The
 * tests cover when bottom-navigation taps start a chain, the order and skipping of networks, and
 * cancellation when the manager is busy or gets no config.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import ads.interstitial.AdLoadListener
import android.view.View
import androidx.datastore.preferences.core.edit
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.USER_PLAN
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.InterstitialDataFirebase
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Robolectric supplies the Android framework, so activities, the main looper and DataStore run on
 * the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Each test's JSON copy lives in a fresh temporary folder that is removed after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Filled by launch, so cleanup also reaches homes that a test never finished itself.
     */
    private val homes = mutableListOf<HomeActivity>()

    /** The click counter is process-wide and outlives a test. */
    @Before
    fun countFromZero() { SnapMateApp.launchCount = 0 }

    /** A home left running would answer the process-wide clicks flow in later tests. */
    @After
    fun finishHomes() { homes.forEach { it.finish() }; System.clearProperty("realtime.database.file") }

    /** Serves the shipped remote data with [edit] applied to its monetization object, then starts the app to home. */
    private fun launch(edit: JSONObject.() -> Unit = {}): HomeActivity {
        // The path is relative to the directory the tests run from.
        val json = JSONObject(File("stubs/database/realtime-database.json").readText())
        // Only the monetization object is passed to edit, and the rest of the stub stays as
        // shipped.
        json.getJSONObject("monetization").edit()
        // Points realtime.database.file at the edited copy before the app starts. finishHomes
        // clears the property again.
        System.setProperty("realtime.database.file", folder.newFile().apply { writeText(json.toString()) }.path)
        return AppStart.launchToHome().also { homes += it }
    }

    /**
     * Clicks the bottom-navigation item with this id, as a user tap would.
     */
    private fun HomeActivity.tap(id: Int) = findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(id).performClick()

    /**
     * False both while no dialog exists yet and after it has been dismissed.
     */
    private fun HomeActivity.dialogShowing() = interstitialAdsManager.loadingDialog?.isShowing == true

    /**
     * Waits up to 10 seconds of app time for the dialog to close and for the consent state to fall
     * back to false.
     */
    private fun chainEnded(home: HomeActivity) =
        AppStart.runUntil(10) { !home.dialogShowing() && !SnapMateApp.adsConsentState.value }

    /** Runs the home's interstitial chain on [data] without the dialog: the networks asked, in order, then how it ended. */
    private fun HomeActivity.chain(data: InterstitialDataFirebase?): List<String> {
        // Clearing first keeps log lines from earlier chains out of this result.
        ShadowLog.clear()
        // Set by whichever listener callback ends the chain, and null while the chain is still
        // running.
        var end: String? = null
        interstitialAdsManager.startLoading(this, data, object : AdLoadListener {
            override fun onAdmobInterstitialLoaded(interstitialAd: InterstitialAd?) { end = "loaded" }
            override fun onFacebookInterstitialLoaded(interstitialAd: com.facebook.ads.InterstitialAd?) { end = "loaded" }
            override fun onAppLovinInterstitialLoaded(interstitialAd: MaxInterstitialAd?) { end = "loaded" }
            override fun onAllInterstitialsFailed() { end = "failed" }
            override fun onInterstitialAdClosed() { end = "closed" }
            override fun onLoadingAdCanceled() { end = "canceled" }
        }, false)
        // If the chain has not ended within 10 seconds, the returned list simply lacks an ending
        // entry.
        AppStart.runUntil(10) { end != null }
        // Each attempt logs "loadInterstitialAd: load " plus its network. For example,
        // "loadInterstitialAd: load admob 2 " becomes "admob 2", and the ending is appended after
        // the attempts.
        return ShadowLog.getLogsForTag("InterstitialAdsManager").map { it.msg }
            .filter { it.startsWith("loadInterstitialAd: load ") }.map { it.removePrefix("loadInterstitialAd: load ").trim() } + listOfNotNull(end)
    }

    @Test
    fun secondCountedDestinationStartsTheClicksInterstitialWhoseFailedChainRestartsTheLoop() {
        val home = launch { put("clicksCount", 2) } // home, the start destination, is the first counted change
        assertTrue(AppStart.runUntil(10) { ShadowLog.getLogsForTag("HomeFragment").any { it.msg == "onAllNativeAdsFailed: " } })
        assertTrue(home.findViewById<View>(R.id.nativeAd).findViewById<View>(R.id.placeholder).isShown)
        // Only one counted change has happened so far, below clicksCount 2, so no loading dialog
        // exists yet.
        assertNull(home.interstitialAdsManager.loadingDialog)

        // This second counted change reaches clicksCount 2 and starts the clicks interstitial.
        home.tap(R.id.downloadsFragment)
        assertTrue(AppStart.runUntil(5) { home.dialogShowing() })
        assertTrue(SnapMateApp.adsConsentState.value)
        assertTrue(chainEnded(home))
    }

    @Test
    fun chainAsksEachNetworkInOrderSkipsEmptyIdsAndCancelsWhenBusyOrWithoutConfig() {
        val home = launch()
        // The seven ids are four admob, two facebook and one appLovin. Only "facebook 1" is
        // expected although f2 is set, and appLovin carries no number.
        assertEquals(listOf("admob 1", "admob 2", "admob 3", "admob 4", "facebook 1", "appLovin", "failed"),
            home.chain(InterstitialDataFirebase("a1", "a2", "a3", "a4", "f1", "f2", "l1")))
        // Empty ids are skipped: only a2 and l1 are set, so the chain asks admob 2 and then
        // appLovin before failing.
        assertEquals(listOf("admob 2", "appLovin", "failed"), home.chain(InterstitialDataFirebase("", "a2", "", "", "", "", "l1")))
        // Without data the chain cancels at once and asks no network.
        assertEquals(listOf("canceled"), home.chain(null))
        // Writes the plan key directly, so the stored name must match a UserPlan constant for
        // valueOf to parse it.
        runBlocking { settingsDataStore(home).edit { it[USER_PLAN] = "PREMIUM_PLAN" } }
        assertTrue(AppStart.runUntil(5) { home.interstitialAdsManager.isBusy })
        // While the manager is busy, even valid data cancels without asking any network.
        assertEquals(listOf("canceled"), home.chain(InterstitialDataFirebase("a1")))
    }

    @Test
    fun clicksCountMinusOneNeverFiresAndAMissingCountFiresOnEveryCountedChange() {
        // With clicksCount -1 the clicks interstitial must never start.
        val off = launch { put("clicksCount", -1) }
        // Four counted changes, alternating settings and downloads so that each tap changes
        // destination.
        repeat(2) { off.tap(R.id.settingFragment); off.tap(R.id.downloadsFragment) }
        // Runs 3 seconds of app time with no exit condition, giving any late chain time to show
        // up.
        AppStart.runUntil(3) { false }
        assertNull(off.interstitialAdsManager.loadingDialog)
        // Finished before the second launch, so only the new home reacts to the taps below.
        off.finish()

        // Without clicksCount, every counted change fires, including the start destination.
        val home = launch { remove("clicksCount") }
        val atStart = home.interstitialAdsManager.loadingDialog // the start destination already fired (its chain ran while home came up)
        assertTrue(atStart != null && chainEnded(home))
        home.tap(R.id.settingFragment)
        // A different dialog instance shows that the tap started a new chain rather than leaving
        // the first one up.
        assertTrue(AppStart.runUntil(5) { home.interstitialAdsManager.loadingDialog !== atStart && home.dialogShowing() })
        assertTrue(chainEnded(home))
    }
}
