/*
 * Groups two nested holders for the family apps view model: KeyModule's provide always returns
 * true, and BindsModule declares an abstract mapping to ViewModel.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import androidx.lifecycle.ViewModel;

public final class FamilyAppsViewModel_HiltModules {
  private FamilyAppsViewModel_HiltModules() {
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

    public abstract ViewModel binds(FamilyAppsViewModel vm);
  }
}
