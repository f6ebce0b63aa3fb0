/*
 * Flow collector that copies each emitted Boolean into SnapMateApp.isInitialized, the flag
 * MonetizationClickTracker checks before acting on clicks.
 */
package app.di;

import kotlin.coroutines.Continuation;

import flows.FlowCollector;

import results.Unit;

import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp;

public final class MonetizationFlowCollector implements FlowCollector {

    public static final MonetizationFlowCollector INSTANCE = new MonetizationFlowCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A non-Boolean value throws ClassCastException. The method returns Unit at once without
        // suspending.
        SnapMateApp.isInitialized = ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
