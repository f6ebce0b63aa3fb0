package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

/**
 * Fills the fragment's single injected field, the layout manager.
 */
public final class HistoryFragment_MembersInjector implements v5.a_2 {
  private final H5.a_2 linearLayoutManagerProvider;

  public HistoryFragment_MembersInjector(
      H5.a_2 linearLayoutManagerProvider) {
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static v5.a_2 create(
      H5.a_2 linearLayoutManagerProvider) {
    return new HistoryFragment_MembersInjector(linearLayoutManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point. Any instance that is not a HistoryFragment fails here with
    // ClassCastException.
    injectMembers((HistoryFragment) instance);
  }

  public void injectMembers(HistoryFragment instance) {
    // Asks the provider anew on each call. A result that is not a WrapContentLinearLayoutManager
    // throws at the cast.
    injectLinearLayoutManager(instance, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
  }

  public static void injectLinearLayoutManager(HistoryFragment instance,
      WrapContentLinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }
}
