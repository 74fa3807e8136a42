package com.dorravel.smartcaddie.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.request.PurchaseRequest;
import com.dorravel.smartcaddie.api.response.ProductResponse;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.model.ImageProperty;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.payment.BillingManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getInstance keeps one shared instance, but the constructor is public, and each construction
 * registers its own onBillingListener through BillingManager.getInstance.
 */
public class MembershipManager {
    /**
     * Set by the first getInstance call and never reset, so the Context passed on that first call
     * is the one every later caller uses.
     */
    private static MembershipManager membershipManager;
    private final String TAG = "MembershipManager";
    private BillingManager billingManager;
    private Context context;
    /**
     * Product catalog from the backend. requestProducts replaces it with the response body, and
     * getProduct and getProductName search it by productCode.
     */
    private List<ProductResponse> productResponse = new ArrayList<>();
    /**
     * Filled by initializeBillingClient and queried for product details each time billing
     * connects; skuListSubscribe is handled the same way for subscriptions.
     */
    private List<String> skuListInApp = new ArrayList<>();
    private List<String> skuListSubscribe = new ArrayList<>();
    /**
     * Holds the last positive price found for a product. A lookup that returns zero or less keeps
     * the earlier value, so this can still hold the price of a product bought earlier.
     */
    private int mPrice = 0;
    private String mCurrencyCode = "";
    /**
     * Product of the purchase in progress. It is set when a purchase starts or a request is built,
     * and the server callbacks reset it to empty.
     */
    private String mSku = "";
    private String mPurchaseToken = "";
    /**
     * purchase() indexes this array with productIndex, so only 0, 1 and 2 are valid. Index 0 is
     * registered as an in-app product and indexes 1 and 2 as subscriptions.
     */
    private String[] arrSkuId = {"3year_smartcaddie_pass", "1year_smartcaddie_sub", "1month_smartcaddie_sub"};
    /**
     * Replaced on every purchase() call. Outcomes of an earlier purchase that are still in flight
     * are reported to whichever listener was set most recently.
     */
    private OnPurchaseCompleteListener onPurchaseCompleteListener;
    /**
     * Purchases reported by the billing library after purchaseHistory(). In-app and subscription
     * results are appended to this one list.
     */
    private List<Purchase> purchaseHistoryRecords = new ArrayList<>();
    /**
     * Backend purchase history, merged by purchaseId in addPurchaseHistory. getLastPurchaseInfo
     * reverses this list in place.
     */
    private List<PurchaseResponse> purchaseResponses = new ArrayList<>();
    private PurchaseResponse lastPurchaseResponses = null;
    /**
     * Activity that launches the billing flow and hosts toasts and dialogs. It is null until
     * purchase() succeeds in passing the connection check, and while it is null, toasts and
     * dialogs are skipped.
     */
    private Activity purchaseActivity = null;
    private int callCount = 0;
    /**
     * Account id created for the current purchase. onPurchaseCancel needs it, together with mSku,
     * before it reports a cancel to requestPurchase.
     */
    private String mObfuscatedAccountId = "";

    /**
     * Details of the product chosen by purchase(). The W status path checks this before launching
     * billing and reports failure 999 when it is null.
     */
    ProductDetails productDetails = null;

    /**
     * Receives every billing event. Connection, purchase and purchase-list callbacks turn these
     * events into listener calls, requestPurchase calls or cache updates, while product and
     * history callbacks only log.
     */
    private BillingManager.OnBillingListener onBillingListener = new BillingManager.OnBillingListener() {
        @Override
        public void onConnectSuccess() {
            try {
                Logger.i(TAG, "onConnectSuccess");
                // Product details for both SKU lists are requested every time billing connects;
                // the result callbacks only log, and getProductDetails later reads the details
                // through BillingManager.
                billingManager.getInappDetailList(skuListInApp);
                billingManager.getSubsDetailList(skuListSubscribe);
            } catch (Exception e) {
                Logger.e(TAG, "onConnectSuccess exception", e);
            }
        }

        @Override
        public void onConnectFailure(int responseCode, String errorMessage) {
            try {
                Logger.i(TAG, "onConnectFailure " + responseCode + ", " + errorMessage);
                // A toast only appears if purchaseActivity is set and not destroyed, so a
                // connection failure before any purchase only logs.
                showToastFail(responseCode, errorMessage);
            } catch (Exception e) {
                Logger.e(TAG, "onConnectFailure exception", e);
            }
        }

        @Override
        public void onDisconnected() {
            try {
                Logger.i(TAG, "onDisconnected");
            } catch (Exception e) {
                Logger.e(TAG, "onConnectFailure exception", e);
            }
        }

        @Override
        public void onProductsSuccess(@NonNull String productType, @Nullable List<ProductDetails> productDetailsList) {
            Logger.i(TAG, "onProductsSuccess " + productType + ", " + productDetailsList);
        }

        @Override
        public void onProductsFailure(@NonNull String productType, int responseCode, @Nullable String errorMessage) {
            Logger.i(TAG, "onProductsFailure " + productType + ", " + responseCode + ", " + errorMessage);
        }

        @Override
        public void onPurchaseSuccess(@Nullable String purchaseToken, @NonNull String productCode, @NonNull String orderId, long purchaseTime, @Nullable String obfuscatedAccountId, @Nullable String obfuscatedProfileId, @Nullable String originalJson) {
            try {
                Logger.i(TAG, "onPurchaseSuccess " + purchaseToken + ", " + productCode + ", " + orderId + ", " + purchaseTime + ", " + obfuscatedAccountId + ", " + obfuscatedProfileId + ", " + originalJson);
                // If the product, token or account id is missing, the server is not contacted and
                // the listener is told the purchase is complete.
                if (StringUtils.isEmpty(productCode) || StringUtils.isEmpty(purchaseToken) || StringUtils.isEmpty(obfuscatedAccountId)) {
                    if (onPurchaseCompleteListener != null) {
                        onPurchaseCompleteListener.onComplete();
                    }
                } else {
                    requestPurchase(mPrice, mCurrencyCode, mSku, orderId, obfuscatedAccountId, obfuscatedProfileId, "S", originalJson, false, true);
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPurchaseSuccess exception", e);
            }
        }

        @Override
        public void onPurchaseCancel(int responseCode, String errorMessage) {
            try {
                Logger.i(TAG, "onPurchaseCancel " + responseCode + ", " + errorMessage);
                // The cancel is passed on without a null check. A cancel with a known sku and
                // account then goes to requestPurchase with status C, which ends in onFailure(900,
                // "status C"), so the listener gets onBillingCancel followed by onFailure.
                onPurchaseCompleteListener.onBillingCancel();
                if (StringUtils.isEmpty(mSku) || StringUtils.isEmpty(mObfuscatedAccountId)) {
                } else {
                    requestPurchase(mPrice, mCurrencyCode, mSku, "", mObfuscatedAccountId, "", "C", null, false);
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPurchaseCancel exception", e);
            }
        }

        @Override
        public void onPurchaseFailure(int responseCode, String errorMessage) {
            try {
                Logger.i(TAG, "onPurchaseFailure " + responseCode + ", " + errorMessage);
                // The plain failure callback only reports to the listener; the server is not
                // contacted.
                if (onPurchaseCompleteListener != null) {
                    onPurchaseCompleteListener.onFailure(responseCode, errorMessage);
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPurchaseFailure exception", e);
            }
        }

        @Override
        public void onPurchaseCancel(@Nullable String purchaseToken, @NonNull String productCode, @NonNull String orderId, @Nullable String obfuscatedAccountId, @Nullable String obfuscatedProfileId, int statusCode, String errorMessage) {
            Logger.i(TAG, "onPurchaseCancel " + purchaseToken + ", " + productCode + ", " + orderId + ", " + obfuscatedAccountId + ", " + obfuscatedProfileId + ", " + statusCode + ", " + errorMessage);
        }

        @Override
        public void onPurchaseFailure(@Nullable String purchaseToken, @NonNull String productCode, @NonNull String orderId, @Nullable String obfuscatedAccountId, @Nullable String obfuscatedProfileId, int statusCode, String errorMessage) {
            try {
                Logger.i(TAG, "onPurchaseFailure " + purchaseToken + ", " + productCode + ", " + orderId + ", " + obfuscatedAccountId + ", " + obfuscatedProfileId + ", " + statusCode + ", " + errorMessage);
                // A failure that has a token, a product and an account id goes through
                // requestPurchase with status F, which returns onFailure(900, "status F") without
                // a server call. Otherwise the status code and message go straight to the
                // listener.
                if (!StringUtils.isEmpty(purchaseToken) && !StringUtils.isEmpty(productCode) && !StringUtils.isEmpty(obfuscatedAccountId)) {
                    requestPurchase(mPrice, mCurrencyCode, productCode, orderId, obfuscatedAccountId, "", "F", obfuscatedProfileId, true);
                } else {
                    if (onPurchaseCompleteListener != null) {
                        onPurchaseCompleteListener.onFailure(statusCode, errorMessage);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPurchaseFailure exception", e);
            }
        }

        @Override
        public void onHistorySuccess(@NonNull String productType, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

        }

        @Override
        public void onHistoryFailure(@NonNull String productType, int responseCode, @Nullable String errorMessage) {
            Logger.i(TAG, "onHistoryFailure " + productType + ", " + responseCode + ", " + errorMessage);
        }

        @Override
        public void onPurchasesSuccess(@Nullable List<Purchase> purchaseList) {
            try {
                Logger.i(TAG, "onPurchasesSuccess " + purchaseList);
                // Results are appended rather than replaced, so both the in-app and subscription
                // queries started by purchaseHistory() end up in one list.
                if (purchaseList != null && !purchaseList.isEmpty()) {
                    purchaseHistoryRecords.addAll(purchaseList);
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPurchasesSuccess exception", e);
            }
        }

        @Override
        public void onPurchasesFailure(int responseCode, @Nullable String errorMessage) {
            Logger.i(TAG, "onPurchasesFailure " + responseCode + ", " + errorMessage);
        }
    };

    public static MembershipManager getInstance(Context context) {
        // Only the construction itself is inside the synchronized block. Once an instance exists,
        // later calls ignore their context argument.
        if (membershipManager == null) {
            synchronized (ImageProperty.class) {
                membershipManager = new MembershipManager(context);
            }
        }
        return membershipManager;
    }

    public MembershipManager(Context context) {
        this.context = context;

        // Registers the billing listener, then fills the SKU lists that onConnectSuccess reads.
        initBillingClient();
        initializeBillingClient();
    }

    private void initBillingClient() {
        Logger.i(TAG, "initBillingClient");
        billingManager = BillingManager.getInstance(context, onBillingListener);
    }

    private void initializeBillingClient() {
        Logger.i(TAG, "initializeBillingClient");

        // Splits arrSkuId by product type: index 0 goes to in-app queries, and indexes 1 and 2 go
        // to subscription queries.
        skuListInApp.add(arrSkuId[0]);
        skuListSubscribe.add(arrSkuId[1]);
        skuListSubscribe.add(arrSkuId[2]);
    }

    /**
     * Reports an existing Play Purchase to the backend as status S. It fills mSku, mPrice and
     * mCurrencyCode from the purchase, and a null purchase returns without doing anything.
     */
    public void requestPurchase(final Purchase purchase, boolean showFailDialog) {
        if (purchase == null) {
            return;
        }

        try {
            List<String> skus = purchase.getProducts();
            String purchaseToken = purchase.getPurchaseToken();
            String originalJson = purchase.getOriginalJson();
            // Only the first product of the purchase is used. An empty product list throws, which
            // the outer catch logs.
            mSku = skus.get(0);
            // For example, if the lookup gives 0, mPrice keeps whatever earlier purchase set it;
            // if it gives a positive price, that becomes the reported price.
            int price = billingManager.getProductPrice(mSku);
            if (price > 0) {
                mPrice = price;
            }
            mCurrencyCode = billingManager.getPriceCurrencyCode(mSku);

            String obfuscatedAccountId = "";
            // The account id stays empty when the purchase has no account identifiers. In that
            // case requestPurchase can still take it from the purchase's original JSON.
            if (purchase.getAccountIdentifiers() != null) {
                obfuscatedAccountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
            }
            String orderId = purchase.getOrderId();

            Logger.i(TAG, "requestPurchase sku: " + mSku + ", token: " + purchaseToken + ", price: " + mPrice + ", obfuscatedAccountId: " + obfuscatedAccountId);

            requestPurchase(mPrice, mCurrencyCode, mSku, purchaseToken, obfuscatedAccountId, orderId, "S", originalJson, showFailDialog);
            mPurchaseToken = "";
        } catch (Exception e) {
            Logger.e(TAG, "requestPurchase exception", e);
        }
    }

    /**
     * Reports a purchase known only by product code, order id and JSON as status S, with no
     * account id unless the JSON supplies one.
     */
    public void requestPurchase(String productCode, String orderId, String originalJson) {
        try {
            mSku = productCode;
            int price = billingManager.getProductPrice(mSku);
            if (price > 0) {
                mPrice = price;
            }
            mCurrencyCode = billingManager.getPriceCurrencyCode(mSku);

            // Clears any account id left over from a previous purchase before this report.
            mObfuscatedAccountId = "";

            Logger.i(TAG, "requestPurchase sku: " + mSku + ", token: " + orderId + ", price: " + mPrice + ", obfuscatedAccountId: " + mObfuscatedAccountId);

            // orderId fills the purchase-token slot, so when the JSON has no purchaseToken, the
            // order id is sent to the server as the purchaseId.
            requestPurchase(mPrice, mCurrencyCode, mSku, orderId, "", "", "S", originalJson, false);
            mPurchaseToken = "";
        } catch (Exception e) {
            Logger.e(TAG, "requestPurchase exception", e);
        }
    }

    /**
     * Formats a millisecond timestamp as eight digits of year, month and day, using the device's
     * default time zone.
     */
    private String getMilisecondToDate2(Long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String text = format.format(date);
        return text;
    }

    /**
     * Shorthand for the main requestPurchase with isSaveHistory false; the sixth argument is
     * passed through as orderId.
     */
    private void requestPurchase(int payPrice, String currencyCode, String productCode, String purchaseToken,
                                 String obfuscatedAccountId, String obfuscatedProfileId, String status, String originalJson, boolean showFailDialog) {
        requestPurchase(payPrice, currencyCode, productCode, purchaseToken, obfuscatedAccountId, obfuscatedProfileId, status, originalJson, showFailDialog, false);
    }

    /**
     * Central step for every status. It first merges values from originalJson, fills missing
     * values and looks up price and currency. W launches billing locally, any status other than S
     * fails at once, and only S is posted to the backend, whose reply updates purchase history and
     * notifies the listener.
     */
    private void requestPurchase(int payPrice, String currencyCode, String productCode, String purchaseToken,
                                 String obfuscatedAccountId, String orderId, String status, String originalJson, boolean showFailDialog, boolean isSaveHistory) {
        try {

            long purchaseTime = 0;
            // The JSON is parsed only when it looks like an object. Each non-empty key overrides
            // its argument. If parsing throws partway, the overrides already applied are kept and
            // the rest stay as passed in.
            if (!StringUtils.isEmpty(originalJson) && originalJson.startsWith("{") && originalJson.endsWith("}")) {
                try {
                    JSONObject jObject = new JSONObject(originalJson);
                    productCode = jObject.has("productId") && !StringUtils.isEmpty(jObject.getString("productId")) ? jObject.getString("productId") : productCode;
                    purchaseToken = jObject.has("purchaseToken") && !StringUtils.isEmpty(jObject.getString("purchaseToken")) ? jObject.getString("purchaseToken") : purchaseToken;
                    obfuscatedAccountId = jObject.has("obfuscatedAccountId") && !StringUtils.isEmpty(jObject.getString("obfuscatedAccountId")) ? jObject.getString("obfuscatedAccountId") : obfuscatedAccountId;
                    orderId = jObject.has("orderId") && !StringUtils.isEmpty(jObject.getString("orderId")) ? jObject.getString("orderId") : orderId;
                    // purchaseTime is 0 when the JSON is missing or has no purchaseTime key; the
                    // history entry below then uses the current time instead.
                    purchaseTime = jObject.has("purchaseTime") ? jObject.getLong("purchaseTime") : 0;
                } catch (Exception jsonE) {
                    Logger.e(TAG, "requestPurchase originalJson exception", jsonE);
                }
            }

            // Every request gets a non-empty purchaseId. When no token is known, the current time
            // in milliseconds stands in as the id.
            if (StringUtils.isEmpty(purchaseToken)) {
                purchaseToken = "" + System.currentTimeMillis();
            }
            // When no JSON was supplied, one is built from the merged fields. Because the token
            // was just filled, its purchaseToken key is always present.
            if (StringUtils.isEmpty(originalJson)) {
                try {
                    JSONObject jObject = new JSONObject();
                    if (!StringUtils.isEmpty(purchaseToken)) {
                        jObject.put("purchaseToken", purchaseToken);
                    }
                    if (!StringUtils.isEmpty(productCode)) {
                        jObject.put("productId", productCode);
                    }
                    if (!StringUtils.isEmpty(obfuscatedAccountId)) {
                        jObject.put("obfuscatedAccountId", obfuscatedAccountId);
                    }
                    if (!StringUtils.isEmpty(orderId)) {
                        jObject.put("orderId", orderId);
                    }
                    originalJson = jObject.toString();
                } catch (Exception jsonE) {
                    Logger.e(TAG, "requestPurchase originalJson exception", jsonE);
                }
            }

            // A positive catalog price for the final product code overrides payPrice. A zero or
            // negative lookup keeps the caller's price.
            int price = billingManager.getProductPrice(productCode);
            if (price > 0) {
                payPrice = price;
            }

            // The currency is looked up only when the caller gave none, so a passed-in code is
            // never replaced.
            if (StringUtils.isEmpty(currencyCode)) {
                currencyCode = billingManager.getPriceCurrencyCode(productCode);
            }

            // Saved so that cancel and failure callbacks arriving later can report on this
            // purchase.
            mSku = productCode;
            mPurchaseToken = purchaseToken;
            mObfuscatedAccountId = obfuscatedAccountId;

            Logger.w(TAG, "requestPurchase 호출 : " + payPrice + ", " + currencyCode + ", " + productCode + ", " + purchaseToken + ", " + obfuscatedAccountId + ", " + orderId + ", " + status + ", " + originalJson + ", " + showFailDialog);

            // W opens the billing flow for the productDetails stored by purchase() and returns
            // without contacting the server; the result comes back through onBillingListener.
            if ("W".equalsIgnoreCase(status)) {
                if (productDetails != null) {
                    billingManager.purchase(productDetails, obfuscatedAccountId, purchaseActivity);
                    if (onPurchaseCompleteListener != null) {
                        onPurchaseCompleteListener.onBillingStart();
                    }
                } else {
                    if (onPurchaseCompleteListener != null) {
                        onPurchaseCompleteListener.onFailure(999, "productDetails null");
                    }
                    if (showFailDialog) {
                        showPaymentFaileDialog();
                    }
                }
                return;
            }
            // C, F and any other status other than S stop here with failure code 900, for example
            // "status C".
            if (!"S".equalsIgnoreCase(status)) {
                if (onPurchaseCompleteListener != null) {
                    onPurchaseCompleteListener.onFailure(900, "status " + status);
                }
                return;
            }

            // Copies the merged values into the backend request. deviceId comes from the current
            // device.
            PurchaseRequest request = new PurchaseRequest();
            request.deviceId = Utils.getDeviceId(context);
            request.payPrice = payPrice;
            request.currencyCode = currencyCode;
            request.productCode = productCode;
            request.purchaseData = originalJson;
            request.purchaseId = purchaseToken;
            request.orderId = orderId;
            request.obfuscatedAccountId = obfuscatedAccountId;
            request.status = status;

            PurchaseResponse localHistory = null;
            // A local history entry is built only when isSaveHistory is true, which the
            // onPurchaseSuccess path sets. It mirrors the request and starts at purchaseTime, or
            // now if the JSON gave none.
            if (isSaveHistory && "S".equalsIgnoreCase(status)) {
                if (purchaseTime == 0) {
                    purchaseTime = System.currentTimeMillis();
                }
                PurchaseResponse purchaseResponse = new PurchaseResponse();
                purchaseResponse.deviceId = request.deviceId;
                purchaseResponse.payPrice = request.payPrice;
                purchaseResponse.currencyCode = request.currencyCode;
                purchaseResponse.productCode = request.productCode;
                purchaseResponse.purchaseData = request.purchaseData;
                purchaseResponse.purchaseId = request.purchaseId;
                purchaseResponse.orderId = request.orderId;
                purchaseResponse.obfuscatedAccountId = request.obfuscatedAccountId;
                purchaseResponse.status = request.status;

                purchaseResponse.longGmtStartDate = purchaseTime;

                localHistory = purchaseResponse;
            }

            Logger.i(TAG, "requestGooglePurchase 호출 : " + new Gson().toJson(request));
            // Copies made final so the asynchronous callback below can read them after this method
            // has returned.
            final String finalObfuscatedAccountId = obfuscatedAccountId;
            final PurchaseResponse finalLocalHistory = localHistory;
            // The request is queued asynchronously, and the lines after enqueue run before any
            // response arrives.
            Call<PurchaseResponse> call = RequestClient.getClientOnce(context).requestGooglePurchase(request);
            call.enqueue(new Callback<PurchaseResponse>() {
                @Override
                public void onResponse(Call<PurchaseResponse> callback, Response<PurchaseResponse> response) {
                    try {
                        // A response counts as usable only when it is HTTP-successful and has a
                        // body. Anything else reports failure 999 and clears the purchase fields.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            Logger.w(TAG, "requestGooglePurchase response.body() : " + new Gson().toJson(response.body()));
                        } else {
                            Logger.e(TAG, "requestGooglePurchase response error : " + (response != null && response.body() != null ? new Gson().toJson(response.body()) : (response != null ? response.isSuccessful() : "null")));
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onFailure(999, "response error");
                            }
                            mSku = "";
                            mPurchaseToken = "";
                            mObfuscatedAccountId = "";
                            return;
                        }

                        // Serializing and deserializing the body with Gson gives a separate
                        // PurchaseResponse, which is what gets stored in history.
                        PurchaseResponse result = new Gson().fromJson(new Gson().toJson(response.body()), PurchaseResponse.class);

                        // The backend marks acceptance with result 1. Any other value, or a null
                        // result, reports "PurchaseResponse fail" and may show the failure dialog.
                        if (result != null && result.result == 1) {
                            if ("W".equalsIgnoreCase(status)) {
                                if (productDetails != null) {
                                    billingManager.purchase(productDetails, finalObfuscatedAccountId, purchaseActivity);
                                    if (onPurchaseCompleteListener != null) {
                                        onPurchaseCompleteListener.onBillingStart();
                                    }
                                } else {
                                    if (onPurchaseCompleteListener != null) {
                                        onPurchaseCompleteListener.onFailure(999, "productDetails null");
                                    }
                                    if (showFailDialog) {
                                        showPaymentFaileDialog();
                                    }
                                }
                                return;
                            }
                            if ("S".equalsIgnoreCase(status)) {
                                showToast(context.getString(R.string.payment_purchase_success));
                                // The local entry is added before the server's copy. Because
                                // addPurchaseHistory replaces entries by purchaseId, a server
                                // reply with the same purchaseId replaces the local entry.
                                if (finalLocalHistory != null) {
                                    addPurchaseHistory(finalLocalHistory);
                                }
                                addPurchaseHistory(result);
                                if (onPurchaseCompleteListener != null) {
                                    onPurchaseCompleteListener.onComplete();
                                }
                                // This runs after onComplete. If the activity is not a
                                // BaseActivity, the cast throws and the catch below also sends
                                // onFailure(999).
                                if (purchaseActivity != null) {
                                    ((BaseActivity) purchaseActivity).sendMembershipMessage();
                                }
                            } else {
                                if (onPurchaseCompleteListener != null) {
                                    onPurchaseCompleteListener.onFailure(900, "status " + status);
                                }
                            }
                        } else {
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onFailure(999, "PurchaseResponse fail");
                            }
                            if (showFailDialog) {
                                showPaymentFaileDialog();
                            }
                        }

                        // The purchase fields are cleared once the response has been handled,
                        // whatever the outcome, so a later cancel callback has no sku or account
                        // id to report.
                        mSku = "";
                        mPurchaseToken = "";
                        mObfuscatedAccountId = "";

                    } catch (Exception e) {
                        // Any exception while handling the response becomes failure 999 with the
                        // exception's message, and the purchase fields are cleared as on other
                        // failures.
                        Logger.e(TAG, "requestGooglePurchase onResponse exception", e);
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, e.getMessage());
                        }
                        mSku = "";
                        mPurchaseToken = "";
                        mObfuscatedAccountId = "";
                    }
                }

                @Override
                public void onFailure(Call<PurchaseResponse> call, Throwable e) {
                    // On a network failure, the listener gets failure 999 and the purchase fields
                    // are cleared. The dialog appears only if showFailDialog is set and the
                    // activity is alive.
                    try {
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, e.getMessage());
                        }
                        mSku = "";
                        mPurchaseToken = "";
                        mObfuscatedAccountId = "";
                        if (showFailDialog) {
                            showPaymentFaileDialog();
                        }
                    } catch (Exception exception) {
                        Logger.e(TAG, "requestGooglePurchase onFailure exception", exception);
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, exception.getMessage());
                        }
                        mSku = "";
                        mPurchaseToken = "";
                        mObfuscatedAccountId = "";
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "requestPurchase exception", e);
        }

        mPurchaseToken = "";
    }

    /**
     * Posts a purchase to the Google purchase endpoint with the same merging as requestPurchase,
     * but it sends every status to the server, stores no local history entry and handles W only
     * after the server accepts.
     */
    private void requestPurchase1(int payPrice, String currencyCode, String productCode, String purchaseToken,
                                  String obfuscatedAccountId, String orderId, String status, String originalJson, boolean showFailDialog) {
        if (!StringUtils.isEmpty(originalJson) && originalJson.startsWith("{") && originalJson.endsWith("}")) {
            try {
                JSONObject jObject = new JSONObject(originalJson);
                productCode = jObject.has("productId") && !StringUtils.isEmpty(jObject.getString("productId")) ? jObject.getString("productId") : productCode;
                purchaseToken = jObject.has("purchaseToken") && !StringUtils.isEmpty(jObject.getString("purchaseToken")) ? jObject.getString("purchaseToken") : purchaseToken;
                obfuscatedAccountId = jObject.has("obfuscatedAccountId") && !StringUtils.isEmpty(jObject.getString("obfuscatedAccountId")) ? jObject.getString("obfuscatedAccountId") : obfuscatedAccountId;
                orderId = jObject.has("orderId") && !StringUtils.isEmpty(jObject.getString("orderId")) ? jObject.getString("orderId") : orderId;
            } catch (Exception jsonE) {
                Logger.e(TAG, "requestPurchase originalJson exception", jsonE);
            }
        }

        if (StringUtils.isEmpty(purchaseToken)) {
            purchaseToken = "" + System.currentTimeMillis();
        }
        if (StringUtils.isEmpty(originalJson)) {
            try {
                JSONObject jObject = new JSONObject();
                if (!StringUtils.isEmpty(purchaseToken)) {
                    jObject.put("purchaseToken", purchaseToken);
                }
                if (!StringUtils.isEmpty(productCode)) {
                    jObject.put("productId", productCode);
                }
                if (!StringUtils.isEmpty(obfuscatedAccountId)) {
                    jObject.put("obfuscatedAccountId", obfuscatedAccountId);
                }
                if (!StringUtils.isEmpty(orderId)) {
                    jObject.put("orderId", orderId);
                }
                originalJson = jObject.toString();
            } catch (Exception jsonE) {
                Logger.e(TAG, "requestPurchase originalJson exception", jsonE);
            }
        }

        // A positive catalog price overrides payPrice, and a missing currency is looked up, the
        // same way as in the main overload.
        int price = billingManager.getProductPrice(productCode);
        if (price > 0) {
            payPrice = price;
        }

        if (StringUtils.isEmpty(currencyCode)) {
            currencyCode = billingManager.getPriceCurrencyCode(productCode);
        }

        mSku = productCode;
        mPurchaseToken = purchaseToken;
        mObfuscatedAccountId = obfuscatedAccountId;

        Logger.w(TAG, "requestPurchase 호출 : " + payPrice + ", " + currencyCode + ", " + productCode + ", " + ", " + purchaseToken + ", " + obfuscatedAccountId + ", " + orderId + ", " + status + ", " + originalJson);

        PurchaseRequest request = new PurchaseRequest();
        request.deviceId = Utils.getDeviceId(context);
        request.payPrice = payPrice;
        request.currencyCode = currencyCode;
        request.productCode = productCode;
        request.purchaseData = originalJson;
        request.purchaseId = purchaseToken;
        request.orderId = orderId;
        request.obfuscatedAccountId = obfuscatedAccountId;
        request.status = status;

        Logger.i(TAG, "requestGooglePurchase request : " + new Gson().toJson(request));
        final String finalObfuscatedAccountId = obfuscatedAccountId;
        Call<PurchaseResponse> call = RequestClient.getClientOnce(context).requestGooglePurchase(request);
        call.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> callback, Response<PurchaseResponse> response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        Logger.w(TAG, "requestGooglePurchase response.body() : " + new Gson().toJson(response.body()));
                    } else {
                        Logger.e(TAG, "requestPurchase response error : " + (response != null && response.body() != null ? new Gson().toJson(response.body()) : (response != null ? response.isSuccessful() : "null")));
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, "response error");
                        }
                        mSku = "";
                        mPurchaseToken = "";
                        mObfuscatedAccountId = "";
                        return;
                    }

                    PurchaseResponse result = new Gson().fromJson(new Gson().toJson(response.body()), PurchaseResponse.class);

                    // On result 1, W launches billing, S shows success and notifies the activity,
                    // and other statuses report failure 900.
                    if (result != null && result.result == 1) {
                        if ("W".equalsIgnoreCase(status)) {
                            if (productDetails != null) {
                                billingManager.purchase(productDetails, finalObfuscatedAccountId, purchaseActivity);
                                if (onPurchaseCompleteListener != null) {
                                    onPurchaseCompleteListener.onBillingStart();
                                }
                            } else {
                                if (onPurchaseCompleteListener != null) {
                                    onPurchaseCompleteListener.onFailure(999, "productDetails null");
                                }
                                if (showFailDialog) {
                                    showPaymentFaileDialog();
                                }
                            }
                            return;
                        }
                        if ("S".equalsIgnoreCase(status)) {
                            showToast(context.getString(R.string.payment_purchase_success));
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onComplete();
                            }
                            if (purchaseActivity != null) {
                                ((BaseActivity) purchaseActivity).sendMembershipMessage();
                            }
                        } else {
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onFailure(900, "status " + status);
                            }
                        }
                    } else {
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, "returnData fail");
                        }
                        if (showFailDialog) {
                            showPaymentFaileDialog();
                        }
                    }

                    mSku = "";
                    mPurchaseToken = "";
                    mObfuscatedAccountId = "";
                } catch (Exception e) {
                    Logger.e(TAG, "requestPurchase sendMessage exception", e);
                    if (onPurchaseCompleteListener != null) {
                        onPurchaseCompleteListener.onFailure(999, e.getMessage());
                    }
                    mSku = "";
                    mPurchaseToken = "";
                    mObfuscatedAccountId = "";
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable e) {
                if (onPurchaseCompleteListener != null) {
                    onPurchaseCompleteListener.onFailure(999, e.getMessage());
                }
                mSku = "";
                mPurchaseToken = "";
                mObfuscatedAccountId = "";
                if (showFailDialog) {
                    showPaymentFaileDialog();
                }
            }
        });

        mPurchaseToken = "";
    }

    /**
     * Posts to the plain purchase endpoint instead of the Google one. It builds its data as text
     * rather than JSON and does not store or clear the saved purchase fields, apart from the
     * token.
     */
    private void requestPurchase0(int payPrice, String currencyCode, String productCode, String purchaseToken,
                                  String obfuscatedAccountId, String orderId, String status, String originalJson, boolean showFailDialog) {
        // Without JSON, purchaseData becomes the text "token=" followed by the token, and it stays
        // empty if both are empty.
        if (StringUtils.isEmpty(originalJson) && !StringUtils.isEmpty(purchaseToken)) {
            originalJson = "token=" + purchaseToken;
        }

        if (StringUtils.isEmpty(purchaseToken)) {
            purchaseToken = "" + System.currentTimeMillis();
        }

        int price = billingManager.getProductPrice(productCode);
        if (price > 0) {
            payPrice = price;
        }

        if (StringUtils.isEmpty(purchaseToken)) {
            currencyCode = billingManager.getPriceCurrencyCode(productCode);
        }

        Logger.w(TAG, "requestPurchase 호출 : " + payPrice + ", " + currencyCode + ", " + productCode + ", " + ", " + purchaseToken + ", " + obfuscatedAccountId + ", " + orderId + ", " + status + ", " + originalJson);

        PurchaseRequest request = new PurchaseRequest();
        request.deviceId = Utils.getDeviceId(context);
        request.payPrice = payPrice;
        request.currencyCode = currencyCode;
        request.productCode = productCode;
        request.purchaseData = originalJson;
        request.purchaseId = purchaseToken;
        request.orderId = orderId;
        request.obfuscatedAccountId = obfuscatedAccountId;
        request.status = status;

        // Unlike the other variants, a failed or empty response returns without telling the
        // listener.
        Call<PurchaseResponse> call = RequestClient.getClientOnce(context).requestPurchase(request);
        call.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> callback, Response<PurchaseResponse> response) {
                try {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        Logger.w(TAG, "requestPurchase response.body() : " + new Gson().toJson(response.body()));
                    } else {
                        Logger.e(TAG, "requestPurchase response error : " + (response != null && response.body() != null ? new Gson().toJson(response.body()) : "null"));
                        return;
                    }

                    PurchaseResponse result = new Gson().fromJson(new Gson().toJson(response.body()), PurchaseResponse.class);

                    if (result != null && result.result == 1) {
                        if ("W".equalsIgnoreCase(status)) {
                            if (productDetails != null) {
                                billingManager.purchase(productDetails, obfuscatedAccountId, purchaseActivity);
                            } else {
                                if (onPurchaseCompleteListener != null) {
                                    onPurchaseCompleteListener.onFailure(999, "productDetails null");
                                }
                                if (showFailDialog) {
                                    showPaymentFaileDialog();
                                }
                            }
                        } else if ("S".equalsIgnoreCase(status)) {
                            showToast(context.getString(R.string.payment_purchase_success));
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onComplete();
                            }
                            if (purchaseActivity != null) {
                                ((BaseActivity) purchaseActivity).sendMembershipMessage();
                            }
                        } else {
                            if (onPurchaseCompleteListener != null) {
                                onPurchaseCompleteListener.onFailure(900, "status " + status);
                            }
                        }
                    } else {
                        if (onPurchaseCompleteListener != null) {
                            onPurchaseCompleteListener.onFailure(999, "returnData fail");
                        }
                        if (showFailDialog) {
                            showPaymentFaileDialog();
                        }
                    }

                    mPurchaseToken = "";
                } catch (Exception e) {
                    Logger.e(TAG, "requestPurchase sendMessage exception", e);
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable e) {
                if (onPurchaseCompleteListener != null) {
                    onPurchaseCompleteListener.onFailure(999, e.getMessage());
                }
                mPurchaseToken = "";
                if (showFailDialog) {
                    showPaymentFaileDialog();
                }
            }
        });

        mPurchaseToken = "";
    }

    /**
     * Returns null for an empty code, and also when the BillingManager lookup throws; in that case
     * the exception is logged instead of propagated.
     */
    public ProductDetails getProductDetails(String productCode) {
        ProductDetails result = null;
        try {
            if (StringUtils.isEmpty(productCode)) {
                return null;
            }
            result = billingManager.getProductDetails(productCode);
        } catch (Exception e) {
            Logger.e(TAG, "getProductDetails exception", e);
        }
        return result;
    }

    /**
     * Starts a purchase of arrSkuId[productIndex]. After checking the connection and storing the
     * activity, listener and product details, it hands off to requestPurchase with status W, which
     * opens the billing flow.
     */
    public void purchase(Activity activity, int productIndex, OnPurchaseCompleteListener onPurchaseCompleteListener) {
        try {
            // With billing disconnected, nothing is stored and the listener gets failure 999.
            if (!billingManager.isConnected()) {
                Logger.e(TAG, "purchase billingManager disconnect : " + mSku + ", " + mPrice + ", " + productDetails + ", " + activity);
                if (onPurchaseCompleteListener != null) {
                    onPurchaseCompleteListener.onFailure(999, "billingManager disconnected");
                }
                return;
            }

            // The activity and listener are stored before the index lookup, so an out-of-range
            // productIndex still replaces them before the outer catch logs the exception.
            purchaseActivity = activity;
            this.onPurchaseCompleteListener = onPurchaseCompleteListener;
            mSku = arrSkuId[productIndex];

            productDetails = getProductDetails(mSku);
            // Each purchase attempt gets a new account id from BillingManager, which the billing
            // flow and the later cancel report use.
            mObfuscatedAccountId = BillingManager.createObfuscatedAccountId(activity);
            // Price and currency here come from the ProductDetails object rather than the product
            // code. A null productDetails is handled by whatever BillingManager does with it, and
            // the check below then reports failure.
            int price = billingManager.getProductPrice(productDetails);
            if (price > 0) {
                mPrice = price;
            }
            mCurrencyCode = billingManager.getPriceCurrencyCode(productDetails);

            Logger.w(TAG, "purchase: " + mSku + ", " + mPrice + ", " + productDetails + ", " + activity);

            // Empty token, order id and JSON are passed on purpose: requestPurchase fills the
            // token with the current time and builds the JSON before launching billing.
            if (productDetails != null) {
                requestPurchase(mPrice, mCurrencyCode, mSku, "", mObfuscatedAccountId, "", "W", "", true);
            } else {
                Logger.e(TAG, "purchase: productDetails null, " + mSku + ", " + activity);
                if (this.onPurchaseCompleteListener != null) {
                    this.onPurchaseCompleteListener.onFailure(999, "productDetails null");
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "purchase exception", e);
        }
    }

    private void showToastFail(int responseCode, String errorMessage) {
        try {
            Logger.i(TAG, "showToast FAIL code: " + responseCode + ", " + errorMessage);
            // The failure text combines the localized message with the billing error and its code
            // in parentheses.
            showToast(context.getString(R.string.payment_purchase_failed) + " FAIL: " + errorMessage + "(" + responseCode + ")");
        } catch (Exception e) {
            Logger.e(TAG, "showToastFail exception", e);
        }
    }

    private void showToast(String msg) {
        try {
            Logger.i(TAG, "showToast : " + msg);
            // Toasts are posted to the UI thread and skipped when no live purchase activity
            // exists, so callbacks from background threads can call this.
            if (purchaseActivity != null && !purchaseActivity.isDestroyed()) {
                purchaseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FieldYardage.showToast(purchaseActivity, msg);
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, "showToast exception", e);
        }
    }

    private void showPaymentFaileDialog() {
        try {
            if (purchaseActivity != null && !purchaseActivity.isDestroyed()) {
                purchaseActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // The dialog uses the custom alert theme and a confirm button that
                            // only dismisses it; like the toast, it is skipped when no live
                            // activity exists.
                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(purchaseActivity, R.style.AlertDialogCustom));
                            builder.setMessage(context.getString(R.string.payment_purchase_failed_msg))
                                    .setPositiveButton(context.getString(R.string.popup_confirm), (dialog, which) -> { //Positive
                                    })
                                    .show();
                        } catch (Exception e) {
                            Logger.e(TAG, "showPaymentFaileDialog exception", e);
                        }
                    }
                });
            }
        } catch (Exception exception) {
            Logger.e(TAG, "showPaymentFaileDialog exception", exception);
        }
    }

    /**
     * Clears the cached Play purchases and queries both product types again. Results arrive later
     * through onPurchasesSuccess, so getCurrentGoogleBillingRecord only sees them after those
     * callbacks have run.
     */
    public void purchaseHistory() {
        Logger.i(TAG, "============================ purchaseHistory ============================ ");
        purchaseHistoryRecords.clear();
        billingManager.getInappPurchases();
        billingManager.getSubsPurchases();
    }

    /**
     * Returns the first entry that isSuccess reports as successful and isOverDate reports as not
     * expired at the current time, or null if there is none or the list is empty.
     */
    public PurchaseResponse getLastPurchaseInfo() {
        PurchaseResponse lastPurchase = null;
        try {
            if (purchaseResponses != null && purchaseResponses.size() > 0) {
                int resultIndex = -1;
                // This reverses the shared list itself, not a copy, before the forward scan below,
                // so the order of purchaseResponses changes on each call.
                Collections.reverse(purchaseResponses);

                long nowTime = System.currentTimeMillis();

                for (int counter = 0; counter < purchaseResponses.size(); counter++) {
                    PurchaseResponse purchase = purchaseResponses.get(counter);
                    // The scan stops at the first match, so later entries are not checked even if
                    // they are newer.
                    if (purchase != null && purchase.isSuccess() && !purchase.isOverDate(nowTime)) {
                        resultIndex = counter;
                        break;
                    }
                }

                if (resultIndex > -1 && resultIndex < purchaseResponses.size()) {
                    lastPurchase = purchaseResponses.get(resultIndex);
                }
            }
            Logger.w(TAG, "getLastPurchaseInfo lastPurchase: " + lastPurchase);
        } catch (Exception e) {
            Logger.e(TAG, "getLastPurchaseInfo exception:", e);
        }

        return lastPurchase;
    }

    /**
     * Callback for purchase() and requestPurchase. onBillingStart means the Play billing flow was
     * opened, and onFailure carries either a billing code or this class's own 900 (unsupported
     * status) or 999 (local or server error).
     */
    public interface OnPurchaseCompleteListener {
        void onComplete();
        void onFailure(int responseCode, String errorMessage);
        void onBillingStart();
        void onBillingCancel();
    }

    /**
     * Tells requestProducts callers whether the product catalog loaded.
     */
    public interface OnProductResponseListener {
        void onComplete();

        void onFailure();
    }

    /**
     * Hands back the merged purchaseResponses list after requestPurchaseHistory, or signals
     * failure.
     */
    public interface OnPurchaseResponseListener {
        void onPurchaseResponseListener(List<PurchaseResponse> purchases);

        void onFailure();
    }

    /**
     * Loads the product catalog into productResponse. Failure is reported for a missing response,
     * an HTTP error, an empty list or any exception.
     */
    public void requestProducts(OnProductResponseListener onProductResponseListener) {
        Logger.i(TAG, "requestProducts");
        RequestClient.getClient(context).requestProducts().enqueue(new Callback<List<ProductResponse>>() {
            @Override
            public void onResponse(Call<List<ProductResponse>> call, Response<List<ProductResponse>> response) {
                try {
                    if (response == null) {
                        Logger.w(TAG, "requestProducts response null ");
                        if (onProductResponseListener != null) {
                            onProductResponseListener.onFailure();
                        }
                        return;
                    }
                    if (!response.isSuccessful()) {
                        Logger.e(TAG, "requestProducts response error : " + (response == null ? "null" : response));
                        if (onProductResponseListener != null) {
                            onProductResponseListener.onFailure();
                        }
                        return;
                    }
                    Logger.w(TAG, "requestProducts response.body() : " + new Gson().toJson(response.body()));
                    // The catalog is replaced before the empty check, so an empty or null body
                    // still overwrites the earlier catalog.
                    productResponse = response.body();

                    if (productResponse == null || productResponse.size() == 0) {
                        Logger.e(TAG, "requestProducts productResponse null : " + (response == null ? "null" : response));
                        if (onProductResponseListener != null) {
                            onProductResponseListener.onFailure();
                        }
                        return;
                    }

                    onProductResponseListener.onComplete();
                } catch (Exception e) {
                    Logger.e(TAG, "requestProducts onResponse exception:", e);
                    if (onProductResponseListener != null) {
                        onProductResponseListener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ProductResponse>> call, Throwable e) {
                try {
                    Logger.e(TAG, "requestProducts onFailure ", e);
                    if (onProductResponseListener != null) {
                        onProductResponseListener.onFailure();
                    }
                } catch (Exception exception) {
                    Logger.e(TAG, "requestProducts onFailure exception:", exception);
                    if (onProductResponseListener != null) {
                        onProductResponseListener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Fetches backend purchase history and merges each status S entry into purchaseResponses. On
     * an HTTP error or an empty body, the listener still gets the current cached list instead of
     * onFailure.
     */
    public void requestPurchaseHistory(OnPurchaseResponseListener onPurchaseResponseListener) {
        Logger.i(TAG, "requestPurchaseHistory");

        RequestClient.getClient(context).requestGooglePurchases().enqueue(new Callback<List<PurchaseResponse>>() {
            @Override
            public void onResponse(Call<List<PurchaseResponse>> call, Response<List<PurchaseResponse>> response) {
                try {
                    if (response == null || !response.isSuccessful()) {
                        Logger.e(TAG, "requestPurchaseHistory response error : " + (response == null ? "null" : response));
                        onPurchaseResponseListener.onPurchaseResponseListener(purchaseResponses);
                        return;
                    }
                    if (response.body() == null) {
                        Logger.w(TAG, "requestPurchaseHistory response.body() null ");
                        onPurchaseResponseListener.onPurchaseResponseListener(purchaseResponses);
                        return;
                    }
                    Logger.w(TAG, "requestPurchaseHistory response.body() : " + new Gson().toJson(response.body()));

                    // Keeps only entries whose status is exactly S. An entry with a null status
                    // throws, and the catch below reports onFailure.
                    List<PurchaseResponse> historyResponses = response.body().stream()
                            .filter(x -> x.status.equals("S"))
                            .collect(Collectors.toList());

                    if (historyResponses != null) {
                        for (PurchaseResponse purchase : historyResponses) {
                            // Merged one by one, so an entry that shares a purchaseId with a
                            // cached one, such as the local entry saved after a purchase, replaces
                            // it instead of being duplicated.
                            addPurchaseHistory(purchase);
                        }
                    }

                    Logger.w(TAG, "requestPurchaseHistory purchaseResponses : " + purchaseResponses.size());

                    onPurchaseResponseListener.onPurchaseResponseListener(purchaseResponses);
                } catch (Exception e) {
                    Logger.e(TAG, "requestPurchaseHistory onResponse exception:", e);
                    if (onPurchaseResponseListener != null) {
                        onPurchaseResponseListener.onFailure();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Call<List<PurchaseResponse>> call, Throwable e) {
                try {
                    Logger.e(TAG, "requestPurchaseHistory onFailure ", e);
                    if (onPurchaseResponseListener != null) {
                        onPurchaseResponseListener.onFailure();
                    }
                } catch (Exception exception) {
                    Logger.e(TAG, "requestPurchaseHistory onFailure exception:", exception);
                    if (onPurchaseResponseListener != null) {
                        onPurchaseResponseListener.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Fetches history from the plain purchases endpoint and replaces purchaseResponses outright
     * with its status S entries. An unsuccessful response produces no callback.
     */
    public void requestPurchaseHistory0(OnPurchaseResponseListener onPurchaseResponseListener) {
        RequestClient.getClient(context).requestPurchases().enqueue(new Callback<List<PurchaseResponse>>() {
            @Override
            public void onResponse(Call<List<PurchaseResponse>> call, Response<List<PurchaseResponse>> response) {
                if (response.isSuccessful()) {
                    purchaseResponses = response.body().stream().filter(x -> x.status.equals("S")).collect(Collectors.toList());
                    onPurchaseResponseListener.onPurchaseResponseListener(purchaseResponses);
                }
            }

            @Override
            public void onFailure(Call<List<PurchaseResponse>> call, Throwable t) {
                onPurchaseResponseListener.onFailure();
            }
        });
    }

    /**
     * Empties the cached backend history so that a later requestPurchaseHistory starts from
     * nothing.
     */
    public void resetPurchaseHistory() {
        Logger.i(TAG, "resetPurchaseHistory");
        if (purchaseResponses != null) {
            purchaseResponses.clear();
        }
    }

    /**
     * Adds an entry or replaces an existing one with the same purchaseId, so each non-empty
     * purchaseId is held at most once. A null entry is ignored.
     */
    public void addPurchaseHistory(PurchaseResponse purchasePOJO) {
        if (purchasePOJO == null) {
            return;
        }

        try {
            if (purchaseResponses == null) {
                purchaseResponses = new ArrayList<>();
            }

            for (int counter = 0; counter < purchaseResponses.size(); counter++) {
                PurchaseResponse eachPurchase = purchaseResponses.get(counter);
                // Cached entries with an empty purchaseId never match, and an incoming entry with
                // a null purchaseId is always appended.
                if (eachPurchase != null && !TextUtils.isEmpty(eachPurchase.purchaseId) && eachPurchase.purchaseId.equals(purchasePOJO.purchaseId)) {
                    purchaseResponses.set(counter, purchasePOJO);
                    Logger.i(TAG, "addPurchaseHistory change: " + purchasePOJO);
                    return;
                }
            }

            purchaseResponses.add(purchasePOJO);
            Logger.i(TAG, "addPurchaseHistory add: " + purchasePOJO);
        } catch (Exception e) {
            Logger.e(TAG, "addPurchaseHistory exception", e);
        }
    }

    /**
     * Returns the cached Play purchases made within the last 24 hours, without changing the cache.
     */
    public List<Purchase> getCurrentGoogleBillingRecord() {
        Logger.i(TAG, "getCurrentGoogleBillingRecord ============================= " + purchaseHistoryRecords.size());

        List<Purchase> result = new ArrayList<>();
        long nowTime = System.currentTimeMillis();
        // One day is 24 × 3600 × 1000 = 86,400,000 ms, which fits in an int before widening.
        // targetTime is now minus that value.
        long miliSecInDay = 24 * 3600 * 1000;
        long targetTime = nowTime + miliSecInDay * -1;

        for (Purchase currentPurchase : purchaseHistoryRecords) {
            // For example, a purchase made one hour ago is kept, while one made 25 hours ago is
            // dropped.
            if (targetTime < currentPurchase.getPurchaseTime()) {
                result.add(currentPurchase);
            }
        }

        return result;
    }

    /**
     * Returns the first catalog entry with an exactly equal productCode, or null if the catalog is
     * empty or has no match.
     */
    public ProductResponse getProduct(@NonNull String productCode) {
        if (productResponse.size() > 0) {
            for (ProductResponse eachProduct : productResponse) {
                if (productCode.equals(eachProduct.productCode)) {
                    return eachProduct;
                }
            }
        }
        return null;
    }

    public String getProductName(@NonNull String productCode) {
        if (productResponse.size() > 0) {
            for (ProductResponse eachProduct : productResponse) {
                if (productCode.equals(eachProduct.productCode)) {
                    // The Korean name is used only when the default locale equals Locale.KOREA and
                    // that name is non-empty; otherwise productName is returned.
                    return Locale.getDefault().equals(Locale.KOREA) && StringUtils.isNotEmpty(eachProduct.productNameKor) ? eachProduct.productNameKor : eachProduct.productName;
                }
            }
        }
        return null;
    }

    /**
     * 멤버십 여부 확인
     */
    public boolean isExistMembership() {
        // getLastPurchaseInfo reverses purchaseResponses in place, so each membership check also
        // changes that list's order.
        return getLastPurchaseInfo() != null;
    }

}
