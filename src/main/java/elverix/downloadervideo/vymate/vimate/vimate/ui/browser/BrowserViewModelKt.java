package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class BrowserViewModelKt {
    /**
     * Log tag of BrowserViewModel.
     */
    static final String TAG = "BrowserViewModel";
}
