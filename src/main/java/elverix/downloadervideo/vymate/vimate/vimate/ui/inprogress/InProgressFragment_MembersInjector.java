package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress;

import app.nativeads.NativeAdsManager;

import v5.a_2;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

/**
 * Sets InProgressFragment's layout manager, adapter and native ads manager through direct field
 * writes, so those fields need package access.
 */
public final class InProgressFragment_MembersInjector implements a_2 {
    private final H5.a_2 inProgressAdapterProvider;
    private final H5.a_2 linearLayoutManagerProvider;
    private final H5.a_2 nativeAdsManagerProvider;

    /**
     * The constructor takes the layout manager first, then the adapter. The field declaration
     * order differs, so match providers by name, not by position.
     */
    public InProgressFragment_MembersInjector(H5.a_2 linearLayoutManagerProvider, H5.a_2 inProgressAdapterProvider, H5.a_2 nativeAdsManagerProvider) {
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
        this.inProgressAdapterProvider = inProgressAdapterProvider;
        this.nativeAdsManagerProvider = nativeAdsManagerProvider;
    }

    /**
     * Callers must pass providers in this same order. A mix-up only appears as a
     * ClassCastException when members are injected.
     */
    public static a_2 create(H5.a_2 linearLayoutManagerProvider, H5.a_2 inProgressAdapterProvider, H5.a_2 nativeAdsManagerProvider) {
        return new InProgressFragment_MembersInjector(linearLayoutManagerProvider, inProgressAdapterProvider, nativeAdsManagerProvider);
    }

    public void injectMembers(Object o) {
        injectMembers((InProgressFragment) o);
    }

    /**
     * Each call fetches new values from all three providers.
     */
    public void injectMembers(InProgressFragment inProgressFragment) {
        injectLinearLayoutManager(inProgressFragment, (WrapContentLinearLayoutManager) this.linearLayoutManagerProvider.get());
        injectInProgressAdapter(inProgressFragment, (InProgressAdapter) this.inProgressAdapterProvider.get());
        injectNativeAdsManager(inProgressFragment, (NativeAdsManager) this.nativeAdsManagerProvider.get());
    }

    public static void injectLinearLayoutManager(InProgressFragment inProgressFragment, WrapContentLinearLayoutManager wrapContentLinearLayoutManager) {
        inProgressFragment.linearLayoutManager = wrapContentLinearLayoutManager;
    }

    public static void injectInProgressAdapter(InProgressFragment inProgressFragment, InProgressAdapter inProgressAdapter) {
        inProgressFragment.inProgressAdapter = inProgressAdapter;
    }

    public static void injectNativeAdsManager(InProgressFragment inProgressFragment, NativeAdsManager nativeAdsManager) {
        inProgressFragment.nativeAdsManager = nativeAdsManager;
    }
}
