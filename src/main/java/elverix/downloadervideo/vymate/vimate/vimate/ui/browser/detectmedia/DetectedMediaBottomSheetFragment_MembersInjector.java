package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

import ads.interstitial.InterstitialAdsManager;

import v5.a_2;

/**
 * The ads manager is fetched from the provider again on every injectMembers call, not cached here.
 */
public final class DetectedMediaBottomSheetFragment_MembersInjector implements a_2 {
private final H5.a_2 interstitialAdsManagerProvider;
public DetectedMediaBottomSheetFragment_MembersInjector(
H5.a_2 interstitialAdsManagerProvider) {
this.interstitialAdsManagerProvider=interstitialAdsManagerProvider;
}
public static a_2 create(
H5.a_2 interstitialAdsManagerProvider) {
return new DetectedMediaBottomSheetFragment_MembersInjector(interstitialAdsManagerProvider);}
@Override
public void injectMembers( Object instance) {
// Any instance that is not a DetectedMediaBottomSheetFragment fails the cast with
// ClassCastException.
injectMembers((DetectedMediaBottomSheetFragment) instance);}
public void injectMembers( DetectedMediaBottomSheetFragment instance) {
injectInterstitialAdsManager(instance,(InterstitialAdsManager) interstitialAdsManagerProvider.get());}
public static void injectInterstitialAdsManager( DetectedMediaBottomSheetFragment instance, InterstitialAdsManager interstitialAdsManager) {
instance.interstitialAdsManager=interstitialAdsManager;}}
