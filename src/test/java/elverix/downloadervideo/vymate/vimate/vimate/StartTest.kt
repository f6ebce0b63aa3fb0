package elverix.downloadervideo.vymate.vimate.vimate

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherLeadsThroughTheSplashScreenToHome() {
        // Billing answers unpaid, the database stand-in serves its default data, every ad fails to load.
        val home = AppStart.launchToHome()
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is SnapMateApp)
        assertNotNull(SnapMateApp.monetizationData)
        assertTrue(home.window.decorView.isShown)
    }
}
