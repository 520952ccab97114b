/* Stand-in for Google Play Billing Library 8 (the Play Store billing service cannot be had here): only what
 * the app calls. It connects at once, sells the products of billing-catalogue.json (read from the class
 * path) but never completes a sale: every purchase flow ends as cancelled by the user, the purchases query
 * finds none and there is no purchase to acknowledge. Nothing in it can make a user paid. Listeners are
 * called on the main thread, as the real library does. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    /**
     * The context is ignored here; the real builder keeps it to reach the Play Store service on
     * the device.
     */
    private static final String CATALOGUE = "billing-catalogue.json";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // This stub reports success on every call and never calls onBillingServiceDisconnected,
        // while the real client reports setup failures and calls that method when a working
        // connection drops.
        if (connectionState != ConnectionState.CONNECTED) {
            connectionState = ConnectionState.CONNECTING;
        }
        mainHandler.post(() -> {
            connectionState = ConnectionState.CONNECTED;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult result = readyResult();
        List<ProductDetails> found = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            try {
                JSONArray products = readCatalogue().getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    ProductDetails details = new ProductDetails(products.getJSONObject(i));
                    for (QueryProductDetailsParams.Product wanted : params.productList) {
                        if (wanted.productId.equals(details.getProductId())
                                && wanted.productType.equals(details.getProductType())) {
                            found.add(details);
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                result = result(BillingResponseCode.ERROR, "Catalogue unreadable: " + e);
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> responseListener.onProductDetailsResponse(answer, new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult result = readyResult();
        // Nobody here has bought anything.
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = readyResult();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            // There is no store to pay in: the purchase sheet ends as if the person closed it.
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "No store here: nothing was bought"), null));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // This answers ITEM_NOT_OWNED even when the client is not connected, where the real client
        // would report SERVICE_DISCONNECTED.
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has the token " + params.purchaseToken)));
    }

    private BillingResult readyResult() {
        return isReady() ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static JSONObject readCatalogue() throws IOException, JSONException {
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(CATALOGUE)) {
            if (in == null) {
                throw new IOException(CATALOGUE + " is not on the class path");
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored here.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * This build() checks nothing, while the real builder throws IllegalArgumentException when
         * no listener was set or pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    /**
     * Only SUBS is defined here; the real class also has INAPP for one-time products.
     */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
