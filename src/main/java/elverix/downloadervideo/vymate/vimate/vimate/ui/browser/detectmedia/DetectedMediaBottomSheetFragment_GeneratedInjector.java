/*
 * Hilt_DetectedMediaBottomSheetFragment.inject casts its component to this interface and passes
 * itself here to have its fields filled.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

public interface DetectedMediaBottomSheetFragment_GeneratedInjector {
   void injectDetectedMediaBottomSheetFragment(DetectedMediaBottomSheetFragment detectedMediaBottomSheetFragment);
}
