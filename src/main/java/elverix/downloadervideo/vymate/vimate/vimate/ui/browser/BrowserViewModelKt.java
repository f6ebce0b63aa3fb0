package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class BrowserViewModelKt {
    /**
     * Private log tag that is never read inside this class.
     */
    private static final String TAG = "BrowserViewModel";
}
