/*
 * Builds the objects that activity-scoped injection needs, reading shared providers and use cases
 * from the AppComponent it was created with. injectHomeActivity fills a HomeActivity with an
 * interstitial ads manager and the main-thread Handler. createAdsManager is also called by
 * FragmentComponentImpl for its bottom sheets. createViewModelFactory collects one key per
 * ViewModel class into a class-keyed map and pairs it with a ComponentBuilder over the app and
 * retained components. No field changes after construction, and each call builds new managers and
 * factories.
 */
package app.di;

import adconfig.AdConfigSource;

import ads.interstitial.InterstitialAdsManager;

import android.app.Activity;
import android.os.Handler;

import builders.ComponentBuilder;

import checks.ArgumentChecks;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import factories.ViewModelFactories;

import modules.ActivityModule;

import java.util.Map;

import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity;
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.MainViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsViewModel_HiltModules;
import elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel_HiltModules;

public final class ActivityComponentImpl extends ActivityComponent {
  public final AppComponent appComponent;

  public final ActivityComponentImpl selfRef = this;

  public final RetainedComponentImpl retainedComponent;

  public final ActivityModule activityModule;
  public final Activity activity;

  public ActivityComponentImpl(AppComponent appComponent, RetainedComponentImpl retainedComponent,
      ActivityModule activityModule, Activity activity) {
    this.appComponent = appComponent;
    this.retainedComponent = retainedComponent;
    this.activityModule = activityModule;
    this.activity = activity;
  }

  /**
   * Each call gets a new InterstitialAdsManager from createAdsManager. The Handler is whatever
   * appComponent.mainHandlerProvider returns, cast to Handler, so that provider must yield a
   * Handler or this throws ClassCastException.
   */
  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    HomeActivity_MembersInjector.injectInterstitialAdsManager(homeActivity, createAdsManager());
    HomeActivity_MembersInjector.injectHandler(homeActivity, (Handler) appComponent.mainHandlerProvider.get());
  }

  /**
   * Keys are fully qualified ViewModel class names held as strings, one per ViewModel, each mapped
   * to the Boolean its KeyModule.provide returns. A name that does not match a class's package and
   * spelling exactly will not match that class when the map is looked up by Class.
   */
  public final ViewModelFactories createViewModelFactory() {
    // The 8 checked here and passed to newMapBuilder matches the eight put calls below, so keep it
    // in step when a ViewModel is added or removed.
    ArgumentChecks.requireNonNegative(8, "expectedSize");
    MapBuilder<String, Boolean> keysBuilder = MapBuilder.newMapBuilder(8);
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserViewModel",
        BrowserViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsViewModel",
        DownloadsViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsViewModel",
        FamilyAppsViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryViewModel",
        HistoryViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeViewModel",
        HomeViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.MainViewModel",
        MainViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsViewModel",
        SettingsViewModel_HiltModules.KeyModule.provide());
    keysBuilder.put("elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel",
        SplashViewModel_HiltModules.KeyModule.provide());
    Map<String, Boolean> keys = keysBuilder.build();
    // LazyClassKeyMap presents the string-keyed map as one keyed by Class, so the ViewModel
    // classes are matched by name rather than loaded up front.
    Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(keys);
    Object shared = ComponentBuilder.shared;
    ComponentBuilder componentBuilder = new ComponentBuilder(appComponent, 6, retainedComponent);
    return new ViewModelFactories(keyMap, 1, componentBuilder);
  }

  /**
   * Returns a new manager on every call, built from a fresh AdConfigSource over the app config use
   * case and the main Handler. Callers never share an instance through this method.
   */
  public final InterstitialAdsManager createAdsManager() {
    return new InterstitialAdsManager(new AdConfigSource(appComponent.createAppConfigUseCase()),
        (Handler) appComponent.mainHandlerProvider.get());

  }
}
