/*
 * Holds a single package-private constant string named TAG.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

public final class DetectedMediaBottomSheetFragmentKt {

   static final String TAG = "DetectedMediaBottomShee";
}
