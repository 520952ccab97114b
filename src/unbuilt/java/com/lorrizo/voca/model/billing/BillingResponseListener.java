/*
 * One listener class serves three Play Billing callbacks, and the owner's runtime type depends on
 * the role it is registered for. For product-details and purchase-update callbacks, the owner must
 * be a BillingManager; for purchase queries, it must be a SubscriptionCheckCallback. Each callback
 * casts the owner and forwards the result unchanged to a static handler. Registering an instance
 * in the wrong role therefore throws ClassCastException when the library calls back.
 */
package com.lorrizo.voca.model.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

public final class BillingResponseListener implements ProductDetailsResponseListener, PurchasesUpdatedListener, PurchasesResponseListener {

    // BillingManager or SubscriptionCheckCallback, depending on the listener role
    public final Object owner;

    public BillingResponseListener(Object obj) {
        this.owner = obj;
    }

    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // The result and the details object are forwarded as received. Checking the response code
        // is left to the handler.
        BillingManager$getVipPriceFroInit$1.handleProductDetailsResponse((BillingManager) this.owner, billingResult, queryProductDetailsResult);
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // The purchase list is forwarded untouched, including the null that Play Billing can send
        // when an update does not succeed.
        BillingManager.handlePurchasesUpdated((BillingManager) this.owner, billingResult, list);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // The owner here must be the callback that started the query, not the manager.
        BillingManager.handleQueryPurchasesResponse((BillingManager.SubscriptionCheckCallback) this.owner, billingResult, list);
    }
}
