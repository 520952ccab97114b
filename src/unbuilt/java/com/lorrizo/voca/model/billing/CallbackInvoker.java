/*
 * Function object that gives a price, currency-symbol or raw-price callback its empty result
 * through a BillingManager helper. The selector chooses which helper runs, and the stored argument
 * must be the callback type that selector casts to.
 */
package com.lorrizo.voca.model.billing;

import y5.a_2;

public final class CallbackInvoker implements a_2 {
    public final int selector;
    public final Object callbackArg;

    public CallbackInvoker(Object obj, int selector) {
        this.selector = selector;
        this.callbackArg = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BillingManager.deliverEmptyPrice((BillingManager.PriceCallback) this.callbackArg);
            case 1:
                return BillingManager.deliverEmptyCurrencySymbol((BillingManager.CurrencySymbolCallback) this.callbackArg);
            // Every selector other than 0 and 1 treats the argument as a RawPriceCallback.
            default:
                return BillingManager.deliverEmptyRawPrice((BillingManager.RawPriceCallback) this.callbackArg);
        }
    }
}
