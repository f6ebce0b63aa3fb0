/*
 * Lists the sites offered on the home screen, each with a start URL, icon, colour, an optional
 * script to inject and, for Facebook, a user agent. The script sets a window flag, so injecting it
 * twice on one page still registers one listener. It listens in the capture phase because media
 * play events do not bubble up to the document. It reports the video's current or declared source,
 * the page title, the poster and the page URL.
 */
package websites

import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.HomeWebsite

object HomeWebsites {
    // Attached once per page: every video that starts playing is reported to the MediaDetection interface.
    private const val VIDEO_PLAY_DETECTION_SCRIPT =
        "(function(){if(window.mediaDetectionAttached)return;window.mediaDetectionAttached=true;" +
            "document.addEventListener('play',function(e){var v=e.target;if(v&&v.tagName==='VIDEO'){" +
            "MediaDetection.onMediaDetected(v.currentSrc||v.src,document.title,v.poster||'',location.href);}},true);})();"

    // Facebook serves its plain mobile pages (progressive fbcdn videos) to a mobile Chrome, not to a WebView agent.
    private const val MOBILE_CHROME_USER_AGENT =
        "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

    /**
     * Twitter and the sites below it pass null for the script, so only Facebook and Instagram
     * carry the detection script.
     */
    val list: List<HomeWebsite> = listOf(
        HomeWebsite("facebook", "Facebook", "https://m.facebook.com", R.drawable.ic_facebook, "#1877F2",
            VIDEO_PLAY_DETECTION_SCRIPT, MOBILE_CHROME_USER_AGENT),
        HomeWebsite("instagram", "Instagram", "https://www.instagram.com", R.drawable.ic_instagram, "#E1306C",
            VIDEO_PLAY_DETECTION_SCRIPT),
        HomeWebsite("twitter", "Twitter", "https://mobile.twitter.com", R.drawable.ic_twitter, "#1DA1F2", null),
        HomeWebsite("dailymotion", "Dailymotion", "https://www.dailymotion.com", R.drawable.ic_dailymotion, "#0066DC", null),
        HomeWebsite("vimeo", "Vimeo", "https://vimeo.com", R.drawable.ic_vimeo, "#1AB7EA", null),
        HomeWebsite("metacafe", "Metacafe", "https://www.metacafe.com", R.drawable.ic_metacafe, "#F47B20", null),
        HomeWebsite("myspace", "Myspace", "https://myspace.com", R.drawable.ic_myspace, "#313131", null),
    )
}
