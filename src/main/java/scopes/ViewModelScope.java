/*
 * Builds the map that Hilt's view-model factory uses to find each view model's provider, taking
 * the providers from the generated component implementation. The factory looks up the requested
 * class here, so a view model without an entry cannot be created through it. A new view model
 * needs both a put below and a matching provider field on the component.
 */
package scopes;

import androidx.lifecycle.ViewModel;

import app.di.ViewModelComponentImpl;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import elverix.downloadervideo.vymate.vimate.vimate.ui.MainViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.browser.BrowserViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.downloads.DownloadsViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps.FamilyAppsViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.history.HistoryViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.home.HomeViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.setttings.SettingsViewModel;
import elverix.downloadervideo.vymate.vimate.vimate.ui.splash.SplashViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/** Hilt's ViewModelComponent with the view-model map entry point, in the order of ActivityComponentImpl's keys. */
public interface ViewModelScope extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Every implementor must be a ViewModelComponentImpl, whose provider fields fill the map.
        ViewModelComponentImpl component = (ViewModelComponentImpl) this;
        // Raw types let each provider field be stored as a Provider<ViewModel> value without
        // per-entry casts.
        Map map = new HashMap(8);
        map.put(BrowserViewModel.class, component.browserViewModelProvider);
        map.put(DownloadsViewModel.class, component.downloadsViewModelProvider);
        map.put(FamilyAppsViewModel.class, component.familyAppsViewModelProvider);
        map.put(HistoryViewModel.class, component.historyViewModelProvider);
        map.put(HomeViewModel.class, component.homeViewModelProvider);
        map.put(MainViewModel.class, component.mainViewModelProvider);
        map.put(SettingsViewModel.class, component.settingsViewModelProvider);
        map.put(SplashViewModel.class, component.splashViewModelProvider);
        // A fresh map is built on every call.
        return map;
    }

    @Override
    default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so the factory has no assisted entries to use.
        return Collections.emptyMap();
    }
}
