/*
 * A stand-in of the Google Play store for Robolectric runs: the store's records (product
 * listings, purchases, purchase-history records) in the JSON the billing client reads.
 */
package stubs.billing;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

final class StoreRecords {
    private StoreRecords() {
    }

    private static String packageName() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    static String productDetailsJson(PlayStore.Listing l) {
        try {
            // Name and description both repeat the listing's title, where the store returns each
            // as set for the product.
            JSONObject json = new JSONObject()
                    .put("productId", l.productId).put("type", l.type)
                    .put("title", l.title).put("name", l.title).put("description", l.title)
                    .put("packageName", packageName())
                    .put("skuDetailsToken", "details-" + l.productId);
            JSONObject price = new JSONObject().put("priceAmountMicros", l.priceMicros)
                    .put("priceCurrencyCode", l.currency).put("formattedPrice", l.formattedPrice());
            if (PlayStore.INAPP.equals(l.type)) {
                json.put("oneTimePurchaseOfferDetails", price);
            } else {
                price.put("billingPeriod", l.months % 12 == 0 ? "P" + (l.months / 12) + "Y" : "P" + l.months + "M")
                        .put("recurrenceMode", 1).put("billingCycleCount", 0);
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject()
                        .put("basePlanId", l.productId.replace('_', '-'))
                        .put("offerIdToken", "offer-" + l.productId)
                        .put("offerTags", new JSONArray())
                        .put("pricingPhases", new JSONArray().put(price))));
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String purchaseJson(PlayStore.Owned o) {
        try {
            // Each purchase shows as purchased (state 0) with quantity 1; the store can also
            // report pending purchases and larger quantities.
            JSONObject json = new JSONObject()
                    .put("orderId", o.orderId)
                    .put("packageName", packageName())
                    .put("productId", o.productId)
                    .put("purchaseTime", o.time)
                    .put("purchaseState", 0)
                    .put("purchaseToken", o.token)
                    .put("quantity", 1)
                    .put("autoRenewing", PlayStore.SUBS.equals(o.type))
                    .put("acknowledged", o.acknowledged);
            if (o.obfuscatedAccountId != null) {
                json.put("obfuscatedAccountId", o.obfuscatedAccountId);
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String historyJson(PlayStore.Owned o) {
        try {
            return new JSONObject()
                    .put("productId", o.productId)
                    .put("purchaseTime", o.time)
                    .put("purchaseToken", o.token)
                    .put("quantity", 1)
                    .put("developerPayload", "")
                    .toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's signature of a purchase (the app's server replacement checks the token with the store instead). */
    static String signature(PlayStore.Owned o) {
        // This is the hex String hashCode of the purchase JSON, unlike the Base64 RSA signature
        // the store gives.
        return Integer.toHexString(purchaseJson(o).hashCode());
    }
}
