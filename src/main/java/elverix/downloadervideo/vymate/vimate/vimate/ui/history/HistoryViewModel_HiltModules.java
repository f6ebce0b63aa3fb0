/*
 * Groups two nested holders for the history view model: KeyModule's provide always returns true,
 * and BindsModule declares an abstract mapping to ViewModel.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import androidx.lifecycle.ViewModel;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HistoryViewModel vm);
  }
}
