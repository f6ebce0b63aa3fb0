package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class BrowserFragmentKt {
    /**
     * 2000 milliseconds, that is 2 seconds, between two rounds of the browser's media detection.
     */
    static final long DETECT_MEDIA_DELAY = 2000;
}
