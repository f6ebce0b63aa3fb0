/*
 * Holds only a private log tag constant and no other members.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

public final class HomeViewModelKt {
    private static final String TAG = "HomeViewModel";
}
