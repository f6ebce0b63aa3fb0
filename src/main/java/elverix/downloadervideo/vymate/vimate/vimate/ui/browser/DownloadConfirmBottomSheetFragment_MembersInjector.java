package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import ads.interstitial.InterstitialAdsManager;

import app.nativeads.NativeAdsManager;

public final class DownloadConfirmBottomSheetFragment_MembersInjector implements v5.a_2<DownloadConfirmBottomSheetFragment> {
    private final H5.a_2<InterstitialAdsManager> interstitialAdsManagerProvider;
    private final H5.a_2<NativeAdsManager> nativeAdsManagerProvider;

    /**
     * Native comes first and interstitial second, here and in create; keep callers in that order.
     */
    public DownloadConfirmBottomSheetFragment_MembersInjector(H5.a_2<NativeAdsManager> nativeAdsManagerProvider, H5.a_2<InterstitialAdsManager> interstitialAdsManagerProvider) {
        this.nativeAdsManagerProvider = nativeAdsManagerProvider;
        this.interstitialAdsManagerProvider = interstitialAdsManagerProvider;
    }

    public static v5.a_2<DownloadConfirmBottomSheetFragment> create(H5.a_2<NativeAdsManager> nativeAdsManagerProvider, H5.a_2<InterstitialAdsManager> interstitialAdsManagerProvider) {
        return new DownloadConfirmBottomSheetFragment_MembersInjector(nativeAdsManagerProvider, interstitialAdsManagerProvider);
    }

    @Override
    public void injectMembers(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment) {
        // The native ads manager is always set before the interstitial one, and each provider is
        // asked once per call.
        injectNativeAdsManager(downloadConfirmBottomSheetFragment, this.nativeAdsManagerProvider.get());
        injectInterstitialAdsManager(downloadConfirmBottomSheetFragment, this.interstitialAdsManagerProvider.get());
    }

    /**
     * Sets the field directly, so the fragment's interstitialAdsManager must stay visible to this
     * package.
     */
    public static void injectInterstitialAdsManager(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment, InterstitialAdsManager interstitialAdsManager) {
        downloadConfirmBottomSheetFragment.interstitialAdsManager = interstitialAdsManager;
    }

    /**
     * Same rule as above for nativeAdsManager.
     */
    public static void injectNativeAdsManager(DownloadConfirmBottomSheetFragment downloadConfirmBottomSheetFragment, NativeAdsManager nativeAdsManager) {
        downloadConfirmBottomSheetFragment.nativeAdsManager = nativeAdsManager;
    }
}
