/*
 * Sets a DetectedMediaBottomSheetFragment's interstitialAdsManager field from a Dagger Provider.
 * The constructor or create stores the provider. Each injectMembers call takes one get() from it
 * and writes the result through the static injectInterstitialAdsManager, which callers can also
 * use directly with an instance already in hand.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

import ads.interstitial.InterstitialAdsManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetectedMediaBottomSheetFragment_MembersInjector implements MembersInjector {
private final Provider<InterstitialAdsManager> interstitialAdsManagerProvider;
public DetectedMediaBottomSheetFragment_MembersInjector(
Provider<InterstitialAdsManager> interstitialAdsManagerProvider) {
this.interstitialAdsManagerProvider=interstitialAdsManagerProvider;
}
public static MembersInjector create(
Provider<InterstitialAdsManager> interstitialAdsManagerProvider) {
return new DetectedMediaBottomSheetFragment_MembersInjector(interstitialAdsManagerProvider);}
/**
 * The untyped overload casts and forwards, so any object that is not a
 * DetectedMediaBottomSheetFragment throws ClassCastException.
 */
@Override
public void injectMembers( Object instance) {
injectMembers((DetectedMediaBottomSheetFragment) instance);}
public void injectMembers( DetectedMediaBottomSheetFragment instance) {
injectInterstitialAdsManager(instance, interstitialAdsManagerProvider.get());}
public static void injectInterstitialAdsManager( DetectedMediaBottomSheetFragment instance, InterstitialAdsManager interstitialAdsManager) {
instance.interstitialAdsManager=interstitialAdsManager;}}
