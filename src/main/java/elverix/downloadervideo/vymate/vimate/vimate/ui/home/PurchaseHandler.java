package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import l1.h_2;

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
    public final void handlePurchase(h_2 billingResult) {
        HomeFragment$handlePurchase$2.onAcknowledgePurchaseResult(this.fragment, billingResult);
    }
}
