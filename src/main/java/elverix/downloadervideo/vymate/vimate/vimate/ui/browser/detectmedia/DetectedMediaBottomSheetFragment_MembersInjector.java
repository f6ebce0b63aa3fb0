package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

import ads.interstitial.InterstitialAdsManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The ads manager is fetched from the provider again on every injectMembers call, not cached here.
 */
public final class DetectedMediaBottomSheetFragment_MembersInjector implements MembersInjector {
private final Provider interstitialAdsManagerProvider;
public DetectedMediaBottomSheetFragment_MembersInjector(
Provider interstitialAdsManagerProvider) {
this.interstitialAdsManagerProvider=interstitialAdsManagerProvider;
}
public static MembersInjector create(
Provider interstitialAdsManagerProvider) {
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
