/*
 * Exposes KeyModule's constant true result as a Factory of Boolean. create always returns the one
 * shared instance held in InstanceHolder, which the JVM initializes on first access. get autoboxes
 * whatever provide returns.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import dagger.internal.Factory;

public final class FamilyAppsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilyAppsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyAppsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final FamilyAppsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyAppsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
