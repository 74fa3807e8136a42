// A working replacement of the app's server, for runs and tests: membership products,
// purchases (checked with the store stand-in, stubs.billing.PlayStore), coupons and withdraw reasons (subscription cancel, paid-account deletion), kept in
// memory; the catalogue, coupons and reason codes come from the seed.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.billing.PlayStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.server.Http.obj;

final class Shop {
    final StubServer s;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final JsonObject withdrawCodes;
    /** Every purchase (store and coupon), in order. */
    final List<Map<String, Object>> purchases = new ArrayList<>();
    /** couponId -> the members who registered it. */
    final Map<String, Set<Integer>> couponUses = new HashMap<>();
    /** Reasons given for a subscription cancel or an account deletion. */
    final List<Map<String, Object>> withdrawReasons = new ArrayList<>();
    private int nextPurchaseSeq = 1;

    Shop(StubServer s, JsonObject seed) {
        this.s = s;
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(e.getAsJsonObject().get("productCode").getAsString(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.put(e.getAsJsonObject().get("couponId").getAsString(), e.getAsJsonObject());
        withdrawCodes = seed.getAsJsonObject("withdrawCodes");
    }

    void routes(Http.Router r) {
        r.add("GET", "/api/products", q -> Http.Res.json(productList()));
        r.add("POST", "/api/googlepurchase", this::purchase);
        r.add("POST", "/api/purchase", this::purchase);
        r.add("GET", "/api/googlepurchases", q -> Http.Res.json(purchasesOf(s.accounts.user(q))));
        r.add("GET", "/api/purchases", q -> Http.Res.json(purchasesOf(s.accounts.user(q))));
        r.add("GET", "/api/purchase/purchaseCheck", q -> {
            Accounts.Account a = s.accounts.user(q);
            boolean billed = purchases.stream().anyMatch(p -> owns(a, p) && active(p) && ((Number) p.get("payPrice")).intValue() > 0);
            return Http.Res.json(obj("isBillInfo", billed));
        });
        r.add("POST", "/api/purchase/coupon", this::coupon);
        r.add("GET", "/api/withdraw-code/{type}/list", q -> {
            JsonArray codes = withdrawCodes.getAsJsonArray(q.var("type").toUpperCase(Locale.ROOT));
            if (codes == null) throw new Http.HttpError(404, obj("message", "no such withdraw type"));
            return Http.Res.json(obj("withdrawCodeList", codes));
        });
        r.add("POST", "/api/purchase/withdraw-reason", this::withdrawReason);
        r.add("DELETE", "/api/accounts/accountsPay", this::deletePaidAccount);
    }

    private List<Object> productList() {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : products.values()) {
            JsonObject copy = p.deepCopy();
            for (JsonElement pe : copy.getAsJsonArray("prices")) {
                JsonObject price = pe.getAsJsonObject();
                String cur = price.get("currencyCode").getAsString();
                for (String k : new String[]{"productCode", "productName"}) price.add(k, p.get(k));
                price.addProperty("productDesc", p.get("period").getAsInt() + (p.get("period").getAsInt() == 1 ? " month" : " months"));
                price.addProperty("costPriceStr", money(cur, price.get("costPrice").getAsDouble()));
                price.addProperty("salePriceStr", money(cur, price.get("salePrice").getAsDouble()));
            }
            out.add(copy);
        }
        return out;
    }

    private static String money(String currency, double v) {
        return "KRW".equals(currency) ? String.format(Locale.ROOT, "₩%,.0f", v) : String.format(Locale.ROOT, "$%.2f", v);
    }

    private static boolean owns(Accounts.Account a, Map<String, Object> p) {
        return ((Number) p.get("usrNo")).intValue() == a.usrNo;
    }

    /** A successful purchase whose end has not passed (a cancelled subscription runs to its end). */
    boolean active(Map<String, Object> p) {
        return "S".equals(p.get("status")) && end(p) >= s.now();
    }

    private static long end(Map<String, Object> p) {
        return ((Number) p.get("longGmtEndDate")).longValue();
    }

    boolean hasMembership(Accounts.Account a) {
        return purchases.stream().anyMatch(p -> owns(a, p) && active(p));
    }

    List<Map<String, Object>> purchasesOf(Accounts.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : purchases) if (owns(a, p)) out.add(p);
        return out;
    }

    /** LogInUserInfo's membership fields from the active purchase ending last (else the latest purchase). */
    Map<String, Object> membershipFields(Accounts.Account a) {
        Map<String, Object> best = null;
        List<Map<String, Object>> mine = purchasesOf(a);
        for (Map<String, Object> p : mine)
            if (active(p) && (best == null || end(p) > end(best))) best = p;
        if (best == null && !mine.isEmpty()) best = mine.get(mine.size() - 1);
        if (best == null) return new LinkedHashMap<>();
        return obj("productCode", best.get("productCode"), "productName", best.get("productName"),
                "productNameKor", best.get("productNameKor"), "purchaseSeq", best.get("purchaseSeq"),
                "purchaseDeviceId", best.get("deviceId"), "purchaseStartDate", best.get("longGmtStartDate"),
                "purchaseEndDate", best.get("longGmtEndDate"), "purchaseCancelDate", best.get("longGmtCancleDate"),
                "longGmtStartDate", best.get("longGmtStartDate"), "longGmtEndDate", best.get("longGmtEndDate"),
                "longGmtCancleDate", best.get("longGmtCancleDate"));
    }

    private Map<String, Object> newPurchase(Accounts.Account a, JsonObject product, String purchaseId, String type, int price,
                                            String currency, String deviceId, String orderId, String data, String obfuscated) {
        long start = s.now();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add(Calendar.MONTH, product.get("period").getAsInt());
        Map<String, Object> p = obj("purchaseSeq", nextPurchaseSeq++, "purchaseId", purchaseId, "usrNo", a.usrNo, "usrId", a.usrId,
                "productCode", product.get("productCode").getAsString(), "productName", product.get("productName").getAsString(),
                "productNameKor", product.get("productNameKor").getAsString(), "purchaseType", type, "currencyCode", currency,
                "payPrice", price, "deviceId", deviceId, "orderId", orderId, "purchaseData", data, "obfuscatedAccountId", obfuscated,
                "purchaseDate", String.valueOf(start), "startDate", String.valueOf(start), "endDate", String.valueOf(end.getTimeInMillis()),
                "status", "S", "longGmtStartDate", start, "longGmtEndDate", end.getTimeInMillis(), "longGmtCancleDate", 0L,
                "settlementDate", String.valueOf(start), "viewType", 1);
        purchases.add(p);
        return p;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * POST googlepurchase / purchase: records a store purchase reported with status "S", once the
     * store confirms that it issued the purchase token (purchaseId) for that product.
     * result 1 recorded (again 1 for a purchaseId this member already reported), -1 unknown
     * product or not a success report, -2 a purchaseId another member reported, -3 a purchase the
     * store does not know.
     */
    private Http.Res purchase(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        JsonObject b = q.json();
        String id = str(b, "purchaseId"), code = str(b, "productCode");
        JsonObject product = code == null ? null : products.get(code);
        if (product == null || id == null || id.isEmpty() || !"S".equalsIgnoreCase(str(b, "status")))
            return Http.Res.json(obj("result", -1, "status", str(b, "status")));
        if (!PlayStore.verify(code, id))
            return Http.Res.json(obj("result", -3, "status", "F", "googleApiResult", "the store issued no such purchase"));
        for (Map<String, Object> p : purchases) {
            if (!id.equals(p.get("purchaseId"))) continue;
            if (!owns(a, p)) return Http.Res.json(obj("result", -2, "status", "F"));
            Map<String, Object> again = new LinkedHashMap<>(p);
            again.put("result", 1);
            return Http.Res.json(again);
        }
        int price = b.has("payPrice") ? b.get("payPrice").getAsInt() : 0;
        Map<String, Object> p = newPurchase(a, product, id, str(b, "purchaseType") == null ? "G" : str(b, "purchaseType"), price,
                str(b, "currencyCode"), str(b, "deviceId"), str(b, "orderId"), str(b, "purchaseData"), str(b, "obfuscatedAccountId"));
        Map<String, Object> res = new LinkedHashMap<>(p);
        res.put("result", 1);
        return Http.Res.json(res);
    }

    /**
     * POST purchase/coupon: 1 registered (a membership of the coupon's product), -20 no such
     * coupon, -21 this member already registered it, -22 expired, -23 every issue used up.
     */
    private Http.Res coupon(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        String id = str(q.json(), "couponId");
        id = id == null ? "" : id.trim().toUpperCase(Locale.ROOT);
        JsonObject c = coupons.get(id);
        if (c == null) return Http.Res.json(obj("result", -20, "usrNo", a.usrNo, "couponId", id));
        Set<Integer> used = couponUses.computeIfAbsent(id, k -> new HashSet<>());
        int result;
        if (used.contains(a.usrNo)) result = -21;
        else if (Accounts.date(s.now(), "yyyy-MM-dd").compareTo(c.get("expireDate").getAsString()) > 0) result = -22;
        else if (used.size() >= c.get("maxIssue").getAsInt()) result = -23;
        else result = 1;
        Map<String, Object> res = obj("result", result, "usrNo", a.usrNo, "couponId", id, "couponName", c.get("couponName").getAsString(),
                "productCode", c.get("productCode").getAsString());
        if (result == 1) {
            used.add(a.usrNo);
            newPurchase(a, products.get(c.get("productCode").getAsString()), "coupon-" + id + "-" + a.usrNo, "C", 0, null,
                    null, id, null, null);
            res.put("issueDate", Integer.parseInt(Accounts.date(s.now(), "yyyyMMdd")));
            res.put("useDate", Accounts.date(s.now(), "yyyy-MM-dd HH:mm:ss"));
        }
        return Http.Res.json(res);
    }

    /** The request's reason codes, each of which must be a code of that withdraw type. */
    private List<String> reasons(JsonObject b, String type) {
        Set<String> known = new HashSet<>();
        for (JsonElement e : withdrawCodes.getAsJsonArray(type)) known.add(e.getAsJsonObject().get("code").getAsString());
        List<String> codes = new ArrayList<>();
        JsonElement list = b.get("withdrawReasonCodeList");
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) {
                if (!known.contains(e.getAsString())) throw new Http.HttpError(400, obj("result", false, "message", "unknown reason " + e.getAsString()));
                codes.add(e.getAsString());
            }
        String other = str(b, "otherDescription");
        if (codes.isEmpty() && (other == null || other.trim().isEmpty()))
            throw new Http.HttpError(400, obj("result", false, "message", "a reason is required"));
        return codes;
    }

    private void recordReasons(Accounts.Account a, String type, JsonObject b, List<String> codes) {
        withdrawReasons.add(obj("usrNo", a.usrNo, "type", type, "codes", codes, "otherDescription", str(b, "otherDescription"),
                "countryCode", str(b, "countryCode"), "purchaseSeq", b.has("purchaseSeq") ? b.get("purchaseSeq").getAsInt() : 0, "date", s.now()));
    }

    /** POST purchase/withdraw-reason: the reasons for cancelling a subscription; marks the purchase cancelled (it runs to its end). */
    private Http.Res withdrawReason(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        JsonObject b = q.json();
        List<String> codes = reasons(b, "PURCHASE");
        int seq = b.has("purchaseSeq") ? b.get("purchaseSeq").getAsInt() : 0;
        Map<String, Object> target = null;
        for (Map<String, Object> p : purchases) if (owns(a, p) && ((Number) p.get("purchaseSeq")).intValue() == seq) target = p;
        if (seq > 0 && target == null) throw new Http.HttpError(404, obj("result", false, "message", "no such purchase"));
        if (target != null && ((Number) target.get("longGmtCancleDate")).longValue() == 0) {
            target.put("longGmtCancleDate", s.now());
            target.put("cancelDate", String.valueOf(s.now()));
        }
        recordReasons(a, "PURCHASE", b, codes);
        return new Http.Res(200, "text/plain; charset=utf-8", "true".getBytes());
    }

    /** DELETE accounts/accountsPay: deletes a (paying) account with its reasons, ending its purchases now. */
    private Http.Res deletePaidAccount(Http.Req q) {
        Accounts.Account a = s.accounts.user(q);
        JsonObject b = q.json();
        List<String> codes = reasons(b, "ACCOUNT");
        for (Map<String, Object> p : purchasesOf(a)) {
            if (!active(p)) continue;
            p.put("longGmtCancleDate", s.now());
            p.put("cancelDate", String.valueOf(s.now()));
            p.put("longGmtEndDate", s.now());
            p.put("endDate", String.valueOf(s.now()));
        }
        recordReasons(a, "ACCOUNT", b, codes);
        s.accounts.withdraw(a);
        return Http.Res.json(obj("result", true, "message", ""));
    }
}
