/*
 * Injects dependencies into each fragment and bottom sheet, with one inject method per fragment
 * type. The methods draw on three sources. The AppComponent supplies the main Handler and the app
 * config use case. The parent ActivityComponentImpl supplies interstitial ads managers. Three
 * providers built in the constructor supply a linear layout manager, a grid layout manager and a
 * billing manager. Native ads managers and list adapters are created anew on every injection
 * rather than taken from a provider.
 */
package app.di;

import adconfig.AdConfigSource;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.nativeads.NativeAdsManager;

import billing.BillingManager;

import dagger.hilt.internal.GeneratedComponent;

import java.util.ArrayList;

import java.util.Collections;

import modules.SharedModule;

import providers.CachingProvider;
import providers.Provider;

import scopes.FragmentScope;

import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.DownloadConfirmBottomSheetFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.DownloadConfirmBottomSheetFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.DownloadConfirmBottomSheetFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia.DetectedMediaBottomSheetFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia.DetectedMediaBottomSheetFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia.DetectedMediaBottomSheetFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsAdapter;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressAdapter;
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressFragment_GeneratedInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress.InProgressFragment_MembersInjector;
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsFragment;
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsFragment_GeneratedInjector;

public final class FragmentComponentImpl implements FragmentScope, GeneratedComponent, BrowserFragment_GeneratedInjector, DownloadConfirmBottomSheetFragment_GeneratedInjector, DetectedMediaBottomSheetFragment_GeneratedInjector, DownloadsFragment_GeneratedInjector, FamilyAppsFragment_GeneratedInjector, HistoryFragment_GeneratedInjector, HomeFragment_GeneratedInjector, InProgressFragment_GeneratedInjector, SettingsFragment_GeneratedInjector {
  public final AppComponent appComponent;

  /**
   * Parent activity component; its createAdsManager supplies every interstitial ads manager
   * injected here.
   */
  public final ActivityComponentImpl activityComponent;

  public final SharedModule sharedModule;
  /**
   * Holds the Fragment this component was built for, not a fragment manager, despite the field
   * name.
   */
  public final Fragment fragmentManager;

  /**
   * Each provider is read back with a cast at its use sites. This one is cast to
   * WrapContentLinearLayoutManager, the grid one to GridLayoutManager and the billing one to
   * BillingManager. The object FragmentScopedProvider returns for each index must have that type,
   * or injection throws ClassCastException.
   */
  public final Provider linearLayoutManagerProvider;

  public final Provider gridLayoutManagerProvider;

  public final Provider billingClientProvider;

  public FragmentComponentImpl(AppComponent appComponent,
      RetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent,
      SharedModule sharedModule, Fragment fragmentManager) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.sharedModule = sharedModule;
    this.fragmentManager = fragmentManager;
    // The providers are built after the other fields are assigned because each receives this along
    // with the app and activity components. Indices 0, 1 and 2 select the object
    // FragmentScopedProvider creates, and CachingProvider.of wraps each one.
    this.linearLayoutManagerProvider = CachingProvider.of(new FragmentScopedProvider(appComponent, activityComponent, this, 0));
    this.gridLayoutManagerProvider = CachingProvider.of(new FragmentScopedProvider(appComponent, activityComponent, this, 1));
    this.billingClientProvider = CachingProvider.of(new FragmentScopedProvider(appComponent, activityComponent, this, 2));
  }

  @Override
  public final void injectBrowserFragment(BrowserFragment browserFragment) {
    // BrowserFragment receives only the main Handler; no ads or layout objects are injected into
    // it.
    BrowserFragment_MembersInjector.injectHandler(browserFragment, (Handler) appComponent.mainHandlerProvider.get());
  }

  @Override
  public final void injectDownloadConfirmBottomSheetFragment(
      DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment) {
    // Both managers are new objects for this sheet. The native one is built here from a fresh
    // AdConfigSource, and the interstitial one comes from the activity component.
    DownloadConfirmBottomSheetFragment_MembersInjector.injectNativeAdsManager(downloadConfirmBottomSheetFragment, new NativeAdsManager(new AdConfigSource(appComponent.createAppConfigUseCase())));
    DownloadConfirmBottomSheetFragment_MembersInjector.injectInterstitialAdsManager(downloadConfirmBottomSheetFragment, activityComponent.createAdsManager());
  }

  @Override
  public final void injectDetectedMediaBottomSheetFragment(
      DetectedMediaBottomSheetFragment DetectedMediaBottomSheetFragment) {
    DetectedMediaBottomSheetFragment_MembersInjector.injectInterstitialAdsManager(DetectedMediaBottomSheetFragment, activityComponent.createAdsManager());
  }

  @Override
  public final void injectDownloadsFragment(DownloadsFragment downloadsFragment) {
    DownloadsFragment_MembersInjector.injectNativeAdsManager(downloadsFragment, new NativeAdsManager(new AdConfigSource(appComponent.createAppConfigUseCase())));
    DownloadsFragment_MembersInjector.injectWrapContentLinearLayoutManager(downloadsFragment, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
  }

  @Override
  public final void injectFamilyAppsFragment(FamilyAppsFragment familyAppsFragment) {
    FamilyAppsFragment_MembersInjector.injectLinearLayoutManager(familyAppsFragment, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
    // FamilyAppsAdapter starts with the immutable Collections.emptyList(), whereas
    // InProgressAdapter below gets a new mutable ArrayList.
    FamilyAppsFragment_MembersInjector.injectFamilyAppsAdapter(familyAppsFragment, new FamilyAppsAdapter(Collections.emptyList()));
  }

  @Override
  public final void injectHistoryFragment(HistoryFragment historyFragment) {
    HistoryFragment_MembersInjector.injectLinearLayoutManager(historyFragment, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
  }

  @Override
  public final void injectHomeFragment(HomeFragment homeFragment) {
    // gridLayoutManagerProvider and billingClientProvider are read only in this method; the native
    // ads manager is built fresh, as in the other fragments.
    HomeFragment_MembersInjector.injectGridLayoutManager(homeFragment, (GridLayoutManager) gridLayoutManagerProvider.get());
    HomeFragment_MembersInjector.injectNativeAdsManager(homeFragment, new NativeAdsManager(new AdConfigSource(appComponent.createAppConfigUseCase())));
    HomeFragment_MembersInjector.injectBillingClient(homeFragment, (BillingManager) billingClientProvider.get());
  }

  @Override
  public final void injectInProgressFragment(InProgressFragment inProgressFragment) {
    InProgressFragment_MembersInjector.injectLinearLayoutManager(inProgressFragment, (WrapContentLinearLayoutManager) linearLayoutManagerProvider.get());
    // Each injection gets its own adapter over a new empty ArrayList, so no list is shared between
    // fragments.
    InProgressFragment_MembersInjector.injectInProgressAdapter(inProgressFragment, new InProgressAdapter(new ArrayList<>()));
    InProgressFragment_MembersInjector.injectNativeAdsManager(inProgressFragment, new NativeAdsManager(new AdConfigSource(appComponent.createAppConfigUseCase())));
  }

  /**
   * The method is empty because SettingsFragment has nothing to inject, but it must stay to
   * implement SettingsFragment_GeneratedInjector.
   */
  @Override
  public final void injectSettingsFragment(SettingsFragment settingsFragment) {
  }
}
