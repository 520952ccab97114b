/*
 * Zero-argument function object that delivers a stored billing request's result through a
 * BillingManager static method. The two argument slots are held as Object and cast in invoke
 * according to the selector. The caller must therefore pair each selector with matching argument
 * types, or invoke throws ClassCastException. The three-argument constructor always uses the
 * billing-connection setup path.
 */
package com.lorrizo.voca.model.billing;

import com.android.billingclient.api.BillingResult;

import y5.a_2;

public final class PendingRequestInvoker implements a_2 {
    public final int selector;
    public final Object firstArg;
    public final BillingManager manager;
    public final Object secondArg;

    public PendingRequestInvoker(BillingResult billingResult, BillingManager billingManager, BillingManager$startBillingConnection$1 connectionListener) {
        // Selector 3 falls through to the default branch of invoke, which passes the setup result
        // and its listener to handleSetupFinished.
        this.selector = 3;
        this.firstArg = billingResult;
        this.manager = billingManager;
        this.secondArg = connectionListener;
    }

    /**
     * The expected pairs are: selector 0 takes a PendingPriceRequest and a String, 1 takes a
     * PendingRawPriceRequest and a Double, and 2 takes a PendingCurrencyRequest and a String.
     */
    public PendingRequestInvoker(BillingManager billingManager, Object obj, Object obj2, int selector) {
        this.selector = selector;
        this.manager = billingManager;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BillingManager.deliverPendingPrice(this.manager, (BillingManager.PendingPriceRequest) this.firstArg, (String) this.secondArg);
            case 1:
                return BillingManager.deliverPendingRawPrice(this.manager, (BillingManager.PendingRawPriceRequest) this.firstArg, (Double) this.secondArg);
            case 2:
                return BillingManager.deliverPendingCurrencySymbol(this.manager, (BillingManager.PendingCurrencyRequest) this.firstArg, (String) this.secondArg);
            default:
                // Any selector other than 0 to 2 ends here. A mismatched selector therefore fails
                // on these casts instead of being skipped.
                BillingResult billingResult = (BillingResult) this.firstArg;
                return BillingManager$startBillingConnection$1.handleSetupFinished(billingResult, this.manager, (BillingManager$startBillingConnection$1) this.secondArg);
        }
    }
}
