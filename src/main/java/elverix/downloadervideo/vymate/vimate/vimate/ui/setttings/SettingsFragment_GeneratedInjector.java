/*
 * Entry point that Hilt_SettingsFragment.inject casts its component to, in order to inject a
 * SettingsFragment.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
