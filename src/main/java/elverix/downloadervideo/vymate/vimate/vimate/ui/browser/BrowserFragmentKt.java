package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class BrowserFragmentKt {
    /**
     * 2000 milliseconds, that is 2 seconds; it is private and never read inside this class.
     */
    private static final long DETECT_MEDIA_DELAY = 2000;
}
