package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class DownloadConfirmBottomSheetFragmentKt {
    /**
     * Private log tag that is never read inside this class.
     */
    private static final String TAG = "DownloadConfirmBottomSh";
}
