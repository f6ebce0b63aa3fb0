/*
 * Holds two Hilt modules for SplashViewModel: one binds it as a ViewModel and one provides its key
 * flag.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.splash;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes a SplashViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // A class literal is never null, so this always returns true.
      return SplashViewModel.class != null;
    }
  }
}
