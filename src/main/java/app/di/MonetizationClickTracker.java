package app.di;

import android.util.Log;

import coroutines.CoroutineLauncher;

import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp;
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase;

public final class MonetizationClickTracker {

    /**
     * The counter is raised before any check. It keeps climbing while clicks are disabled by -1 or
     * while isInitialized is true.
     */
    public static void trackClick() {
        Log.d("SnapMateApp", "onClickDetected: " + ++SnapMateApp.launchCount);
        MonetizationDataFirebase monetizationDataFirebase = SnapMateApp.monetizationData;
        if (monetizationDataFirebase != null) {
            Integer clicksCount = monetizationDataFirebase.getClicksCount();
            // A configured count of -1 means clicks never trigger the action
            if (clicksCount != null && clicksCount.intValue() == -1) {
                return;
            }
        }
        // A missing config or a null count gives a threshold of 0, so every click fires. With a
        // count of 3, the third click since the last reset fires.
        if (!SnapMateApp.isInitialized) {
            int clicks = SnapMateApp.launchCount;
            MonetizationDataFirebase monetizationDataFirebase2 = SnapMateApp.monetizationData;
            Integer clicksCount;
            int threshold;
            if (monetizationDataFirebase2 != null && (clicksCount = monetizationDataFirebase2.getClicksCount()) != null) {
                threshold = clicksCount;
            } else {
                threshold = 0;
            }
            if (clicks >= threshold) {
                // The counter is reset before the launch, so the next round counts from zero.
                SnapMateApp.launchCount = 0;
                CoroutineLauncher.launch(SnapMateApp.appScope, null, 0, new EmitTrueSuspend(2, null), 3);
            }
        }
    }

    public static void startAdLoop() {
        CoroutineLauncher.launch(SnapMateApp.appScope, null, 0, new EmitFalseSuspend(2, null), 3);
    }

}
