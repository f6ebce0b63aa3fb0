/*
 * Holds two Hilt modules for SettingsViewModel: one binds it as a ViewModel and one provides its
 * key flag.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes a SettingsViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // A class literal is never null, so this always returns true.
      return SettingsViewModel.class != null;
    }
  }
}
