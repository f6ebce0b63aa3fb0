/*
 * Writes a layout manager and an adapter, each taken from its own provider, straight into a
 * FamilyAppsFragment's fields. A caller builds it with create, passing both providers. Each
 * injectMembers call then fetches one value from each provider and hands the values to the two
 * static setters. The setters can also be called alone to set a single field without going through
 * the providers.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import javax.inject.Provider;

import dagger.MembersInjector;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

public final class FamilyAppsFragment_MembersInjector implements MembersInjector<FamilyAppsFragment> {
  private final Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<FamilyAppsAdapter> familyAppsAdapterProvider;

  public FamilyAppsFragment_MembersInjector(
      Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider,
      Provider<FamilyAppsAdapter> familyAppsAdapterProvider) {
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.familyAppsAdapterProvider = familyAppsAdapterProvider;
  }

  public static MembersInjector<FamilyAppsFragment> create(
      Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider,
      Provider<FamilyAppsAdapter> familyAppsAdapterProvider) {
    return new FamilyAppsFragment_MembersInjector(linearLayoutManagerProvider, familyAppsAdapterProvider);
  }

  @Override
  public void injectMembers(FamilyAppsFragment instance) {
    // Each provider is asked anew on every call, and the layout manager is set before the adapter.
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    injectFamilyAppsAdapter(instance, familyAppsAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package; neither argument
   * is checked for null.
   */
  public static void injectFamilyAppsAdapter(FamilyAppsFragment instance,
      FamilyAppsAdapter familyAppsAdapter) {
    instance.familyAppsAdapter = familyAppsAdapter;
  }

  /**
   * Same direct assignment as the adapter setter, for the layout manager field.
   */
  public static void injectLinearLayoutManager(FamilyAppsFragment instance,
      WrapContentLinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
