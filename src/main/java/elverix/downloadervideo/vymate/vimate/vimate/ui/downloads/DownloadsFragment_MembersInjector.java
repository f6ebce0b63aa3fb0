package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import app.nativeads.NativeAdsManager;

import v5.a_2;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

/**
 * Fills two fields of DownloadsFragment, each from its own provider on every injectMembers call.
 */
public final class DownloadsFragment_MembersInjector implements a_2 {
  private final H5.a_2 nativeAdsManagerProvider;

  private final H5.a_2 wrapContentLinearLayoutManagerProvider;

  public DownloadsFragment_MembersInjector(H5.a_2 nativeAdsManagerProvider,
      H5.a_2 wrapContentLinearLayoutManagerProvider) {
    this.nativeAdsManagerProvider = nativeAdsManagerProvider;
    this.wrapContentLinearLayoutManagerProvider = wrapContentLinearLayoutManagerProvider;
  }

  public static a_2 create(
      H5.a_2 nativeAdsManagerProvider,
      H5.a_2 wrapContentLinearLayoutManagerProvider) {
    return new DownloadsFragment_MembersInjector(nativeAdsManagerProvider, wrapContentLinearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((DownloadsFragment) instance);
  }

  /**
   * The two setters are independent, so their order carries no dependency.
   */
  public void injectMembers(DownloadsFragment instance) {
    injectNativeAdsManager(instance, (NativeAdsManager) nativeAdsManagerProvider.get());
    injectWrapContentLinearLayoutManager(instance, (WrapContentLinearLayoutManager) wrapContentLinearLayoutManagerProvider.get());
  }

  public static void injectNativeAdsManager(DownloadsFragment instance,
      NativeAdsManager nativeAdsManager) {
    instance.nativeAdsManager = nativeAdsManager;
  }

  public static void injectWrapContentLinearLayoutManager(DownloadsFragment instance,
      WrapContentLinearLayoutManager wrapContentLinearLayoutManager) {
    instance.wrapContentLinearLayoutManager = wrapContentLinearLayoutManager;
  }
}
