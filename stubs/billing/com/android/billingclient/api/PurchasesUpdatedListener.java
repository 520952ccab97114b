/* Stand-in for Google Play Billing Library 8 (the Play Store billing service cannot be had here): only what
 * the app calls. It never sells: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
