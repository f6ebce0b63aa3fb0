package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import v5.a_2;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

/**
 * Fills the fragment's two injected fields from the providers given at construction.
 */
public final class FamilyAppsFragment_MembersInjector implements a_2 {
  private final H5.a_2 linearLayoutManagerProvider;

  private final H5.a_2 familyAppsAdapterProvider;

  public FamilyAppsFragment_MembersInjector(
      H5.a_2 linearLayoutManagerProvider,
      H5.a_2 familyAppsAdapterProvider) {
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.familyAppsAdapterProvider = familyAppsAdapterProvider;
  }

  public static a_2 create(
      H5.a_2 linearLayoutManagerProvider,
      H5.a_2 familyAppsAdapterProvider) {
    return new FamilyAppsFragment_MembersInjector(linearLayoutManagerProvider, familyAppsAdapterProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point. Any instance that is not a FamilyAppsFragment fails here with
    // ClassCastException.
    injectMembers((FamilyAppsFragment) instance);
  }

  public void injectMembers(FamilyAppsFragment instance) {
    // Each provider is asked anew on every call, and the layout manager is set before the adapter.
    // A provider result of the wrong type throws ClassCastException at the cast.
    injectLinearLayoutManager(instance, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
    injectFamilyAppsAdapter(instance, (FamilyAppsAdapter) familyAppsAdapterProvider.get());
  }

  public static void injectFamilyAppsAdapter(FamilyAppsFragment instance,
      FamilyAppsAdapter familyAppsAdapter) {
    // Writes the field directly, so the field must be visible to this package.
    instance.familyAppsAdapter = familyAppsAdapter;
  }

  public static void injectLinearLayoutManager(FamilyAppsFragment instance,
      WrapContentLinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
