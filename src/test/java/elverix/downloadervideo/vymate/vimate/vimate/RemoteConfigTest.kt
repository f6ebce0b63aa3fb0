/*
 * Checks that the Realtime Database readers, and the home and family-apps screens built on them,
 * follow a JSON document. serve writes the document to a temporary file and points the
 * realtime.database.file system property at it before launch. clearProperties removes that and
 * realtime.database.url after each test, since system properties are shared by the whole process.
 * await turns the readers' suspend calls and flows into plain values on the test thread.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.ComponentProvider
import com.google.android.gms.internal.ads.Vk
import com.google.android.gms.internal.measurement.J1_2
import config.RemoteConfigSource
import database.RealtimeDatabase
import database.RealtimeDatabaseException
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppConfigFirebase
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsFragment
import factories.ClientAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.AppsRemoteSource
import remote.ContentRemoteSource

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun clearProperties() {
        System.clearProperty("realtime.database.file")
        System.clearProperty("realtime.database.url")
    }

    private fun serve(json: String) {
        val file = folder.newFile()
        file.writeText(json)
        System.setProperty("realtime.database.file", file.path)
    }

    /**
     * Tests call this right after changing the properties and expect the returned database to
     * reflect them.
     */
    private fun database() = ComponentProvider(
        ApplicationProvider.getApplicationContext<SnapMateApp>().generatedComponent() as AppComponent, 0, 0
    ).get()

    /** Runs [block] while the main looper turns: the database tasks call back on the main thread. */
    private fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        // Unconfined starts the block on this thread. runCatching keeps a thrown error so
        // getOrThrow rethrows it here, and result stays null until the block ends, which is what
        // the wait checks.
        CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { block() } }
        AppStart.runUntil { result != null }
        return result!!.getOrThrow()
    }

    @Suppress("UNCHECKED_CAST")
    private fun appConfig() = await { (SnapMateApp.sharedPreferences as Flow<AppConfigFirebase?>).first() }

    private fun HomeActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun familyAppsTilesAndMonetizationFollowTheDatabase() {
        serve(
            """{"familyApps": [{"appName": "Alpha", "packageName": "com.test.alpha"}, {"appName": "Beta", "packageName": "com.test.beta"}],
               "shouldShowFamilyApps": true, "appsAds": [{"appPackageName": "com.test.ad", "iconUrl": ""}],
               "monetization": {"clicksCount": 7, "secondInterstitial": {"admobInterstitial1": "unit-2"}},
               "appConfig": {"inAppReviewDelayInMinutes": 1.5}}"""
        )
        val home = AppStart.launchToHome()
        assertEquals(7, SnapMateApp.monetizationData?.clicksCount)
        assertEquals("unit-2", SnapMateApp.monetizationData?.secondInterstitial?.admobInterstitial1)
        // The JSON number 1.5 arrives in a Float field.
        assertEquals(1.5f, appConfig()?.inAppReviewDelayInMinutes)

        val root = home.navHost().requireView()
        AppStart.runUntil { root.findViewById<View>(R.id.textFamilyApps).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.appAd1).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.appAd2).visibility)

        root.findViewById<View>(R.id.textFamilyApps).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val family = home.navHost().childFragmentManager.primaryNavigationFragment as FamilyAppsFragment
        val list = family.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppStart.runUntil { list.adapter?.itemCount == 2 }
        // Measuring and laying out the list by hand makes it create its child rows before they are
        // read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.appName).text.toString() }
        assertEquals(listOf("Alpha", "Beta"), names)

        list.getChildAt(1).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tap starts an activity whose data is a market: link with the tapped app's package.
        assertEquals("market://details?id=com.test.beta", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun emptyListsAndMissingNodesHideLinkAndTilesAndGiveEmptyConfig() {
        serve("""{"familyApps": [], "shouldShowFamilyApps": true, "appsAds": [{"appPackageName": ""}, {"appPackageName": "com.test.ad2", "iconUrl": ""}]}""")
        val home = AppStart.launchToHome()
        // A missing monetization node gives the default data class, not null.
        assertEquals(MonetizationDataFirebase(), SnapMateApp.monetizationData)
        assertNull(appConfig())

        val root = home.navHost().requireView()
        AppStart.runUntil { root.findViewById<View>(R.id.appAd2).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.appAd1).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.textFamilyApps).visibility)
    }

    @Test
    fun readersGiveEmptyResultsForMissingNodesAndFailedReads() {
        // An empty object and a file that does not exist must give the same results: empty lists,
        // false, default monetization and a null config. To callers, a failed read looks like an
        // absent node.
        for (file in listOf(folder.newFile().apply { writeText("{}") }.path, folder.root.path + "/missing.json")) {
            System.setProperty("realtime.database.file", file)
            val db = database() as RealtimeDatabase
            assertEquals(emptyList<Any>(), await { AppsRemoteSource(J1_2(db)).getAllFamilyApps().first() })
            assertFalse(await { AppsRemoteSource(J1_2(db)).getShouldShowFamilyApps() })
            assertEquals(emptyList<Any>(), await { ContentRemoteSource(Vk(db)).getAllAppsAds().first() })
            assertEquals(MonetizationDataFirebase(), await { RemoteConfigSource(db).getMonetizationData() })
            assertNull(await { ClientAdapter(db).getAppConfig().first() })
        }
    }

    @Test
    fun databaseUrlMustPointAtTheRoot() {
        System.setProperty("realtime.database.url", "https://test-rtdb.firebaseio.com/items")
        val error = assertThrows(RealtimeDatabaseException::class.java) { database() }
        assertTrue(error.message!!.endsWith("it includes a path: /items"))
        System.setProperty("realtime.database.url", "https://test-rtdb.firebaseio.com/")
        assertEquals("test-rtdb.firebaseio.com", (database() as RealtimeDatabase).repoInfo.host)
        System.clearProperty("realtime.database.url")
        assertEquals("video-downloader-default-rtdb.firebaseio.com", (database() as RealtimeDatabase).repoInfo.host)
    }
}
