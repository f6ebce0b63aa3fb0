/*
 * Application subclass that starts the ad SDKs and OneSignal push when the process is created,
 * then hands further startup work to two coroutines. The ad SDKs are Google Mobile Ads, Audience
 * Network and AppLovin with MAX mediation. Process-wide state lives in public static fields that
 * any component can read or overwrite, including the monetization data, the launch count, the init
 * flag and the ads consent flow. onCreate does not wait for the coroutines, so code that reads
 * state filled by them must not assume it is ready once onCreate returns.
 */
package elverix.downloadervideo.vymate.vimate.vimate;

import callbacks.SdkInitListener;

import app.di.AppConfigLoader;
import app.di.GeneratedApplication;
import app.di.PremiumCollector;
import app.SnapMateAppCompanion;

import adconfig.AdConfigSource;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.flow.Flow;
import flows.MutableValueFlow;
import flows.StateFlows;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase;

public final class SnapMateApp extends GeneratedApplication {

    public static MonetizationDataFirebase monetizationData;

    public static int launchCount;

    public static boolean isInitialized;

    public static Flow sharedPreferences;

    public static final SnapMateAppCompanion Companion = new SnapMateAppCompanion();

    /**
     * Starts as false. adsConsentStateView points to this same object, so a value written through
     * either name reaches collectors of both.
     */
    public static final MutableValueFlow adsConsentState = StateFlows.create(Boolean.FALSE);

    // Общий scope приложения: диспетчер + корневой Job.
    public static final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    public static final MutableValueFlow adsConsentStateView = adsConsentState;

    public AdConfigSource adsJob;
    public AdConfigSource initJob;
    /**
     * Both static helpers forward directly to MonetizationClickTracker, so callers can reach it
     * through the application class without holding a reference.
     */
    public static void trackClick() { app.di.MonetizationClickTracker.trackClick(); }
    public static void startAdLoop() { app.di.MonetizationClickTracker.startAdLoop(); }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Инициализация SDK рекламы.
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AppLovinSdk.initializeSdk(this, new SdkInitListener(5));
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        // Инициализация OneSignal.
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Both jobs run on appScope's IO dispatcher under its SupervisorJob, so an exception in
        // one does not cancel the other or the scope. The returned Jobs are not kept, so nothing
        // here can cancel or await them.
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumCollector(this, null));
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppConfigLoader(this, null));
    }

}
