package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import com.android.billingclient.api.BillingResult;

// Forwards a billing result to the fragment's purchase handling.
public final class PurchaseHandler {
    public final HomeFragment fragment;

    public PurchaseHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Passes the result on together with the fragment fixed at construction; no handling happens
     * here.
     */
    public final void handlePurchase(BillingResult billingResult) {
        this.fragment.checkAcknowledgeStatus(billingResult);
    }
}
