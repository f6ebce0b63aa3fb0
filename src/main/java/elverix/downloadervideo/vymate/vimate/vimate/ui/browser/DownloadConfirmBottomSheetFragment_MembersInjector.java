/*
 * Fills the two ad manager fields of a DownloadConfirmBottomSheetFragment from providers. The
 * constructor and create take the native-ads provider first and the interstitial provider second.
 * On each call, injectMembers asks each provider for one object and sets the native ads manager
 * and then the interstitial ads manager through the two static helpers.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import ads.interstitial.InterstitialAdsManager;

import app.nativeads.NativeAdsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadConfirmBottomSheetFragment_MembersInjector implements MembersInjector<DownloadConfirmBottomSheetFragment> {
    private final Provider<InterstitialAdsManager> interstitialAdsManagerProvider;
    private final Provider<NativeAdsManager> nativeAdsManagerProvider;

    /**
     * Argument order is native then interstitial, matching create; the fields themselves are
     * declared in the opposite order.
     */
    public DownloadConfirmBottomSheetFragment_MembersInjector(Provider<NativeAdsManager> nativeAdsManagerProvider, Provider<InterstitialAdsManager> interstitialAdsManagerProvider) {
        this.nativeAdsManagerProvider = nativeAdsManagerProvider;
        this.interstitialAdsManagerProvider = interstitialAdsManagerProvider;
    }

    public static MembersInjector<DownloadConfirmBottomSheetFragment> create(Provider<NativeAdsManager> nativeAdsManagerProvider, Provider<InterstitialAdsManager> interstitialAdsManagerProvider) {
        return new DownloadConfirmBottomSheetFragment_MembersInjector(nativeAdsManagerProvider, interstitialAdsManagerProvider);
    }

    @Override
    public void injectMembers(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment) {
        injectNativeAdsManager(downloadConfirmBottomSheetFragment, this.nativeAdsManagerProvider.get());
        injectInterstitialAdsManager(downloadConfirmBottomSheetFragment, this.interstitialAdsManagerProvider.get());
    }

    /**
     * Assigns the field directly, so a caller that already holds a manager can use this method, or
     * injectNativeAdsManager, without any provider.
     */
    public static void injectInterstitialAdsManager(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment, InterstitialAdsManager interstitialAdsManager) {
        downloadConfirmBottomSheetFragment.interstitialAdsManager = interstitialAdsManager;
    }

    public static void injectNativeAdsManager(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment, NativeAdsManager nativeAdsManager) {
        downloadConfirmBottomSheetFragment.nativeAdsManager = nativeAdsManager;
    }
}
