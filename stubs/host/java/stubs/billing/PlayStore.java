/*
 * A stand-in of the Google Play store for Robolectric runs: what the store app and its back end
 * would hold for the device's store account (the app's product listings, the purchases and their
 * tokens). The real billing client reaches it through the store's billing service (StoreService);
 * the server replacement asks it whether a purchase token is one the store issued, as a real
 * server asks the store's API.
 *
 * The store takes no payment: a billing flow is refused ("unpaid") unless a test's own call
 * (payNextPurchase, addPurchase) has set a purchase. Nothing else sets one.
 */
package stubs.billing;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    private PlayStore() {
    }

    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    /** One listing of the store: the product as the app's store page sells it. */
    static final class Listing {
        final String productId, type, title;
        final long priceMicros;
        final String currency;
        final int months;

        Listing(String productId, String type, String title, long priceMicros, String currency, int months) {
            this.productId = productId;
            this.type = type;
            this.title = title;
            this.priceMicros = priceMicros;
            this.currency = currency;
            this.months = months;
        }

        String formattedPrice() {
            // Always US-style dollars, whatever the locale; Play formats the price for the
            // account's country.
            return String.format(Locale.US, "$%.2f", priceMicros / 1_000_000.0);
        }
    }

    /** A purchase on the store account. */
    static final class Owned {
        final String productId, type, token, orderId, obfuscatedAccountId;
        final long time;
        boolean acknowledged, consumed;

        Owned(String productId, String type, String token, String orderId, String obfuscatedAccountId, long time) {
            this.productId = productId;
            this.type = type;
            this.token = token;
            this.orderId = orderId;
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.time = time;
        }
    }

    private static final Map<String, Listing> listings = new LinkedHashMap<>();
    private static final List<Owned> purchases = new ArrayList<>();
    private static boolean payNext;
    private static int nextOrder = 1;
    /** The device (the test's application) whose store account this is; a new one starts empty. */
    private static Object device;

    static {
        // The store's listings are the products the app's server sells (its seed catalogue), priced in US dollars.
        try (InputStream in = PlayStore.class.getResourceAsStream("/stubs/server/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                double usd = 0;
                for (JsonElement pe : p.getAsJsonArray("prices")) {
                    if ("USD".equals(pe.getAsJsonObject().get("currencyCode").getAsString())) {
                        usd = pe.getAsJsonObject().get("salePrice").getAsDouble();
                    }
                }
                String type = "INAPP".equals(p.get("productType").getAsString()) ? INAPP : SUBS;
                String code = p.get("productCode").getAsString();
                listings.put(code, new Listing(code, type, p.get("productName").getAsString(), Math.round(usd * 1_000_000), "USD",
                        p.get("period").getAsInt()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/seed.json is not on the classpath", e);
        }
    }

    // ---------------------------------------------------------------- a test's own calls

    /** The next billing flow is paid: the user at the store's sheet completes the purchase. */
    public static synchronized void payNextPurchase() {
        thisDevice();
        payNext = true;
    }

    /**
     * A purchase the store account already holds (made earlier, e.g. before the app was
     * installed again); returns its purchase token.
     */
    public static synchronized String addPurchase(String productId) {
        thisDevice();
        Listing l = listing(productId);
        return add(l, null).token;
    }

    /** Each Robolectric test runs on a new device, whose store account has no purchase yet. */
    private static void thisDevice() {
        Object app = RuntimeEnvironment.getApplication();
        if (app != device) {
            device = app;
            purchases.clear();
            payNext = false;
        }
    }

    // ---------------------------------------------------------------- the store's back end

    /**
     * Whether the store issued this purchase token for this product and the purchase stands
     * (the check a server makes with the store before it grants a purchase).
     */
    public static synchronized boolean verify(String productId, String purchaseToken) {
        for (Owned o : purchases) {
            if (o.token.equals(purchaseToken) && o.productId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- for the client's shadows

    static synchronized Listing listing(String productId) {
        Listing l = listings.get(productId);
        if (l == null) {
            throw new IllegalArgumentException("the store lists no product " + productId);
        }
        return l;
    }

    static synchronized List<Listing> listings(List<String> productIds, String type) {
        List<Listing> out = new ArrayList<>();
        for (String id : productIds) {
            Listing l = listings.get(id);
            if (l != null && l.type.equals(type)) {
                out.add(l);
            }
        }
        return out;
    }

    /** Whether the next billing flow will be paid (a test set it). */
    static synchronized boolean willPay() {
        thisDevice();
        return payNext;
    }

    /** The billing flow's outcome: the new purchase when it was paid, else null (unpaid). */
    static synchronized Owned buy(String productId, String obfuscatedAccountId) {
        thisDevice();
        if (!payNext) {
            return null;
        }
        payNext = false;
        // Play refuses an in-app product still owned and not consumed (item already owned); this
        // adds another purchase.
        return add(listing(productId), obfuscatedAccountId);
    }

    private static Owned add(Listing l, String obfuscatedAccountId) {
        String token = l.productId + "." + UUID.randomUUID().toString().replace("-", "");
        String orderId = String.format(Locale.US, "GPA.3301-%04d-%04d-%05d", nextOrder / 10000, nextOrder % 10000, nextOrder * 7 % 100000);
        nextOrder++;
        Owned o = new Owned(l.productId, l.type, token, orderId, obfuscatedAccountId, System.currentTimeMillis());
        purchases.add(o);
        return o;
    }

    /** Purchases the account owns now (not consumed), of a type. */
    static synchronized List<Owned> owned(String type) {
        thisDevice();
        List<Owned> out = new ArrayList<>();
        for (Owned o : purchases) {
            // Subscriptions never lapse here, unlike on Play, where an expired one is no longer
            // owned.
            if (o.type.equals(type) && !o.consumed) {
                out.add(o);
            }
        }
        return out;
    }

    /** Every purchase the account made, of a type, newest first. */
    static synchronized List<Owned> history(String type) {
        thisDevice();
        // Play's purchase history gives only the latest purchase of each product; this gives them
        // all.
        List<Owned> out = new ArrayList<>();
        for (Owned o : purchases) {
            if (o.type.equals(type)) {
                out.add(0, o);
            }
        }
        return out;
    }

    static synchronized Owned byToken(String token) {
        thisDevice();
        for (Owned o : purchases) {
            if (o.token.equals(token)) {
                return o;
            }
        }
        return null;
    }
}
