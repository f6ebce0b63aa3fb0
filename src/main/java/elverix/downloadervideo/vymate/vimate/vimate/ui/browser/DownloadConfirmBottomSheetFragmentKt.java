/*
 * Holds the log tag constant for the download confirmation bottom sheet.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public final class DownloadConfirmBottomSheetFragmentKt {
    /**
     * Log tag of DownloadConfirmBottomSheetFragment.
     */
    static final String TAG = "DownloadConfirmBottomSh";
}
