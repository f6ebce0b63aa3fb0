/*
 * Fills three fields of an InProgressFragment from typed providers: a wrap-content linear layout
 * manager, an InProgressAdapter and a native ads manager. injectMembers calls get() on each
 * provider in that order and passes each result to a static setter that assigns the field
 * directly.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress;

import javax.inject.Provider;

import app.nativeads.NativeAdsManager;

import dagger.MembersInjector;

import elverix.downloadervideo.vymate.vimate.vimate.ui.customviews.WrapContentLinearLayoutManager;

public final class InProgressFragment_MembersInjector implements MembersInjector<InProgressFragment> {
    private final Provider<InProgressAdapter> inProgressAdapterProvider;
    private final Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider;
    private final Provider<NativeAdsManager> nativeAdsManagerProvider;

    /**
     * The three provider types all differ, so passing them in the wrong order fails to compile.
     */
    public InProgressFragment_MembersInjector(Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider, Provider<InProgressAdapter> inProgressAdapterProvider, Provider<NativeAdsManager> nativeAdsManagerProvider) {
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
        this.inProgressAdapterProvider = inProgressAdapterProvider;
        this.nativeAdsManagerProvider = nativeAdsManagerProvider;
    }

    /**
     * Callers must pass providers in this same order.
     */
    public static MembersInjector<InProgressFragment> create(Provider<WrapContentLinearLayoutManager> linearLayoutManagerProvider, Provider<InProgressAdapter> inProgressAdapterProvider, Provider<NativeAdsManager> nativeAdsManagerProvider) {
        return new InProgressFragment_MembersInjector(linearLayoutManagerProvider, inProgressAdapterProvider, nativeAdsManagerProvider);
    }

    @Override
    public void injectMembers(InProgressFragment inProgressFragment) {
        // No null checks are made: whatever a provider returns, including null, is stored in the
        // field.
        injectLinearLayoutManager(inProgressFragment, this.linearLayoutManagerProvider.get());
        injectInProgressAdapter(inProgressFragment, this.inProgressAdapterProvider.get());
        injectNativeAdsManager(inProgressFragment, this.nativeAdsManagerProvider.get());
    }

    /**
     * The static setters let one field be assigned alone without the other providers.
     */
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
