/*
 * Holds a private log tag for the family apps view model; nothing in this class reads it.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

public final class FamilyAppsViewModelKt {
  private static final String TAG = "FamilyAppsViewModel";
}
