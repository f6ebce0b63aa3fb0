/*
 * Sets a HistoryFragment's layout manager field from a provider. create wraps the provider in a
 * new injector, and each injectMembers call takes one value from it and assigns it through the
 * static setter.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider;

  public HistoryFragment_MembersInjector(
      Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider) {
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider) {
    return new HistoryFragment_MembersInjector(linearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Asks the provider anew on each call.
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
  }

  /**
   * Writes the field directly, with no null check; it can be called alone to set the field without
   * the provider.
   */
  public static void injectLinearLayoutManager(HistoryFragment instance,
      WrapContentLinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
