package elverix.downloadervideo.vymate.vimate.vimate

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import elverix.downloadervideo.vimate.ui.splash.SplashScreenActivity
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Launches the app as the launcher does and follows it until the splash screen opens HomeActivity. */
object AppStart {

    /** Runs the main looper (and the app's background threads) until [done] holds, at most [seconds] of app time. */
    fun runUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    /** AppDatabase.instance outlives a test in this JVM: closes it and opens this test's own "snapMate.db". */
    fun freshDatabase(): AppDatabase {
        AppDatabase.instance?.close()
        AppDatabase.instance = androidx.room.Room.databaseBuilder(
            ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "snapMate.db"
        ).build()
        return AppDatabase.instance
    }

    /** Waits until HomeActivity's browser container shows a [T] (the browser or one of its sheets) and returns it. */
    inline fun <reified T : Fragment> inBrowser(home: HomeActivity): T {
        val host = home.supportFragmentManager.findFragmentById(R.id.browser_container_id) as NavHostFragment
        runUntil { host.childFragmentManager.fragments.any { it is T } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /** The controller of the HomeActivity that launchToHome opened last, to take it through its lifecycle. */
    var homeController: ActivityController<HomeActivity>? = null

    fun launchToHome(): HomeActivity {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next: Intent? = null
        runUntil { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        check(next?.component?.className == HomeActivity::class.java.name) { "the splash screen opened $next" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().also { homeController = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }
}
