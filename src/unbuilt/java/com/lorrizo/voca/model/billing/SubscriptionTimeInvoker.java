/*
 * Function object that gives a subscription-time callback a result that carries no value. Selector
 * 0 delivers no subscription, 1 delivers a failure, and any other selector delivers an unknown
 * result, each through its own BillingManager helper.
 */
package com.lorrizo.voca.model.billing;

import y5.a_2;

public final class SubscriptionTimeInvoker implements a_2 {
    public final int selector;
    public final BillingManager.SubscriptionTimeCallback callback;

    public SubscriptionTimeInvoker(BillingManager.SubscriptionTimeCallback subscriptionTimeCallback, int selector) {
        this.selector = selector;
        this.callback = subscriptionTimeCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BillingManager.deliverNoSubscriptionTime(this.callback);
            case 1:
                return BillingManager.deliverSubscriptionTimeFailure(this.callback);
            // Selector 2 or any unexpected value both end up reporting the time as unknown.
            default:
                return BillingManager.deliverSubscriptionTimeUnknown(this.callback);
        }
    }
}
