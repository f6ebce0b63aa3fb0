/*
 * Fills three fields of a HomeFragment from providers: a grid layout manager, a native ads manager
 * and a b_2 value. injectMembers calls get() on each provider in that order and passes each result
 * to a static setter that assigns the field directly.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import androidx.recyclerview.widget.GridLayoutManager;

import app.nativeads.NativeAdsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import l1.b_2;

public final class HomeFragment_MembersInjector implements MembersInjector {
    /**
     * Raw providers, so each get() result is cast when injected. A provider of the wrong type
     * fails with ClassCastException only at injection time.
     */
    private final Provider billingClientProvider;
    private final Provider gridLayoutManagerProvider;
    private final Provider nativeAdsManagerProvider;

    /**
     * Parameters arrive as grid, ads, then billing, which differs from the field declaration
     * order.
     */
    public HomeFragment_MembersInjector(Provider gridLayoutManagerProvider, Provider nativeAdsManagerProvider, Provider billingClientProvider) {
        this.gridLayoutManagerProvider = gridLayoutManagerProvider;
        this.nativeAdsManagerProvider = nativeAdsManagerProvider;
        this.billingClientProvider = billingClientProvider;
    }

    public static MembersInjector create(Provider gridLayoutManagerProvider, Provider nativeAdsManagerProvider, Provider billingClientProvider) {
        return new HomeFragment_MembersInjector(gridLayoutManagerProvider, nativeAdsManagerProvider, billingClientProvider);
    }

    /**
     * Entry point for the untyped MembersInjector interface. Passing anything but a HomeFragment
     * throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((HomeFragment) o);
    }

    public void injectMembers(HomeFragment homeFragment) {
        injectGridLayoutManager(homeFragment, (GridLayoutManager) this.gridLayoutManagerProvider.get());
        injectNativeAdsManager(homeFragment, (NativeAdsManager) this.nativeAdsManagerProvider.get());
        injectBillingClient(homeFragment, (b_2) this.billingClientProvider.get());
    }

    /**
     * The static setters let one field be assigned on its own without the other providers.
     */
    public static void injectGridLayoutManager(HomeFragment homeFragment, GridLayoutManager gridLayoutManager) {
        homeFragment.gridLayoutManager = gridLayoutManager;
    }

    public static void injectNativeAdsManager(HomeFragment homeFragment, NativeAdsManager nativeAdsManager) {
        homeFragment.nativeAdsManager = nativeAdsManager;
    }

    public static void injectBillingClient(HomeFragment homeFragment, b_2 billingClient) {
        homeFragment.billingClient = billingClient;
    }
}
