/*
 * Dagger MembersInjector that fills HomeActivity's interstitial ad manager and Handler fields from
 * two Providers.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui;

import android.os.Handler;

import ads.interstitial.InterstitialAdsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<InterstitialAdsManager> interstitialAdsManagerProvider;

  private final Provider<Handler> handlerProvider;

  public HomeActivity_MembersInjector(Provider<InterstitialAdsManager> interstitialAdsManagerProvider,
      Provider<Handler> handlerProvider) {
    this.interstitialAdsManagerProvider = interstitialAdsManagerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<InterstitialAdsManager> interstitialAdsManagerProvider,
      Provider<Handler> handlerProvider) {
    return new HomeActivity_MembersInjector(interstitialAdsManagerProvider, handlerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each call asks both providers for a value through get(), so whether activities share
    // instances depends on the providers' scoping. The ad manager is set before the handler.
    injectInterstitialAdsManager(instance, interstitialAdsManagerProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  // The static setters write the fields directly, so the fields must be visible from this package.
  // Generated component code can call them without building an injector.
  public static void injectInterstitialAdsManager(HomeActivity instance,
      InterstitialAdsManager interstitialAdsManager) {
    instance.interstitialAdsManager = interstitialAdsManager;
  }

  public static void injectHandler(HomeActivity instance, Handler handler) {
    instance.handler = handler;
  }
}
