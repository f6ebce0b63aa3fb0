/*
 * Drives the remove-ads flow: the plan stored under USER_PLAN in the settings DataStore, the
 * remove-ads text on HomeFragment and the clicks interstitial follow whether a remove_ad purchase
 * exists and is acknowledged. Unpaid runs start from AppStart.launchToHome. The paid run puts a
 * purchase into the splash screen's billing client and follows the splash to HomeActivity. Every
 * HomeActivity opened is kept in homes so it can be finished after the test.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import data.USER_PLAN
import data.settingsDataStore
import elverix.downloadervideo.vimate.ui.splash.SplashScreenActivity
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {

    private val homes = mutableListOf<HomeActivity>()

    /** A premium home left running would answer the process-wide clicks flow in later tests. */
    @After
    fun finishHomes() = homes.forEach { it.finish() }

    /**
     * Returns the HomeFragment currently shown in the activity's navigation host.
     */
    private fun HomeActivity.homeFragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HomeFragment

    private fun HomeFragment.removeAdsText() = requireView().findViewById<View>(R.id.textRemoveAd)

    /**
     * Reads the first snapshot of the settings store; USER_PLAN is null until the app has written
     * a plan.
     */
    private fun storedPlan() = runBlocking { settingsDataStore(ApplicationProvider.getApplicationContext()).data.first()[USER_PLAN] }

    /** launchToHome, but this test puts a purchased remove_ad into the splash screen's billing client before it connects. */
    private fun launchPaid(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create()
        // billingClient is private and may still be null when create() returns, so it is read by
        // reflection and polled in 5 ms sleeps.
        val field = SplashScreenActivity::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
        while (field.get(splash.get()) == null) Thread.sleep(5)
        (field.get(splash.get()) as BillingClient).purchases += Purchase(Purchase.PurchaseState.PURCHASED, listOf("remove_ad"), "{}")
        splash.start().resume().visible()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next: Intent? = null
        // The splash reaches home by starting an activity. The first started intent is kept once
        // seen and used to build HomeActivity, so home gets whatever extras the splash set.
        assertTrue(AppStart.runUntil { next = next ?: shadowOf(app).nextStartedActivity; next != null })
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get().also { homes += it }
    }

    @Test
    fun unpaidUserIsStoredNormalSeesRemoveAdsAndATapFindsNoProduct() {
        val fragment = AppStart.launchToHome().also { homes += it }.homeFragment()
        AppStart.runUntil(5) { storedPlan() != null }
        assertEquals("NORMAL_PLAN", storedPlan())
        assertEquals(View.VISIBLE, fragment.removeAdsText().visibility)
        fragment.removeAdsText().performClick()
        assertEquals(fragment.getString(R.string.product_not_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun purchasedRemoveAdIsStoredPremiumWhichHidesTheTextAndTheClicksInterstitial() {
        val home = launchPaid()
        assertTrue(AppStart.runUntil(5) { home.homeFragment().removeAdsText().visibility == View.INVISIBLE })
        assertEquals("PREMIUM_PLAN", storedPlan())
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Four bottom-navigation taps alternate between settings and downloads. For a premium
        // user, no interstitial loading dialog may exist afterwards.
        repeat(2) { for (id in listOf(R.id.settingFragment, R.id.downloadsFragment)) nav.findViewById<View>(id).performClick() }
        AppStart.runUntil(3) { false }
        assertNull(home.interstitialAdsManager.loadingDialog)
    }

    @Test
    fun purchaseUpdatesToastCancelledAndFailedAndOnlyAnAcknowledgedPurchaseMakesItPremium() {
        val fragment = AppStart.launchToHome().also { homes += it }.homeFragment()
        // USER_CANCELED and another non-OK code each only show a toast and leave the plan
        // unchanged.
        fragment.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        assertEquals(fragment.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast())
        fragment.onPurchasesUpdated(BillingResult(6), null)
        assertEquals(fragment.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())

        // An unacknowledged purchase is acknowledged first; the stand-in refuses, so the plan stays normal.
        val unacknowledged = Purchase(Purchase.PurchaseState.PURCHASED, listOf("remove_ad"), """{"acknowledged":false,"purchaseToken":"t"}""")
        fragment.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(unacknowledged))
        // The refused acknowledgement is visible only through the log line HomeFragment writes.
        assertTrue(AppStart.runUntil(5) { ShadowLog.getLogsForTag("HomeFragment").any { it.msg == "checkAcknowledgeStatus: error" } })
        assertEquals("NORMAL_PLAN", storedPlan())
        assertEquals(View.VISIBLE, fragment.removeAdsText().visibility)

        // This purchase's JSON does not mark it unacknowledged. It goes straight to the success
        // toast and the premium plan, which hides the text.
        fragment.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(Purchase(Purchase.PurchaseState.PURCHASED, listOf("remove_ad"), "{}")))
        assertEquals(fragment.getString(R.string.purchase_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(AppStart.runUntil(5) { storedPlan() == "PREMIUM_PLAN" })
        assertEquals(View.INVISIBLE, fragment.removeAdsText().visibility)
    }
}
