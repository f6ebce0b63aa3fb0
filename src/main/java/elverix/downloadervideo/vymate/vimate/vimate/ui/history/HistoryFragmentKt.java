/*
 * Holds a private log tag for the history fragment that no code in this class reads.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

public final class HistoryFragmentKt {
  private static final String TAG = "HistoryFragment";
}
