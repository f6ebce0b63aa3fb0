/*
 * Declares the single method a component implements to inject a
 * DownloadConfirmBottomSheetFragment.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

public interface DownloadConfirmBottomSheetFragment_GeneratedInjector {
    void injectDownloadConfirmBottomSheetFragment(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment);
}
