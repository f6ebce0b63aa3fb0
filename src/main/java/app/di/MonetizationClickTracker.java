/*
 * Counts user clicks in SnapMateApp.launchCount. Once the count reaches the configured clicksCount
 * while SnapMateApp.isInitialized is false, it resets the count and launches EmitTrueSuspend on
 * SnapMateApp.appScope. startAdLoop launches EmitFalseSuspend there. All of this state is static
 * on SnapMateApp and is shared with MonetizationFlowCollector, which writes isInitialized.
 */
package app.di;

import android.util.Log;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp;
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase;

public final class MonetizationClickTracker {

    public static void trackClick() {
        // The pre-increment runs before the -1 check, so the counter grows on every click, even
        // when clicks are disabled or isInitialized is true.
        Log.d("SnapMateApp", "onClickDetected: " + ++SnapMateApp.launchCount);
        MonetizationDataFirebase monetizationDataFirebase = SnapMateApp.monetizationData;
        if (monetizationDataFirebase != null) {
            Integer clicksCount = monetizationDataFirebase.getClicksCount();
            // A configured count of -1 means clicks never trigger the action
            if (clicksCount != null && clicksCount.intValue() == -1) {
                return;
            }
        }
        if (!SnapMateApp.isInitialized) {
            int clicks = SnapMateApp.launchCount;
            MonetizationDataFirebase monetizationDataFirebase2 = SnapMateApp.monetizationData;
            Integer clicksCount;
            int threshold;
            if (monetizationDataFirebase2 != null && (clicksCount = monetizationDataFirebase2.getClicksCount()) != null) {
                threshold = clicksCount;
            } else {
                // With no config or no clicksCount the threshold is 0, so every click passes the
                // check below and resets the counter.
                threshold = 0;
            }
            // Example: with clicksCount 3, clicks 1 and 2 do nothing. The third click makes clicks
            // equal 3, which passes, resets the count to 0 and launches the coroutine.
            if (clicks >= threshold) {
                SnapMateApp.launchCount = 0;
                BuildersKt.launch(SnapMateApp.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitTrueSuspend(2, null));
            }
        }
    }

    public static void startAdLoop() {
        BuildersKt.launch(SnapMateApp.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFalseSuspend(2, null));
    }

}
