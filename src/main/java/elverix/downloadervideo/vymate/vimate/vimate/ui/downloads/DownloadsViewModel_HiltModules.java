/*
 * Groups two Hilt module classes for DownloadsViewModel; both constructors are private, so only
 * their static or abstract members are used.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import androidx.lifecycle.ViewModel;

public final class DownloadsViewModel_HiltModules {
  private DownloadsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; read through DownloadsViewModel_HiltModules_KeyModule_ProvideFactory.
     */
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds a DownloadsViewModel as a plain ViewModel.
     */
    public abstract ViewModel binds(DownloadsViewModel vm);
  }
}
