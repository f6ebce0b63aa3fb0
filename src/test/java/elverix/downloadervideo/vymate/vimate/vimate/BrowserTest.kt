/*
 * Drives the browser screen of the home activity under Robolectric. Submitting a query in the
 * search view opens the browser fragment, and the web view's shadow then exposes the web view
 * client and chrome client the fragment installed. The tests call those clients directly. Feeding
 * a received title checks that a row is written to visited_page, and asking the URL-override hook
 * about a URL checks which hosts are refused with a dialog. Back handling is checked against the
 * web view's go-back state and against the browser container's visibility.
 */
package elverix.downloadervideo.vymate.vimate.vimate

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.ui.blank.BlankFragment
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    private lateinit var home: HomeActivity
    private lateinit var webView: WebView

    /**
     * Launches a new home activity on every call and replaces both fields, so home and webView
     * must not be used before this runs. Submitting the query (second argument true) is what
     * navigates to the browser fragment.
     */
    private fun searchFor(url: String) {
        home = AppStart.launchToHome()
        home.findViewById<SearchView>(R.id.searchView).setQuery(url, true)
        webView = AppStart.inBrowser<BrowserFragment>(home).requireView().findViewById(R.id.webView)
    }

    /**
     * Overrides only title and url, the two values the chrome client's title callback is given
     * here. Passing null for either drives the placeholder case.
     */
    private fun page(title: String?, url: String?) = object : WebView(home) {
        override fun getTitle() = title
        override fun getUrl() = url
    }

    /**
     * Reads every history row ordered by id, so the list follows insertion order. The lambda
     * returns null once the cursor moves past the last row, which ends generateSequence, and use
     * closes the cursor.
     */
    private fun rows(): List<Pair<String, String>> =
        AppDatabase.instance.openHelper.readableDatabase.query("SELECT title, link FROM visited_page ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
        }

    /** Asks the installed client about [url]; returns whether it refused it and whether a new dialog showed. */
    private fun refuses(url: String): Pair<Boolean, Boolean> {
        // Captures the latest dialog before the call so the result can tell whether the call
        // showed a new one. The check compares identity (!==), so an older dialog still on record
        // does not count.
        val before = ShadowDialog.getLatestDialog()
        // The request is a main-frame GET with a gesture and no redirect, so only the URL differs
        // between calls.
        val refused = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return refused to (ShadowDialog.getLatestDialog() !== before)
    }

    @Test
    fun searchedPageLoadsIsSavedToHistoryAndListedHostsAreRefused() {
        AppStart.freshDatabase()
        searchFor("https://example.org/start")
        assertEquals("https://example.org/start", shadowOf(webView).lastLoadedUrl)

        shadowOf(webView).webChromeClient.onReceivedTitle(page("Cats", "https://example.org/cats"), "Cats")
        // The history row is written asynchronously, so the app is stepped until it appears before
        // the rows are compared.
        AppStart.runUntil { rows().isNotEmpty() }
        assertEquals(listOf("Cats" to "https://example.org/cats"), rows())

        // A subdomain of an ordinary host loads with no dialog. The listed ad host is both refused
        // and answered with the blocked_site alert, whose title is checked below.
        assertEquals(false to false, refuses("https://news.example.org/a"))
        assertEquals(true to true, refuses("https://ads.doubleclick.net/x"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.blocked_site), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    @Test
    fun hostRuleKeepsTheLastTwoLabelsAndMissingTitleOrLinkGetPlaceholders() {
        AppStart.freshDatabase()
        searchFor("https://example.org/")
        // All three are expected to be refused and to show a dialog: a bare host, a deeper
        // subdomain with a port and a query, and a string with no scheme.
        for (url in listOf("https://doubleclick.net", "https://a.b.doubleclick.net:8080/x?y=1", "doubleclick.net/x"))
            assertEquals(url, true to true, refuses(url))
        // All three are expected to pass: the listed name used as leading labels of another host,
        // a longer label ending in the same text, and a single-label host with a port.
        for (url in listOf("https://doubleclick.net.example.org/", "https://notdoubleclick.net/", "http://localhost:8080/"))
            assertEquals(url, false to false, refuses(url))

        // With a null title and a null url, the saved row holds the literal placeholders "title"
        // and "link".
        shadowOf(webView).webChromeClient.onReceivedTitle(page(null, null), null)
        AppStart.runUntil { rows().isNotEmpty() }
        assertEquals(listOf("title" to "link"), rows())
    }

    @Test
    fun backGoesBackInThePageThenClosesTheBrowser() {
        searchFor("https://example.org/")
        // While the page can go back, a back press steps back in the page (one goBack call) rather
        // than closing the browser.
        shadowOf(webView).setCanGoBack(true)
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)

        shadowOf(webView).setCanGoBack(false)
        home.onBackPressedDispatcher.onBackPressed()
        // With no page history left, back replaces the browser fragment with BlankFragment.
        AppStart.runUntil { AppStart.inBrowser<Fragment>(home) is BlankFragment }
        assertTrue(AppStart.inBrowser<Fragment>(home) is BlankFragment)

        // Reopens the browser so the toolbar back button can be tried. It also ends on
        // BlankFragment and leaves the browser container INVISIBLE.
        home.findViewById<SearchView>(R.id.searchView).setQuery("https://example.org/", true)
        AppStart.inBrowser<BrowserFragment>(home).requireView().findViewById<View>(R.id.backButton).performClick()
        AppStart.runUntil { AppStart.inBrowser<Fragment>(home) is BlankFragment }
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.browser_container_id).visibility)
    }
}
