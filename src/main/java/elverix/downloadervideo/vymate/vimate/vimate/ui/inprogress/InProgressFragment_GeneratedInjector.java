/*
 * Lets Hilt_InProgressFragment hand an InProgressFragment to its component for injection.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress;

public interface InProgressFragment_GeneratedInjector {
    void injectInProgressFragment(InProgressFragment inProgressFragment);

}
