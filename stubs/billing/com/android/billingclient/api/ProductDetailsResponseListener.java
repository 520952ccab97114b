/* Stand-in for Google Play Billing Library 8 (the Play Store billing service cannot be had here): only what
 * the app calls. It never sells: see BillingClient. */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
