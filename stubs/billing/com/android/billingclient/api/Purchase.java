/* Stand-in for Google Play Billing Library 8 (the Play Store billing service cannot be had here): only what
 * the app calls. It never sells: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

/** The stand-in sells nothing, so it never makes one of these: the type is here for the app's code. */
public final class Purchase {
    private final List<String> products;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private final boolean acknowledged;
    private final boolean autoRenewing;
    private final AccountIdentifiers accountIdentifiers;

    private Purchase(List<String> products, String orderId, String purchaseToken, long purchaseTime,
                     int purchaseState, boolean acknowledged, boolean autoRenewing,
                     AccountIdentifiers accountIdentifiers) {
        this.products = products;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
        this.accountIdentifiers = accountIdentifiers;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    public static final class AccountIdentifiers {
        private final String obfuscatedProfileId;

        private AccountIdentifiers(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }
    }
}
