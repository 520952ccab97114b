/*
 * Function object that passes a stored string to a subscription-time callback. Selector 0 calls
 * deliverSubscriptionTime and every other selector calls deliverSubscriptionTimeText, both with
 * the same text captured at construction.
 */
package com.lorrizo.voca.model.billing;

import y5.a_2;

public final class SubscriptionTimeTextInvoker implements a_2 {
    public final int selector;
    public final BillingManager.SubscriptionTimeCallback callback;
    public final String text;

    public SubscriptionTimeTextInvoker(BillingManager.SubscriptionTimeCallback subscriptionTimeCallback, String str, int selector) {
        this.selector = selector;
        this.callback = subscriptionTimeCallback;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BillingManager.deliverSubscriptionTime(this.callback, this.text);
            default:
                return BillingManager.deliverSubscriptionTimeText(this.callback, this.text);
        }
    }
}
