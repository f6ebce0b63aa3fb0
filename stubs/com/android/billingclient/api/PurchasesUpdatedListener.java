// Stand-in for Play Billing's purchases listener (Java, so callers may take List or MutableList).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
