/*
 * Fills a DownloadsFragment's nativeAdsManager and wrapContentLinearLayoutManager fields from two
 * Dagger Providers. The constructor or create stores the providers. Each injectMembers call takes
 * one get() from each and writes the results through the matching static setters, which callers
 * can also use directly.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import javax.inject.Provider;

import app.nativeads.NativeAdsManager;

import dagger.MembersInjector;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<NativeAdsManager> nativeAdsManagerProvider;

  private final Provider<WrapContentLinearLayoutManager> wrapContentLinearLayoutManagerProvider;

  public DownloadsFragment_MembersInjector(Provider<NativeAdsManager> nativeAdsManagerProvider,
      Provider<WrapContentLinearLayoutManager> wrapContentLinearLayoutManagerProvider) {
    this.nativeAdsManagerProvider = nativeAdsManagerProvider;
    this.wrapContentLinearLayoutManagerProvider = wrapContentLinearLayoutManagerProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<NativeAdsManager> nativeAdsManagerProvider,
      Provider<WrapContentLinearLayoutManager> wrapContentLinearLayoutManagerProvider) {
    return new DownloadsFragment_MembersInjector(nativeAdsManagerProvider, wrapContentLinearLayoutManagerProvider);
  }

  /**
   * The ads manager is set before the layout manager. get() runs on every call, so a provider
   * without a scope gives each fragment its own instances.
   */
  @Override
  public void injectMembers(DownloadsFragment instance) {
    injectNativeAdsManager(instance, nativeAdsManagerProvider.get());
    injectWrapContentLinearLayoutManager(instance, wrapContentLinearLayoutManagerProvider.get());
  }

  /**
   * Static, so a field can be set without an injector instance; it assigns the field directly with
   * no null check.
   */
  public static void injectNativeAdsManager(DownloadsFragment instance,
      NativeAdsManager nativeAdsManager) {
    instance.nativeAdsManager = nativeAdsManager;
  }

  /**
   * Works like injectNativeAdsManager, but for the layout manager field.
   */
  public static void injectWrapContentLinearLayoutManager(DownloadsFragment instance,
      WrapContentLinearLayoutManager wrapContentLinearLayoutManager) {
    instance.wrapContentLinearLayoutManager = wrapContentLinearLayoutManager;
  }
}
