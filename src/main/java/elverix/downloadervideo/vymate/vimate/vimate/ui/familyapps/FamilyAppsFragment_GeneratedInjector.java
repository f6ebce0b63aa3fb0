/*
 * Declares the one call a component uses to fill a FamilyAppsFragment's injected fields.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

public interface FamilyAppsFragment_GeneratedInjector {
  void injectFamilyAppsFragment(FamilyAppsFragment familyAppsFragment);
}
