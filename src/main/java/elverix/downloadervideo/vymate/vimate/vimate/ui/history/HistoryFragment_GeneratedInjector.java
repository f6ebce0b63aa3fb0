/*
 * Declares the single call a component uses to inject a HistoryFragment.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
