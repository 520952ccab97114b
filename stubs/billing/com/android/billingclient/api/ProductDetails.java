/* Stand-in for Google Play Billing Library 8 (the Play Store billing service cannot be had here): only what
 * the app calls. It never sells: see BillingClient. */
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One product of the catalogue file (see billing-catalogue.json), as the store would describe it. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(JSONObject json) throws JSONException {
        productId = json.getString("productId");
        productType = json.getString("productType");
        title = json.getString("title");
        description = json.getString("description");
        String currency = json.getString("currency");
        JSONArray offers = json.optJSONArray("offers");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(productId, currency, offers.getJSONObject(i)));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, String currency, JSONObject json) throws JSONException {
            basePlanId = json.getString("basePlanId");
            // A base plan's own offer has no offer id.
            offerId = json.isNull("offerId") ? null : json.getString("offerId");
            // The token is built from ids here: product "pro", base plan "monthly" and offer
            // "trial" give "pro:monthly:trial", and an offer with no id gives "pro:monthly". The
            // real store returns an opaque token instead.
            offerToken = productId + ":" + basePlanId + (offerId == null ? "" : ":" + offerId);
            JSONArray phases = json.getJSONArray("pricingPhases");
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; i < phases.length(); i++) {
                list.add(new PricingPhase(currency, phases.getJSONObject(i)));
            }
            pricingPhases = new PricingPhases(list);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;
        private final String billingPeriod;
        private final int recurrenceMode;
        private final int billingCycleCount;

        PricingPhase(String currency, JSONObject json) throws JSONException {
            priceAmountMicros = json.getLong("priceAmountMicros");
            priceCurrencyCode = currency;
            billingPeriod = json.getString("billingPeriod");
            recurrenceMode = json.getInt("recurrenceMode");
            billingCycleCount = json.optInt("billingCycleCount");
            // The store formats prices in the person's locale and shows a free phase as "Free".
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setCurrency(Currency.getInstance(currency));
            // The text is computed on the device here, while the store sends it ready-made. For
            // example, 4990000 micros in USD, with a US default locale, gives 4.99, shown as
            // "$4.99".
            formattedPrice = priceAmountMicros == 0 ? "Free" : format.format(priceAmountMicros / 1_000_000.0);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }
    }
}
