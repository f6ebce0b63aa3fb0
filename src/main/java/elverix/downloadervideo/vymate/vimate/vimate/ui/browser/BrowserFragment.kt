/*
 * Hosts an in-app web browser that inspects every resource a page loads for downloadable media and
 * lets the user pick and confirm a download. onViewCreated reads the navigation arguments, then
 * bindContent wires the toolbar, the back handling and the WebView. The WebView client refuses
 * hosts found in a resource list, empties detectMediaList when a page starts, and starts a
 * VideoDetectingThread for each loaded resource, whose findings are added to that list and recolor
 * the floating button. After a page finishes, a handler-driven runnable keeps injecting the home
 * website's script while the fragment is visible. A button tap hands a snapshot of the list to a
 * bottom sheet, and onDownloadVideoClicked inspects the chosen item again before opening the
 * confirmation sheet.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import extensions.setOnSafeClickListener
import java.util.Collections
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.R
import elverix.downloadervideo.vymate.vimate.databinding.FragmentBrowserBinding
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.DownloadVideoListener
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.MediaDetectionJavaScriptInterface
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.MediaUrlUtils
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

@AndroidEntryPoint
class BrowserFragment : Hilt_BrowserFragment<FragmentBrowserBinding>(FragmentBrowserBinding::inflate),
    DownloadVideoListener {
    companion object {
        private const val TAG = "BrowserFragment"
    }

    /**
     * Set in onAttach only when the host activity is a HomeActivity; otherwise it stays null and
     * the toolbar back button does nothing.
     */
    private var homeActivity: HomeActivity? = null
    /**
     * URL typed in the search box or loaded at setup, not the WebView's live URL, so
     * onLoadResource's exclusion check follows the last explicitly loaded address.
     */
    private var currentUrl: String? = null

    /**
     * Fallback start URL from the navigation arguments, used when there is no home website or it
     * has no URL.
     */
    private var passedUrl: String? = null
    private val viewModel by viewModels<BrowserViewModel>()

    private val args: BrowserFragmentArgs by navArgs()

    /**
     * Host names from the os_ads array, compared exactly against the two-label host computed in
     * shouldOverrideUrlLoading; loaded lazily because resources need an attached context.
     */
    private val blockedSites by lazy {
        resources.getStringArray(R.array.os_ads)
            .toMutableList()
    }

    /**
     * When present, it supplies the start URL, an optional user agent and the detection script
     * that mediaDetectionRunnable injects.
     */
    var currentHomeWebsite: HomeWebsite? = null

    /**
     * Cookie header for the last finished page, passed to every detection thread and used to fill
     * media that has no cookies of its own.
     */
    private var currentCookies: String? = null

    /**
     * Constructed with this fragment as its DownloadVideoListener and exposed to page scripts
     * under its interfaceName in setupWebView.
     */
    private val mediaDetectionJavaScriptInterface = MediaDetectionJavaScriptInterface(this)

    private val sslDefaultFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    // Detection threads add to it while the main thread clears and copies it.
    private val detectMediaList: MutableList<WebMedia> = Collections.synchronizedList(mutableListOf())

    @Inject
    lateinit var handler: Handler

    /**
     * Reposts itself only while a script exists, the interface is not already detecting and the
     * fragment is visible, so the loop ends as soon as any of these fails and resumes only at the
     * next onPageFinished.
     */
    private val mediaDetectionRunnable: Runnable = object : Runnable {
        override fun run() {
            if (currentHomeWebsite?.javaScript != null && mediaDetectionJavaScriptInterface.isDetecting.not()) {
                if (isVisible) {
                    Log.d(TAG, "mediaDetectionRunnable:run media detection send ")
                    // The result callback is empty because findings come back through the
                    // JavaScript interface, not through the return value.
                    binding?.webView?.evaluateJavascript(
                        currentHomeWebsite!!.javaScript!!
                    ) { }
                    handler.postDelayed(this, BrowserFragmentKt.DETECT_MEDIA_DELAY)
                }
            }
        }
    }

    /**
     * Detection threads call this, so the UI work is moved to the main thread; the isAdded check
     * keeps requireActivity from throwing after the fragment is detached.
     */
    private fun animateDownloadButton(binding: FragmentBrowserBinding) {
        if(!isAdded){
            return
        }
        requireActivity().runOnUiThread {
            binding.btnFloatingWeb.isVisible = true
            // The click listener copies the list into an array at tap time, so the sheet receives
            // every item found up to that moment, not the items present when the listener was set.
            binding.btnFloatingWeb.setOnSafeClickListener {
                val direction =
                    BrowserFragmentDirections.actionBrowserFragmentToDetectedMediaBottomSheet(
                        detectMediaList.toTypedArray()
                    )
                findNavController().navigate(direction)
            }
            // Green with a pulse once at least one item exists; blue when the list is empty, for
            // example after a new page cleared it.
            if(detectMediaList.size >0){
                binding.btnFloatingWeb.backgroundTintList = resources.getColorStateList(R.color.green,null)
                val animation: Animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.pulse_animation)
                binding.btnFloatingWeb.startAnimation(animation)
            }else{
                binding.btnFloatingWeb.backgroundTintList = resources.getColorStateList(R.color.blue,null)

            }
        }

    }


    private fun bindContent(
        binding: FragmentBrowserBinding,
        uiState: Flow<UiState>,
        processAction: (Action) -> Unit
    ) {
        setupToolbar(binding)

        // Tied to viewLifecycleOwner, so the callback is removed with the view; back first walks
        // the WebView history and only pops this destination when there is none.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            },
        )

        // Runs after the toolbar is wired because setupWebView writes the start URL into its
        // search view.
        setupWebView(binding, uiState, processAction)
    }

    /**
     * Forwards each page title to the view model together with the WebView's current URL.
     */
    private fun handleWebChrome(binding: FragmentBrowserBinding, processAction: (Action) -> Unit) {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.d(
                    TAG, "onConsoleMessage: " + consoleMessage.message() + " -- From line "
                            + consoleMessage.lineNumber() + " " + consoleMessage.sourceId()
                )
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // Reads the title back from the view instead of using the parameter, which it
                // shadows.
                val title = view?.title
                val currentUrl = view?.url

                processAction(Action.OnNewPageData(title, currentUrl))

            }
        }
    }

    private fun handleWebClient(binding: FragmentBrowserBinding, adsBlockFlow: Flow<Boolean>) {

        viewLifecycleOwner.lifecycleScope.launch {
            adsBlockFlow.collect { }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Returning true stops the WebView from loading the URL; returning the super result
            // lets it load normally.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {

                val url = request?.url.toString()
                val urlHost = if (url.isEmpty()) {
                    ""
                } else {
                    val schemeEnd = url.indexOf("//")
                    val hostStart = if (schemeEnd == -1) 0 else schemeEnd + 2
                    var pathStart = url.indexOf('/', hostStart)
                    if (pathStart < 0) {
                        pathStart = url.length
                    }
                    val portStart = url.indexOf(':', hostStart)
                    // portStart must be at least 1 and before the path, so a missing colon (-1) or
                    // a colon inside the path is ignored.
                    url.substring(hostStart, if (portStart in 1 until pathStart) portStart else pathStart)
                }

                // keep only the last two labels of the host, e.g. "m.site.example" -> "site.example"
                var host_name = urlHost
                var dot = host_name.indexOf('.')
                val lastDot = host_name.lastIndexOf('.')
                var domainStart = 0
                // For "a.b.c.d", dot starts at 1 with lastDot 5; domainStart becomes 2 and then 4,
                // giving "c.d". With one dot or none, the loop never runs and the host is kept as
                // is.
                while (dot < lastDot) {
                    domainStart = dot + 1
                    dot = host_name.indexOf('.', domainStart)
                }
                if (domainStart > 0) {
                    host_name = host_name.substring(domainStart)
                }

                // A match shows a non-cancelable dialog, and the navigation is swallowed, so the
                // current page stays.
                if (blockedSites.contains(host_name)) {
                    val title = getString(R.string.blocked_site)
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setCancelable(false)
                    builder.setTitle(title)
                    builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    builder.show()
                    return true
                }


                return super.shouldOverrideUrlLoading(view, request)
            }

            // Runs for every sub-resource, so one detection thread may be started per image,
            // script or media request of a page.
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)

                // Excluded pages hide the download button and skip inspection entirely.
                if (MediaUrlUtils.isExcludedUrl(currentUrl)) {
                    this@BrowserFragment.binding?.btnFloatingWeb?.isVisible = false
                    return
                }

                object : VideoDetectingThread(
                    context,
                    url,
                    view?.url,
                    view?.title,
                    currentCookies,
                    null
                ) {
                    override fun onFinishedInspectingURL(finished: Boolean) {
                    }

                    override fun onStartInspectingURL() {
                    }

                    override fun onVideoFound(
                        size: String?,
                        type: String?,
                        link: String?,
                        name: String?,
                        page: String?,
                        chunked: Boolean,
                        website: String?,
                        audioOnly: Boolean,
                        cookies: String?,
                    ) {
                        Log.d(TAG, "onVideoFound: ")
                        val media = WebMedia(
                            "", name, link, null, null, null,
                            cookies, size, type, page, website, chunked
                        )

                        // Duplicate detection relies on WebMedia's equality; only new items
                        // trigger a button update.
                        if (detectMediaList.contains(media).not()) {
                            detectMediaList.add(media)
                            this@BrowserFragment.binding?.let { animateDownloadButton(it) }

                        }
                    }
                }.start()


            }


            // Detection starts only after the page has finished loading, and the page's cookies
            // are captured for later threads and downloads.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "onPageFinished: ")
                startDetectingMedia()
                hideLoading()
                currentCookies = CookieManager.getInstance().getCookie(url);

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                Log.d(TAG, "onPageStarted: ")

                showLoading()
                // Clearing here keeps items from the previous page out of the new page's list and
                // out of the button's snapshot.
                detectMediaList.clear()


            }
        }

    }

    private fun setupToolbar(binding: FragmentBrowserBinding) {
        binding.toolbar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                val urlString = if (URLUtil.isValidUrl(query)) {
                    query!!
                } else {
                    "https://www.google.com/search?q=${Uri.encode(query)}"
                }
                currentUrl = urlString
                binding.webView.loadUrl(currentUrl!!)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        }
        )
        this.binding?.toolbar?.backButton?.setOnClickListener {
            homeActivity?.closeBrowser()
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(
        binding: FragmentBrowserBinding,
        uiState: Flow<UiState>,
        processAction: (Action) -> Unit
    ) {
        Log.d(TAG, "setupWebView: ")



        // JavaScript and DOM storage are needed for the injected detection script and the
        // interface callbacks.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically =
            true
        binding.webView.settings.allowFileAccess = true

        // The WebView's default user agent is kept unless the home website supplies its own.
        if (currentHomeWebsite?.userAgent != null) {
            binding.webView.settings.userAgentString = currentHomeWebsite?.userAgent
        }

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.addJavascriptInterface(
            mediaDetectionJavaScriptInterface,
            mediaDetectionJavaScriptInterface.interfaceName
        )


        // Third-party cookies are accepted so that the cookie string captured later includes what
        // embedded content set.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);


        handleWebClient(binding, uiState.map { it.adsBlockEnabled })
        handleWebChrome(binding, processAction)

        // The home website's URL wins; passedUrl is used when there is no website or it has no
        // URL. If both are null, nothing is loaded.
        val loadedUrl = if (currentHomeWebsite != null) {
            currentHomeWebsite!!.url ?: passedUrl
        } else {
            passedUrl

        }
        currentUrl = loadedUrl

        binding.toolbar.searchView.setQuery(loadedUrl, false)

        if (MediaUrlUtils.isExcludedUrl(currentUrl)) {
            this.binding?.btnFloatingWeb?.isVisible = false
        }

        if (currentUrl != null) {
            binding.webView.loadUrl(currentUrl!!)
        }



    }

    /**
     * Posts the first run of the runnable after the delay; the runnable then reposts itself.
     */
    private fun startDetectingMedia(): Boolean {
        return handler.postDelayed(mediaDetectionRunnable, BrowserFragmentKt.DETECT_MEDIA_DELAY)
    }

    /**
     * Removes every pending post of the runnable, ending the loop.
     */
    private fun stopDetectingMedia() {
        handler.removeCallbacks(mediaDetectionRunnable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (requireActivity() is HomeActivity) {
            homeActivity = requireActivity() as HomeActivity
        }
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView: ")
        // Stopped before the view goes away so that no further script is sent to a WebView that no
        // longer exists.
        stopDetectingMedia()
        super.onDestroyView()
    }

    /**
     * Inspects the chosen media URL again with the page URL, cookies and referer, then fills in
     * the same WebMedia object before navigating.
     */
    override fun onDownloadVideoClicked(media: WebMedia?) {
        Log.d(TAG, "onDownloadVideoClicked:Media: ${media}")

        object : VideoDetectingThread(
            context, media?.url, currentHomeWebsite?.url ?: passedUrl, "",
            currentCookies, media?.referer
        ) {
            override fun onStartInspectingURL() {
            }

            override fun onFinishedInspectingURL(finished: Boolean) {
            }

            override fun onVideoFound(
                size: String?, type: String?, link: String?, name: String?, page: String?,
                chunked: Boolean, website: String?, audioOnly: Boolean, cookies: String?
            ) {


                Log.d(TAG, "onVideoFound: ")


                // Type, page, website and cookies are filled only when missing, a name replaces
                // the old one only if non-empty, while chunked and size are always overwritten by
                // the new inspection.
                if (media?.type == null) media?.type = type
                if (!name.isNullOrEmpty()) {
                    media?.name = name
                }
                if (media?.page == null) media?.page = page
                if (media?.website == null) media?.website = website
                if (media?.cookies == null) {
                    media?.cookies = currentCookies
                }

                media?.chunked = chunked

                media?.size = size

                handler.post {
                    // The user may have left the browser while the link was inspected.
                    if (!isAdded || findNavController().currentDestination?.id != R.id.homeBrowserFragment) return@post
                    val direction =
                        BrowserFragmentDirections.actionBrowserFragmentToDownloadConfirmBottomSheet(media)

                    findNavController().navigate(direction)
                }


            }
        }.start()
    }

    override fun onPause() {
        Log.d(TAG, "onPause: ")

        // Pausing and resuming the WebView with the fragment keeps page processing in step with
        // the fragment lifecycle.
        binding?.webView?.onPause()

        super.onPause()
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")

        binding?.webView?.onResume()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The arguments must be read before bindContent, because setupWebView picks the user agent
        // and start URL from these fields.
        currentHomeWebsite = args.homeWebsite
        passedUrl = args.url


        binding?.run {
            bindContent(this, viewModel.uiState, viewModel::processAction)
        }


    }

}
