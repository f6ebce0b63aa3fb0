/*
 * Holds the two Hilt module classes for MainViewModel: an abstract binding of MainViewModel as a
 * ViewModel, and a key module whose provide always returns true.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
