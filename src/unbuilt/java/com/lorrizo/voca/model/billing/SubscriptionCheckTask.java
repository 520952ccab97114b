/*
 * Runnable that holds a billing manager and a subscription-check callback, so the check can run
 * whenever the Runnable is executed. The selector picks the immediate check (0) or the deferred
 * check.
 */
package com.lorrizo.voca.model.billing;

public final class SubscriptionCheckTask implements Runnable {
    public final int selector;
    public final BillingManager manager;
    public final BillingManager.SubscriptionCheckCallback callback;

    public SubscriptionCheckTask(BillingManager billingManager, BillingManager.SubscriptionCheckCallback subscriptionCheckCallback, int selector) {
        this.selector = selector;
        this.manager = billingManager;
        this.callback = subscriptionCheckCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is matched explicitly, so selector 1 and selector 7, for example, both run the
        // deferred check.
        switch (this.selector) {
            case 0:
                BillingManager.runSubscriptionCheck(this.manager, this.callback);
                return;
            default:
                BillingManager.runDeferredSubscriptionCheck(this.manager, this.callback);
                return;
        }
    }
}
