package com.dorravel.smartcaddie.view.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.util.CompressStringUtil;
import com.dorravel.smartcaddie.util.Logger;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The instance is its own PurchasesUpdatedListener: initializeBillingClient registers
 * this::onPurchasesUpdated on the client, so every purchase flow result, from any launch on this
 * client, arrives at this object rather than at the caller.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    /**
     * Callbacks a screen implements to follow billing events. The short cancel and failure forms
     * carry only a response code and message. The long forms also carry product type, product id,
     * token, account id and a raw JSON string, so a listener can tie the outcome to a specific
     * purchase. Every method is called from the fan-out helpers below, and an exception thrown
     * here is logged and does not stop delivery to the other listeners.
     */
    public interface OnBillingListener {
        void onConnectSuccess();
        void onConnectFailure(int responseCode, String message);
        void onDisconnected();
        /**
         * productDetailsList can be null: the detail queries report an OK result with a null list
         * as success, passing the null through.
         */
        void onProductsSuccess(String productType, List<ProductDetails> productDetailsList);
        void onProductsFailure(String productType, int responseCode, String message);
        /**
         * Receives the full list returned by the owned-purchases query, including purchases that
         * were skipped as already handled.
         */
        void onPurchasesSuccess(List<Purchase> purchases);
        void onPurchasesFailure(int responseCode, String message);
        void onPurchaseCancel(int responseCode, String message);
        void onPurchaseCancel(String productType, String productId, String purchaseToken, String purchaseObfuscatedAccountId,
                              String billingOriginalJson, int responseCode, String message);
        void onPurchaseFailure(int responseCode, String message);
        void onPurchaseFailure(String productType, String productId, String purchaseToken, String purchaseObfuscatedAccountId,
                               String billingOriginalJson, int responseCode, String message);
        /**
         * Fired after a one-time purchase is consumed, after a subscription is acknowledged, or at
         * once for a subscription that was already acknowledged.
         */
        void onPurchaseSuccess(String productType, String productId, String purchaseToken, long purchaseTime,
                               String purchaseObfuscatedAccountId, String purchaseOrderId, String billingOriginalJson);
        /**
         * purchaseHistoryRecords can be null when Play returns no list or when the history query
         * or its callback throws.
         */
        void onHistorySuccess(String productType, List<PurchaseHistoryRecord> purchaseHistoryRecords);
        void onHistoryFailure(String productType, int responseCode, String message);
    }

    /**
     * Shared instance created lazily by getInstance. The public constructors still create
     * independent instances that do not touch this field.
     */
    private static BillingManager instance = null;
    /**
     * Passed to BillingClient.newBuilder each time initializeBillingClient runs. After the first
     * getInstance call it keeps the first context, because later calls ignore their argument.
     */
    private Context context;
    /**
     * Null until initializeBillingClient builds it and null again after endConnection. The query
     * and purchase methods call it inside try blocks, so a call made while it is null ends in a
     * logged exception and no listener callback.
     */
    private BillingClient billingClient;

    /**
     * Cache of ProductDetails filled by addSkuDetails, unique by product id. It backs
     * getSkuDetailsList, getProductDetails and the price and currency lookups.
     */
    private List<ProductDetails> skuDetailsList = new ArrayList<>();
    /**
     * History records from getInappHistory and getSubsHistory, accumulated by
     * addPurchaseHistoryRecord and kept unique by equals.
     */
    private List<PurchaseHistoryRecord> purchaseHistoryRecords = new ArrayList<>();
    /**
     * Purchases this manager has already started handling. onPurchasesUpdated checks it with
     * Purchase.equals and getPurchases checks it by token, so a purchase is not consumed or
     * acknowledged twice. checkBillingHistory matches against it, and getPurchase searches it.
     */
    private List<Purchase> purchaseList = new ArrayList<>();
    /**
     * Product ids used by getSkuDetailList. initializeBillingClient adds the default ids, and
     * getInappDetailList and getSubsDetailList merge in any new ids they are given.
     */
    private List<String> inappIds = new ArrayList<>();
    private List<String> subsIds = new ArrayList<>();
    /**
     * Fan-out targets. Entries are unique by equals, and one null entry is possible because the
     * one-argument constructor registers null. Every dispatcher skips null entries.
     */
    private List<OnBillingListener> listeners = new ArrayList<>();

    /**
     * Set from the setup and disconnect callbacks. isConnected does not read it; it asks the
     * client instead.
     */
    private boolean bConnected = false;

    /**
     * The next four fields describe the purchase most recently launched with an OK result.
     * onPurchasesUpdated uses the type and id to route each purchase and to choose the history
     * fallback. billingPurchaseId is passed to checkBillingHistory as the expected purchase token.
     */
    private String billingProductId;
    private String billingProductType;
    private String billingPurchaseId;
    private String billingObfuscatedAccountId;

    /**
     * On the first call it constructs the instance. On later calls it registers the new listener,
     * builds a new client and starts a fresh connection, so the caller gets onConnectSuccess or
     * onConnectFailure again. The context argument is not used after the first call.
     */
    public static BillingManager getInstance(Context context, OnBillingListener listener) {
        if (instance == null) {
            instance = new BillingManager(context, listener);
        } else {
            instance.setListener(listener);
            instance.initializeBillingClient();
        }
        return instance;
    }

    /**
     * Registers a null listener, which setListener accepts once; the dispatchers skip it.
     */
    public BillingManager(Context context) {
        this(context, null);
    }

    /**
     * The listener is registered before the client connects, so the setup callback from
     * initializeBillingClient already reaches it.
     */
    public BillingManager(Context context, OnBillingListener listener) {
        this.context = context;

        setListener(listener);

        initializeBillingClient();
    }

    /**
     * Uses the client's own readiness rather than bConnected, so it returns false after
     * endConnection nulls the client and also before setup finishes.
     */
    public boolean isConnected() {
        if (billingClient != null) {
            return billingClient.isReady();
        }
        return false;
    }

    /**
     * indexOf compares with equals, so registering the same listener twice only logs an error and
     * keeps one entry. A listener must be removed with removeListener, or it keeps receiving
     * events from this instance.
     */
    public void setListener(OnBillingListener listener) {
        try {
            Logger.i(TAG, "setListener " + listener);

            if (listeners.indexOf(listener) < 0) {
                listeners.add(listener);
            } else {
                Logger.e(TAG, "setListener exist " + listener);
            }
        } catch (Exception e) {
            Logger.e(TAG, "setListener exception", e);
        }
    }

    /**
     * Removes the first equal entry. A null argument is ignored, so the null entry added by the
     * one-argument constructor cannot be removed here.
     */
    public void removeListener(OnBillingListener listener) {
        try {
            Logger.i(TAG, "removeListener " + listener);

            if (listener != null) {
                listeners.remove(listener);
            }
        } catch (Exception e) {
            Logger.e(TAG, "removeListener exception", e);
        }
    }

    /**
     * Each dispatcher follows the same pattern: every listener call runs in its own try, so one
     * failing listener does not stop the others. The outer catch covers the loop itself. If a
     * callback adds or removes a listener while the loop runs, the iterator fails and the
     * remaining listeners are skipped, so listener changes belong outside these callbacks.
     */
    void onConnectSuccess() {
        try {
            Logger.i(TAG, "onConnectSuccess ");

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onConnectSuccess();
                    } catch (Exception e) {
                        Logger.e(TAG, "onConnectSuccess exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onConnectSuccess exception", e);
        }
    }

    /**
     * Called with the setup response code and debug message, or with ERROR and a fixed text when
     * setup returned no result.
     */
    void onConnectFailure(int responseCode, String message) {
        try {
            Logger.i(TAG, "onConnectFailure " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onConnectFailure(responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onConnectFailure exception", e);
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "onConnectFailure exception", e);
        }
    }

    /**
     * Relayed from onBillingServiceDisconnected. The manager does not reconnect on its own, so a
     * listener that needs the client again must call getInstance or initializeBillingClient.
     */
    void onDisconnected() {
        try {
            Logger.i(TAG, "onDisconnected ");

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onDisconnected();
                    } catch (Exception e) {
                        Logger.e(TAG, "onDisconnected exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onDisconnected exception", e);
        }
    }

    /**
     * productType tells the listener which query finished, because getSkuDetailList and
     * getProductDetailList start an INAPP query and a SUBS query that report separately.
     */
    void onProductsSuccess(String productType, List<ProductDetails> productDetailsList) {
        try {
            Logger.i(TAG, "onProductsSuccess " + productType + ", " + productDetailsList);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onProductsSuccess(productType, productDetailsList);
                    } catch (Exception e) {
                        Logger.e(TAG, "onProductsSuccess exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onProductsSuccess exception", e);
        }
    }

    /**
     * Called with the query's response code, or with ERROR when the result was null or the
     * callback threw.
     */
    void onProductsFailure(String productType, int responseCode, String message) {
        try {
            Logger.i(TAG, "onProductsFailure " + productType + ", " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onProductsFailure(productType, responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onProductsFailure exception", e);
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "onProductsFailure exception", e);
        }
    }

    /**
     * The only dispatcher with no log line of its own. The list may be null, including on the
     * exception paths of getInappHistory and getSubsHistory.
     */
    void onHistorySuccess(String productType, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        try {
            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onHistorySuccess(productType, purchaseHistoryRecords);
                    } catch (Exception e) {
                        Logger.e(TAG, "onHistorySuccess exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onHistorySuccess exception", e);
        }
    }

    /**
     * Reached only when Play returns a non-OK history result; exceptions are reported through
     * onHistorySuccess with null instead.
     */
    void onHistoryFailure(String productType, int responseCode, String message) {
        try {
            Logger.i(TAG, "onHistoryFailure " + productType + ", " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onHistoryFailure(productType, responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onHistoryFailure exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onHistoryFailure exception", e);
        }
    }

    /**
     * The order of the arguments matches the listener method, and purchaseTime comes from the
     * Purchase, not from the moment consumption or acknowledgement finished.
     */
    void onPurchaseSuccess(String productType, String productId, String purchaseToken, long purchaseTime,
                           String purchaseObfuscatedAccountId, String purchaseOrderId, String billingOriginalJson) {
        try {
            Logger.i(TAG, "onPurchaseSuccess " + productType + ", " + productId + ", " + purchaseToken + ", " + purchaseTime + ", " + purchaseObfuscatedAccountId + ", " + purchaseOrderId + ", " + billingOriginalJson);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchaseSuccess(productType, productId, purchaseToken, purchaseTime, purchaseObfuscatedAccountId, purchaseOrderId, billingOriginalJson);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchaseSuccess exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchaseSuccess exception", e);
        }
    }

    /**
     * Used by onPurchasesUpdated for USER_CANCELED. No product context is passed, even when a
     * product was launched.
     */
    void onPurchaseCancel(int responseCode, String message) {
        try {
            Logger.i(TAG, "onPurchaseCancel " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchaseCancel(responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchaseCancel exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchaseCancel exception", e);
        }
    }

    /**
     * Short failure form used when there is no product context and on exceptions inside the
     * handlePurchase methods, where the code is ERROR and the message is the exception's toString.
     */
    void onPurchaseFailure(int responseCode, String message) {
        try {
            Logger.i(TAG, "onPurchaseFailure " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchaseFailure(responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchaseFailure exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchaseFailure exception", e);
        }
    }

    /**
     * Long cancel form. It forwards the arguments unchanged, with the same per-listener isolation
     * as the other dispatchers.
     */
    void onPurchaseCancel(String productType, String productId, String purchaseToken, String purchaseObfuscatedAccountId,
                          String billingOriginalJson, int responseCode, String message) {
        try {
            Logger.i(TAG, "onPurchaseCancel " + productType + ", " + productId + ", " + purchaseToken + ", " + purchaseObfuscatedAccountId + ", " + billingOriginalJson + ", " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchaseCancel(productType, productId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchaseCancel exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchaseCancel exception", e);
        }
    }

    /**
     * In the long failure form, responseCode is not always a BillingResponseCode. For pending or
     * unexpected purchase states the handlers pass the Purchase.PurchaseState value, with a
     * message of "Purchase Pending" or "Purchase Fail".
     */
    void onPurchaseFailure(String productType, String productId, String purchaseToken, String purchaseObfuscatedAccountId,
                           String billingOriginalJson, int responseCode, String message) {
        try {
            Logger.i(TAG, "onPurchaseFailure " + productType + ", " + productId + ", " + purchaseToken + ", " + purchaseObfuscatedAccountId + ", " + billingOriginalJson + ", " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchaseFailure(productType, productId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchaseFailure exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchaseFailure exception", e);
        }
    }

    /**
     * Dispatched by getPurchases after every purchase in the result has gone through the duplicate
     * check and, if new, handlePurchase.
     */
    void onPurchasesSuccess(List<Purchase> purchases) {
        try {
            Logger.i(TAG, "onPurchasesSuccess " + purchases);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchasesSuccess(purchases);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchasesSuccess exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchasesSuccess exception", e);
        }
    }

    void onPurchasesFailure(int responseCode, String message) {
        try {
            Logger.i(TAG, "onPurchasesFailure " + responseCode + ", " + message);

            for (OnBillingListener listener : listeners) {
                if (listener != null) {
                    try {
                        listener.onPurchasesFailure(responseCode, message);
                    } catch (Exception e) {
                        Logger.e(TAG, "onPurchasesFailure exception", e);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchasesFailure exception", e);
        }
    }

    /**
     * Closes the service connection and drops the client, so isConnected returns false and later
     * queries fail inside their try blocks until initializeBillingClient runs again.
     */
    public void endConnection() {
        try {
            Logger.i(TAG, "endConnection");

            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "endConnection exception", e);
        }
    }

    /**
     * Builds a fresh client and starts connecting. The result arrives asynchronously in the
     * listener below, so callers should wait for onConnectSuccess before querying or purchasing.
     */
    public void initializeBillingClient() {
        try {
            Logger.i(TAG, "initializeBillingClient");

            // Default product ids that getSkuDetailList queries: one one-time pass and two
            // subscriptions.
            inappIds.add("3year_smartcaddie_pass");
            subsIds.add("1year_smartcaddie_sub");
            subsIds.add("1month_smartcaddie_sub");

            // enablePendingPurchases allows Play to return purchases in the PENDING state. The
            // handlers report those as failures with the message "Purchase Pending" instead of
            // consuming or acknowledging them.
            billingClient = BillingClient.newBuilder(context)
                    .setListener(this::onPurchasesUpdated)
                    .enablePendingPurchases()
                    .build();

            // bConnected is updated before the listeners are notified in each branch, so the flag
            // matches the reported outcome during the callback.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    try {
                        // A missing result is treated as a failed setup with response code ERROR.
                        if (billingResult == null) {
                            Logger.e(TAG, "onBillingSetupFinished billingResult null");
                            bConnected = false;
                            onConnectFailure(BillingClient.BillingResponseCode.ERROR, "billingResult null");
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Logger.i(TAG, "onBillingSetupFinished " + billingResult.getResponseCode());
                            bConnected = true;
                            onConnectSuccess();
                        } else {
                            Logger.e(TAG, "onBillingSetupFinished FAIL " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                            bConnected = false;
                            onConnectFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "onBillingSetupFinished exception", e);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    try {
                        Logger.i(TAG, "onBillingServiceDisconnected");
                        bConnected = false;
                        onDisconnected();
                    } catch (Exception e) {
                        Logger.e(TAG, "onBillingServiceDisconnected exception", e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "initializeBillingClient exception", e);
        }
    }

    /**
     * Recovery path for a purchase result that was neither OK with purchases nor USER_CANCELED
     * while a launched product is remembered. It queries the history of the matching type and
     * picks the newest record for the product id. If purchaseList already holds a purchase with
     * that product and the same token or account id, the rebuilt Purchase goes to handlePurchase;
     * otherwise the long failure form fires. The original responseCode and message are kept for
     * the failure reports.
     */
    private void checkBillingHistory(String purchaseProductType, String purchaseProductId, String purchaseToken,
                                     String purchaseObfuscatedAccountId, String billingOriginalJson, int responseCode, String message) {
        try {
            Logger.i(TAG, "checkBillingHistory " + purchaseProductType + ", " + purchaseProductId + ", " + purchaseToken + ", " + purchaseObfuscatedAccountId + ", " + billingOriginalJson + ", " + responseCode + ", " + message);

            PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

                    // A failed history query reports the original purchase response code and
                    // message, not the history query's own code.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Logger.e(TAG, "checkBillingHistory onPurchaseHistoryResponse response fail");
                        onPurchaseFailure(purchaseProductType, purchaseProductId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                    } else if (purchaseHistoryRecordList == null) {
                        Logger.i(TAG, "checkBillingHistory onPurchaseHistoryResponse list null");
                        onPurchaseFailure(purchaseProductType, purchaseProductId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                    } else {
                        Logger.i(TAG, "checkBillingHistory onPurchaseHistoryResponse list : " + purchaseHistoryRecordList.size());

                        try {
                            PurchaseHistoryRecord tempPurchaseHistoryRecord = null;
                            for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                                Logger.i(TAG, "checkBillingHistory onPurchaseHistoryResponse purchaseHistoryRecord: " + purchaseHistoryRecord.toString() + ", " + purchaseHistoryRecord.getSignature() + ", " + purchaseHistoryRecord.getOriginalJson());

                                // Only the first product of a record counts. A record with no
                                // products gets "" and cannot match, because purchaseProductId was
                                // checked as non-empty by onPurchasesUpdated before this path
                                // starts.
                                String historyProductId = "";
                                List<String> products = purchaseHistoryRecord.getProducts();
                                if (products != null && products.size() > 0) {
                                    historyProductId = products.get(0);
                                }

                                if (purchaseProductId.equals(historyProductId)) {
                                    // Keeps the record with the largest purchaseTime, and on a tie
                                    // keeps the earlier one in list order. Example: records for
                                    // the product with times 100, 300 and 200 leave the one at
                                    // 300.
                                    if (tempPurchaseHistoryRecord == null) {
                                        tempPurchaseHistoryRecord = purchaseHistoryRecord;
                                    } else if (purchaseHistoryRecord.getPurchaseTime() > tempPurchaseHistoryRecord.getPurchaseTime()) {
                                        tempPurchaseHistoryRecord = purchaseHistoryRecord;
                                    }
                                }
                            }

                            if (tempPurchaseHistoryRecord != null) {
                                // This local shadows the purchaseToken parameter, so from here on,
                                // the token comparison and the failure report in this branch use
                                // the history record's token, not billingPurchaseId.
                                String purchaseToken = tempPurchaseHistoryRecord.getPurchaseToken();
                                long purchaseTime = tempPurchaseHistoryRecord.getPurchaseTime();
                                String originalJson = tempPurchaseHistoryRecord.getOriginalJson();
                                String signature = tempPurchaseHistoryRecord.getSignature();

                                // Rebuilds a Purchase from the record's JSON and signature. A
                                // parse error throws and ends in the catch below as a failure.
                                Purchase purchase = new Purchase(originalJson, signature);

                                boolean bFound = false;
                                for (Purchase p : purchaseList) {
                                    // Assumes every cached purchase lists at least one product. An
                                    // empty list throws and is reported as a failure through the
                                    // catch.
                                    String productId = p.getProducts().get(0);
                                    String token = p.getPurchaseToken();
                                    String accountId = "";
                                    AccountIdentifiers accountIdentifiers = p.getAccountIdentifiers();

                                    if (accountIdentifiers != null) {
                                        accountId = accountIdentifiers.getObfuscatedAccountId();
                                    }

                                    // A match needs the same product id and either the same token
                                    // or the same account id, and each side counts only when the
                                    // local value is non-empty. Example: the product ids match and
                                    // the tokens differ, but both account ids equal the launch's
                                    // id, so the purchase is found.
                                    if ((StringUtils.isNotEmpty(purchaseProductId) && purchaseProductId.equals(productId)) &&
                                            ((StringUtils.isNotEmpty(purchaseToken) && purchaseToken.equals(token)) ||
                                                    (StringUtils.isNotEmpty(purchaseObfuscatedAccountId) && purchaseObfuscatedAccountId.equals(accountId)) )) {
                                        bFound = true;
                                        break;
                                    }
                                }

                                // The rebuilt purchase is added to purchaseList before handling,
                                // so a later owned-purchases query sees its token and skips it. It
                                // is handled with the remembered type and id.
                                if (bFound) {
                                    Logger.w(TAG, "onPurchasesUpdated purchase exist: " + purchase.toString());
                                    purchaseList.add(purchase);
                                    handlePurchase(purchaseProductType, purchaseProductId, purchase);
                                } else {
                                    // Passes the history record's JSON, while the no-record branch
                                    // below passes the serialized BillingResult that
                                    // onPurchasesUpdated produced.
                                    onPurchaseFailure(purchaseProductType, purchaseProductId, purchaseToken, purchaseObfuscatedAccountId, originalJson, responseCode, message);
                                }
                            } else {
                                onPurchaseFailure(purchaseProductType, purchaseProductId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, "checkBillingHistory onPurchaseHistoryResponse exception", e);
                            onPurchaseFailure(purchaseProductType, purchaseProductId, purchaseToken, purchaseObfuscatedAccountId, billingOriginalJson, responseCode, message);
                        }
                    }
                }
            };

            // A type that is not INAPP, compared case-insensitively, queries SUBS history.
            if (BillingClient.ProductType.INAPP.equalsIgnoreCase(purchaseProductType)) {
                getInappHistory(listener);
            } else {
                getSubsHistory(listener);
            }
        } catch (Exception e) {
            Logger.e(TAG, "checkBillingHistory exception", e);
        }
    }

    /**
     * Play's callback for every billing flow on this client. There are four outcomes: OK with a
     * list handles each new purchase; USER_CANCELED reports the short cancel; any other result
     * with a remembered product tries checkBillingHistory; everything else reports the short
     * failure. OK with a null list is not handled as success and falls through to the later
     * branches.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        try {
            Logger.i(TAG, "onPurchasesUpdated " + billingResult.getResponseCode() + ", " + purchases);

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Logger.i(TAG, "onPurchasesUpdated purchase: " + purchase.toString());

                    boolean bFound = false;
                    for (Purchase p : purchaseList) {
                        // Skips a purchase already in purchaseList by Purchase.equals, so a
                        // repeated delivery of the same purchase does not trigger a second consume
                        // or acknowledge.
                        if (purchase.equals(p)) {
                            bFound = true;
                            break;
                        }
                    }

                    if (bFound) {
                        Logger.w(TAG, "onPurchasesUpdated purchase exist: " + purchase.toString());
                        continue;
                    }

                    // Routing uses the type and id remembered from the last successful launch, not
                    // the product inside the purchase. If those fields are null, handlePurchase
                    // matches no type and no listener hears about the purchase.
                    purchaseList.add(purchase);
                    handlePurchase(billingProductType, billingProductId, purchase);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                onPurchaseCancel(billingResult.getResponseCode(), billingResult.getDebugMessage());
            } else if (!TextUtils.isEmpty(billingProductId) && !TextUtils.isEmpty(billingProductType)) {
                // The serialized BillingResult becomes the raw JSON carried in any failure report
                // from the recovery path.
                String billingOriginalJson = toJson(billingResult);

                checkBillingHistory(billingProductType, billingProductId, billingPurchaseId, billingObfuscatedAccountId, billingOriginalJson,
                        billingResult.getResponseCode(), billingResult.getDebugMessage());
            } else {
                onPurchaseFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        } catch (Exception e) {
            Logger.e(TAG, "onPurchasesUpdated exception", e);
        }
    }

    /**
     * Dispatches on the product type, case-insensitively. A type that is neither INAPP nor SUBS
     * does nothing and no listener is called. Any exception becomes the short failure with ERROR
     * and the exception text.
     */
    private void handlePurchase(String productType, String productId, Purchase purchase) {
        try {
            Logger.i(TAG, "handlePurchase " + purchase.toString());

            if (purchase == null) {
                Logger.e(TAG, "handlePurchase purchase null " + productId);
                onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, "purchase null");
            } else if (BillingClient.ProductType.INAPP.equalsIgnoreCase(productType)) {
                handlePurchaseInapp(productId, purchase);
            } else if (BillingClient.ProductType.SUBS.equalsIgnoreCase(productType)) {
                handlePurchaseSubs(productId, purchase);
            }
        } catch (Exception e) {
            Logger.e(TAG, "handlePurchase exception", e);
            onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
    }

    /**
     * Pulls the fields that the listeners need from the Purchase, with "" as the account id when
     * no AccountIdentifiers are present. Only a PURCHASED state goes on to consumption; PENDING
     * and other states are reported as failures with the state as the code.
     */
    private void handlePurchaseInapp(String productId, Purchase purchase) {
        try {
            Logger.i(TAG, "handlePurchaseInapp " + productId + ", " + purchase.toString());

            String purchaseToken = purchase.getPurchaseToken();
            long purchaseTime = purchase.getPurchaseTime();
            String originalJson = purchase.getOriginalJson();

            String purchaseObfuscatedAccountId = "";
            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            if (accountIdentifiers != null) {
                purchaseObfuscatedAccountId = accountIdentifiers.getObfuscatedAccountId();
            }

            String orderId = purchase.getOrderId();

            int purchaseState = purchase.getPurchaseState();
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                handlePurchaseInapp(productId, purchaseToken, purchaseTime, purchaseObfuscatedAccountId, orderId, originalJson);
            } else if (purchaseState == Purchase.PurchaseState.PENDING) {
                onPurchaseFailure(BillingClient.ProductType.INAPP, productId, purchaseToken, purchaseObfuscatedAccountId, originalJson, purchaseState, "Purchase Pending");
            } else {
                onPurchaseFailure(BillingClient.ProductType.INAPP, productId, purchaseToken, purchaseObfuscatedAccountId, originalJson, purchaseState, "Purchase Fail");
            }
        } catch (Exception e) {
            Logger.e(TAG, "handlePurchaseInapp exception", e);
            onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
    }

    /**
     * Consumes the purchase by token, which lets the same one-time product be bought again, and
     * reports success only after Play confirms the consumption. The callbacks report the token
     * Play returns with the result rather than the token that was passed in.
     */
    private void handlePurchaseInapp(String productId, String purchaseToken, long purchaseTime,
                                     String purchaseObfuscatedAccountId, String orderId, String originalJson) {
        try {
            Logger.i(TAG, "handlePurchaseInapp " + productId + ", " + purchaseToken + ", " + purchaseTime + ", " + purchaseObfuscatedAccountId + ", " + orderId + ", " + originalJson);

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();

            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String token) {
                    // A null result is reported as a failure with ERROR, like the other
                    // null-result checks in this class.
                    if (billingResult == null) {
                        Logger.e(TAG, "onConsumeResponse FAIL : billingResult null, " +
                                "token: " + token + ", accountId: " + purchaseObfuscatedAccountId + ", purchase: " + originalJson);
                        onPurchaseFailure(BillingClient.ProductType.INAPP, productId, token, purchaseObfuscatedAccountId, originalJson, BillingClient.BillingResponseCode.ERROR, "billingResult null");
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Logger.i(TAG, "onConsumeResponse OK : " + billingResult.getResponseCode() + ", " +
                                "token: " + token + ", purchase: " + originalJson);
                        onPurchaseSuccess(BillingClient.ProductType.INAPP, productId, token, purchaseTime, purchaseObfuscatedAccountId, orderId, originalJson);
                    } else {
                        Logger.e(TAG, "onConsumeResponse FAIL : " + billingResult.getResponseCode() + ", " +
                                "token: " + token + ", purchase: " + originalJson);
                        onPurchaseFailure(BillingClient.ProductType.INAPP, productId, token, purchaseObfuscatedAccountId, originalJson, billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            });


        } catch (Exception e) {
            Logger.e(TAG, "handlePurchaseInapp exception", e);
            onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
    }

    /**
     * Extracts the same fields as the INAPP path plus the acknowledged flag, then delegates, so
     * the decision logic lives in one method.
     */
    private void handlePurchaseSubs(String productId, Purchase purchase) {
        try {
            Logger.i(TAG, "handlePurchaseSubs " + productId + ", " + purchase.toString());

            String purchaseToken = purchase.getPurchaseToken();
            long purchaseTime = purchase.getPurchaseTime();
            String originalJson = purchase.getOriginalJson();

            int purchaseState = purchase.getPurchaseState();
            boolean acknowledged = purchase.isAcknowledged();

            String orderId = purchase.getOrderId();

            String purchaseObfuscatedAccountId = "";
            AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
            if (accountIdentifiers != null) {
                purchaseObfuscatedAccountId = accountIdentifiers.getObfuscatedAccountId();
            }

            handlePurchaseSubs(productId, purchaseToken, purchaseTime, purchaseState, acknowledged, purchaseObfuscatedAccountId, orderId, originalJson);
        } catch (Exception e) {
            Logger.e(TAG, "handlePurchaseSubs exception", e);
            onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
    }

    /**
     * Subscriptions are acknowledged, not consumed. A PURCHASED subscription that is not yet
     * acknowledged is acknowledged first and reported after Play answers; one already acknowledged
     * is reported as success at once, without a call to Play. PENDING and other states become
     * failures with the state as the code.
     */
    private void handlePurchaseSubs(String productId, String purchaseToken, long purchaseTime, int purchaseState,
                                    boolean acknowledged, String purchaseObfuscatedAccountId, String orderId, String originalJson) {
        try {
            Logger.i(TAG, "handlePurchaseSubs " + productId + ", " + purchaseToken + ", " + purchaseTime + ", " + purchaseState + ", " + acknowledged + ", " + purchaseObfuscatedAccountId + ", " + orderId + ", " + originalJson);

            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!acknowledged) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();

                    // Success and failure are both reported from this asynchronous callback, so
                    // the outcome can arrive after the caller of handlePurchase has returned.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Logger.i(TAG, "onAcknowledgePurchaseResponse OK : " + billingResult.getResponseCode() + ", " +
                                        "token: " + purchaseToken + ", accountId: " + purchaseObfuscatedAccountId +
                                        ", order: " + orderId + ", purchase: " + originalJson);
                                onPurchaseSuccess(BillingClient.ProductType.SUBS, productId, purchaseToken, purchaseTime, purchaseObfuscatedAccountId, orderId, originalJson);
                            } else {
                                Logger.e(TAG, "onAcknowledgePurchaseResponse FAIL : " + billingResult.getResponseCode() + ", " +
                                        "token: " + purchaseToken + ", accountId: " + purchaseObfuscatedAccountId +
                                        ", order: " + orderId + ", purchase: " + originalJson);
                                onPurchaseFailure(BillingClient.ProductType.SUBS, productId, purchaseToken, purchaseObfuscatedAccountId, originalJson, billingResult.getResponseCode(), billingResult.getDebugMessage());
                            }
                        }
                    });
                } else {
                    onPurchaseSuccess(BillingClient.ProductType.SUBS, productId, purchaseToken, purchaseTime, purchaseObfuscatedAccountId, orderId, originalJson);
                }
            } else if (purchaseState == Purchase.PurchaseState.PENDING) {
                onPurchaseFailure(BillingClient.ProductType.SUBS, productId, purchaseToken, purchaseObfuscatedAccountId, originalJson, purchaseState, "Purchase Pending");
            } else {
                onPurchaseFailure(BillingClient.ProductType.SUBS, productId, purchaseToken, purchaseObfuscatedAccountId, originalJson, purchaseState, "Purchase Fail");
            }
        } catch (Exception e) {
            Logger.e(TAG, "handlePurchaseSubs exception", e);
            onPurchaseFailure(BillingClient.BillingResponseCode.ERROR, e.toString());
        }
    }

    /**
     * Queries the purchases the user currently owns for one type. Each purchase whose token is not
     * in purchaseList is added and handled with this productType, so owned INAPP purchases found
     * here are consumed too. onPurchasesSuccess then fires with the whole list. Because consume
     * and acknowledge are asynchronous, their outcomes usually arrive after that dispatch; an
     * already-acknowledged subscription reports success before it.
     */
    public void getPurchases(String productType) {
        try {
            Logger.i(TAG, "getPurchases productType: " + productType);

            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(productType)
                    .build();

            billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    // With no result there is nothing to inspect, so the failure is reported with
                    // ERROR and the method returns.
                    if (billingResult == null) {
                        Logger.e(TAG, "onQueryPurchasesResponse FAIL : billingResult null, purchase: " + purchases);
                        onPurchasesFailure(BillingClient.BillingResponseCode.ERROR, "billingResult null");
                        return;
                    }

                    Logger.i(TAG, "onQueryPurchasesResponse " + billingResult.getResponseCode() + ", " + purchases);

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

                        for (Purchase purchase : purchases) {

                            Logger.i(TAG, "onQueryPurchasesResponse purchase: " + purchase.toString());

                            boolean bFound = false;
                            for (Purchase p : purchaseList) {
                                // Duplicates are detected by token here, while onPurchasesUpdated
                                // compares with Purchase.equals.
                                if (purchase.getPurchaseToken().equals(p.getPurchaseToken())) {
                                    bFound = true;
                                    break;
                                }
                            }

                            if (bFound) continue;

                            purchaseList.add(purchase);

                            // The first listed product is used as the product id, or "" if the
                            // purchase lists none.
                            String productId = "";
                            List<String> products = purchase.getProducts();
                            if (products != null && !products.isEmpty()) {
                                productId = products.get(0);
                            }

                            handlePurchase(productType, productId, purchase);
                        }

                        onPurchasesSuccess(purchases);
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        onPurchasesFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    } else {
                        onPurchasesFailure(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "getPurchases exception", e);
        }
    }

    /**
     * Restores owned one-time purchases; see getPurchases for the handling order.
     */
    public void getInappPurchases() {
        getPurchases(BillingClient.ProductType.INAPP);
    }

    /**
     * Restores owned subscriptions, acknowledging any that are not yet acknowledged.
     */
    public void getSubsPurchases() {
        getPurchases(BillingClient.ProductType.SUBS);
    }

    /**
     * Merges query results into the cache, unique by exact product id. The entry cached first is
     * kept, so a later query for the same id does not replace cached details. Null or empty input
     * is ignored.
     */
    private void addSkuDetails(List<ProductDetails> skuDetailsList) {
        try {
            if (skuDetailsList == null || skuDetailsList.isEmpty()) return;

            if (this.skuDetailsList == null) {
                this.skuDetailsList = new ArrayList<>();
            }

            for(ProductDetails skuDetails : skuDetailsList) {

                String skuDetailsTitle = skuDetails.getTitle();
                String skuDetailsProductId = skuDetails.getProductId();

                Logger.i(TAG, "addSkuDetails skuDetails : " + skuDetails.toString());

                boolean bFound = false;
                for (ProductDetails d : this.skuDetailsList) {
                    if (d.getProductId().equals(skuDetails.getProductId())) {
                        bFound = true;
                        break;
                    }
                }

                if (bFound) continue;

                this.skuDetailsList.add(skuDetails);
            }

        } catch (Exception e) {
            Logger.e(TAG, "addSkuDetails exception", e);
        }
    }

    /**
     * Accumulates history records unique by equals. A null list is ignored, and an empty list adds
     * nothing.
     */
    private void addPurchaseHistoryRecord(List<PurchaseHistoryRecord> purchaseHistoryRecords) {
        try {
            if (purchaseHistoryRecords == null) return;

            if (this.purchaseHistoryRecords == null) {
                this.purchaseHistoryRecords = new ArrayList<>();
            }

            for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecords) {

                Logger.i(TAG, "addPurchaseHistoryRecord purchaseHistoryRecord: " + purchaseHistoryRecord.toString() + ", "
                        + purchaseHistoryRecord.getSignature() + ", " + purchaseHistoryRecord.getOriginalJson());

                boolean bFound = false;
                for (PurchaseHistoryRecord purchaseHistoryRecord2 : this.purchaseHistoryRecords) {
                    if (purchaseHistoryRecord.equals(purchaseHistoryRecord2)) {
                        bFound = true;
                        break;
                    }
                }

                if (bFound) continue;

                this.purchaseHistoryRecords.add(purchaseHistoryRecord);
            }
        } catch (Exception e) {
            Logger.e(TAG, "addPurchaseHistoryRecord exception", e);
        }
    }

    /**
     * Starts up to two independent asynchronous queries over the stored id lists, so listeners get
     * one product callback per type that has ids.
     */
    public void getSkuDetailList() {
        try {
            Logger.i(TAG, "getSkuDetailList");

            if (inappIds != null && inappIds.size() > 0) {
                getInappDetailList(inappIds);
            }

            if (subsIds != null && subsIds.size() > 0) {
                getSubsDetailList(subsIds);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getSkuDetailList exception", e);
        }
    }

    /**
     * Same as getSkuDetailList but for caller-supplied ids. The called methods also merge those
     * ids into the stored lists, so a later getSkuDetailList includes them.
     */
    public void getProductDetailList(List<String> inappIds, List<String> subsIds) {
        try {
            Logger.i(TAG, "getProductDetailList " + inappIds + ", " + subsIds);

            if (inappIds != null && inappIds.size() > 0) {
                getInappDetailList(inappIds);
            }

            if (subsIds != null && subsIds.size() > 0) {
                getSubsDetailList(subsIds);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getProductDetailList exception", e);
        }
    }

    /**
     * Builds one INAPP query entry per given id, including repeats, while adding to this.inappIds
     * only ids it does not yet contain. When called with this.inappIds itself, as getSkuDetailList
     * does, nothing new is added.
     */
    public void getInappDetailList(List<String> inappIds) {
        try {
            Logger.i(TAG, "getInappDetailList " + inappIds);

            if (inappIds == null || inappIds.size() <= 0) {
                return;
            }

            if (this.inappIds == null) {
                this.inappIds = new ArrayList<>();
            }

            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < inappIds.size(); i++) {
                String productId = inappIds.get(i);
                if (!this.inappIds.contains(productId)) this.inappIds.add(productId);

                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse (BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    try {
                        if (billingResult == null) {
                            Logger.e(TAG, "getInappDetailList onProductDetailsResponse FAIL : billingResult null");
                            onProductsFailure(BillingClient.ProductType.INAPP, BillingClient.BillingResponseCode.ERROR, "billingResult null");
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // An OK result with no list is still reported as success, with a null
                            // list and nothing cached.
                            if (productDetailsList == null) {
                                Logger.i(TAG, "getInappDetailList onProductDetailsResponse list null ");
                                onProductsSuccess(BillingClient.ProductType.INAPP, productDetailsList);
                            } else {
                                Logger.i(TAG, "getInappDetailList onProductDetailsResponse list : " + productDetailsList.size());
                                // The cache is updated before the listeners are notified, so a
                                // listener that calls getProductDetails or getProductPrice inside
                                // onProductsSuccess sees the new entries.
                                addSkuDetails(productDetailsList);
                                onProductsSuccess(BillingClient.ProductType.INAPP, productDetailsList);
                            }
                        } else {
                            Logger.e(TAG, "getInappDetailList onProductDetailsResponse response fail");
                            onProductsFailure(BillingClient.ProductType.INAPP, billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "getInappDetailList onProductDetailsResponse exception", e);
                        try {
                            onProductsFailure(BillingClient.ProductType.INAPP, BillingClient.BillingResponseCode.ERROR, "exception");
                        } catch (Exception e2) {
                            Logger.e(TAG, "getInappDetailList onProductDetailsResponse exception2", e2);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "getInappDetailList exception", e);
        }
    }

    /**
     * Mirror of getInappDetailList for subscriptions: it merges ids into this.subsIds, queries
     * them as SUBS and reports with the SUBS type.
     */
    public void getSubsDetailList(List<String> subsIds) {
        try {
            Logger.i(TAG, "getSubsDetailList " + subsIds);

            if (subsIds == null || subsIds.size() <= 0) {
                return;
            }

            if (this.subsIds == null) {
                this.subsIds = new ArrayList<>();
            }

            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < subsIds.size(); i++) {
                String productId = subsIds.get(i);
                if (!this.subsIds.contains(productId)) this.subsIds.add(productId);

                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse (BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    try {
                        if (billingResult == null) {
                            Logger.e(TAG, "getSubsDetailList onProductDetailsResponse FAIL : billingResult null");
                            onProductsFailure(BillingClient.ProductType.SUBS, BillingClient.BillingResponseCode.ERROR, "billingResult null");
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // As in the INAPP query, an OK result with no list is reported as
                            // success with null.
                            if (productDetailsList == null) {
                                Logger.i(TAG, "getSubsDetailList onProductDetailsResponse list null ");
                                onProductsSuccess(BillingClient.ProductType.SUBS, productDetailsList);
                            } else {
                                Logger.i(TAG, "getSubsDetailList onProductDetailsResponse list : " + productDetailsList.size());
                                addSkuDetails(productDetailsList);
                                onProductsSuccess(BillingClient.ProductType.SUBS, productDetailsList);
                            }
                        } else {
                            Logger.e(TAG, "getSubsDetailList onProductDetailsResponse response fail");
                            onProductsFailure(BillingClient.ProductType.SUBS, billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "getSubsDetailList onProductDetailsResponse exception", e);
                        try {
                            onProductsFailure(BillingClient.ProductType.SUBS, BillingClient.BillingResponseCode.ERROR, "exception");
                        } catch (Exception e2) {
                            Logger.e(TAG, "getSubsDetailList onProductDetailsResponse exception2", e2);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "getSubsDetailList exception", e);
        }
    }

    /**
     * Returns a new list, never null, of cached details whose type matches case-insensitively. It
     * is empty for a null or empty type or before any detail query has succeeded.
     */
    public List<ProductDetails> getSkuDetailsList(String productType) {
        List<ProductDetails> list = new ArrayList<ProductDetails>();
        try {
            if (productType == null || productType.isEmpty()) return list;

            for (ProductDetails skuDetails : skuDetailsList) {

                if (productType.equalsIgnoreCase(skuDetails.getProductType())) {
                    list.add(skuDetails);
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "getSkuDetailsList exception", e);
        }
        return list;
    }

    /**
     * Searches the cache with a case-insensitive id match and returns the first hit, or null when
     * the id is not cached.
     */
    public ProductDetails getProductDetails(String productId) {
        try {
            if (productId == null || productId.isEmpty()) return null;

            for (ProductDetails skuDetails : skuDetailsList) {

                if (productId.equalsIgnoreCase(skuDetails.getProductId())) {
                    return skuDetails;
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "getProductDetails exception", e);
        }
        return null;
    }

    /**
     * Returns 0 when the product is not cached yet, so callers cannot tell a missing product from
     * a price of 0.
     */
    public int getProductPrice(String productId) {
        int price = 0;
        try {
            ProductDetails skuDetails = getProductDetails(productId);
            if (skuDetails != null) {
                price = getProductPrice(skuDetails);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getProductPrice exception", e);
        }
        return price;
    }

    /**
     * Converts Play's micro-unit price to whole currency units. The long division truncates before
     * Math.round sees it, so the fraction is dropped: 12,990,000 micros gives 12 and 990,000 gives
     * 0. The long quotient is widened to float for Math.round(float), which represents integers
     * exactly only up to 16,777,216.
     */
    public int getProductPrice(ProductDetails skuDetails) {
        int price = 0;
        try {
            if (skuDetails == null) return price;

            if (BillingClient.ProductType.INAPP.equalsIgnoreCase(skuDetails.getProductType())) {
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                        skuDetails.getOneTimePurchaseOfferDetails();
                if (oneTimePurchaseOfferDetails != null) {
                    // 1000 * 1000 is computed in int as 1,000,000 and then widened to long.
                    long unit = 1000 * 1000; // 1,000,000
                    price = Math.round(oneTimePurchaseOfferDetails.getPriceAmountMicros() / unit);
                }
            } else {
                // For a subscription, only the first offer is read. Within it, the first pricing
                // phase with a positive price wins, so a free trial phase is skipped. Example:
                // phases of 0 and 9,900,000 micros give 9.
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = skuDetails.getSubscriptionOfferDetails();
                if (subscriptionOfferDetailsList == null || subscriptionOfferDetailsList.isEmpty()) return price;

                Logger.i(TAG, "subscriptionOfferDetailsList ===========================");

                for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subscriptionOfferDetailsList) {
                    // Logs each offer as JSON via Gson for inspection. It does not affect the
                    // result.
                    Logger.i(TAG, "item: " + new Gson().toJson(subscriptionOfferDetails));
                }

                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                if (subscriptionOfferDetails == null) return price;

                ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.getPricingPhases();
                if (pricingPhases == null) return price;

                List<ProductDetails.PricingPhase> pricingPhasesList = pricingPhases.getPricingPhaseList();
                if (pricingPhasesList == null || pricingPhasesList.isEmpty()) return price;

                for (ProductDetails.PricingPhase pricingPhase : pricingPhasesList) {
                    if (pricingPhase == null) continue;

                    if (pricingPhase.getPriceAmountMicros() <= 0)  continue;

                    long unit = 1000 * 1000; // 1,000,000
                    price = Math.round(pricingPhase.getPriceAmountMicros() / unit);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getProductPrice exception", e);
        }
        return price;
    }

    /**
     * Returns "" when the product is not cached.
     */
    public String getPriceCurrencyCode(String productId) {
        String priceCurrencyCode = "";
        try {
            ProductDetails skuDetails = getProductDetails(productId);
            if (skuDetails != null) {
                priceCurrencyCode = getPriceCurrencyCode(skuDetails);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getPriceCurrencyCode exception", e);
        }
        return priceCurrencyCode;
    }

    /**
     * Chooses the currency with the same rules as getProductPrice: the one-time offer for INAPP,
     * and for subscriptions the first offer's first phase with a positive price, so the code
     * matches the price that method returns.
     */
    public String getPriceCurrencyCode(ProductDetails skuDetails) {
        String priceCurrencyCode = "";
        try {
            if (skuDetails == null) return priceCurrencyCode;

            if (BillingClient.ProductType.INAPP.equalsIgnoreCase(skuDetails.getProductType())) {
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                        skuDetails.getOneTimePurchaseOfferDetails();
                if (oneTimePurchaseOfferDetails != null) {
                    priceCurrencyCode = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                }
            } else {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = skuDetails.getSubscriptionOfferDetails();
                if (subscriptionOfferDetailsList == null || subscriptionOfferDetailsList.isEmpty()) return priceCurrencyCode;

                Logger.i(TAG, "subscriptionOfferDetailsList ===========================");

                for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subscriptionOfferDetailsList) {
                    Logger.i(TAG, "item: " + new Gson().toJson(subscriptionOfferDetails));
                }

                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                if (subscriptionOfferDetails == null) return priceCurrencyCode;

                ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.getPricingPhases();
                if (pricingPhases == null) return priceCurrencyCode;

                List<ProductDetails.PricingPhase> pricingPhasesList = pricingPhases.getPricingPhaseList();
                if (pricingPhasesList == null || pricingPhasesList.isEmpty()) return priceCurrencyCode;

                for (ProductDetails.PricingPhase pricingPhase : pricingPhasesList) {
                    if (pricingPhase == null) continue;

                    if (pricingPhase.getPriceAmountMicros() <= 0)  continue;

                    priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getPriceCurrencyCode exception", e);
        }
        return priceCurrencyCode;
    }

    /**
     * Exact, case-sensitive token lookup among handled purchases. It returns null for a null or
     * empty token or when the token is not found.
     */
    public Purchase getPurchase(String purchaseToken) {
        try {
            if (purchaseToken == null || purchaseToken.isEmpty()) return null;

            for (Purchase purchase : purchaseList) {

                if (purchaseToken.equals(purchase.getPurchaseToken())) {
                    return purchase;
                }

            }
        } catch (Exception e) {
            Logger.e(TAG, "getPurchase exception", e);
        }
        return null;
    }

    /**
     * Starts two independent asynchronous history queries; listeners receive one callback for
     * INAPP and one for SUBS, in no fixed order.
     */
    public void getPurchaseHistory() {
        try {
            Logger.i(TAG, "getPurchaseHistory");

            getInappHistory();
            getSubsHistory();
        } catch (Exception e) {
            Logger.e(TAG, "getPurchaseHistory exception", e);
        }
    }

    /**
     * A non-OK result goes to onHistoryFailure. An OK result caches any records and reports them,
     * possibly as a null list. Any exception, in the call or in the callback, is reported as
     * onHistorySuccess with a null list, so listeners must treat null as no history.
     */
    public void getInappHistory() {
        try {
            Logger.i(TAG, "getInappHistory");

            billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

                            try {
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    Logger.e(TAG, "getInappHistory onPurchaseHistoryResponse response fail: " +
                                            billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                                    onHistoryFailure(BillingClient.ProductType.INAPP, billingResult.getResponseCode(), billingResult.getDebugMessage());
                                } else if (purchaseHistoryRecordList == null) {
                                    Logger.i(TAG, "getInappHistory onPurchaseHistoryResponse list null");
                                    onHistorySuccess(BillingClient.ProductType.INAPP, purchaseHistoryRecordList);
                                } else {
                                    Logger.i(TAG, "getInappHistory onPurchaseHistoryResponse list : " + purchaseHistoryRecordList.size());
                                    addPurchaseHistoryRecord(purchaseHistoryRecordList);
                                    onHistorySuccess(BillingClient.ProductType.INAPP, purchaseHistoryRecordList);
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, "getInappHistory onPurchaseHistoryResponse exception", e);
                                try {
                                    onHistorySuccess(BillingClient.ProductType.INAPP, null);
                                } catch (Exception e2) {
                                    Logger.e(TAG, "getInappHistory onPurchaseHistoryResponse exception2", e2);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "getInappHistory exception", e);
            try {
                onHistorySuccess(BillingClient.ProductType.INAPP, null);
            } catch (Exception e2) {
                Logger.e(TAG, "getInappHistory exception2", e2);
            }
        }
    }

    /**
     * Runs the INAPP history query with the caller's listener and skips caching and fan-out.
     * checkBillingHistory relies on this. If the query call throws, the exception is only logged
     * and the given listener is never called.
     */
    public void getInappHistory(PurchaseHistoryResponseListener listener) {
        try {
            Logger.i(TAG, "getInappHistory " + listener);

            billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    listener);
        } catch (Exception e) {
            Logger.e(TAG, "getInappHistory exception", e);
        }
    }

    /**
     * Mirror of getInappHistory for subscriptions, with the same rule that exceptions are reported
     * as success with a null list.
     */
    public void getSubsHistory() {
        try {
            Logger.i(TAG, "getSubsHistory");

            billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

                            try {
                                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    Logger.e(TAG, "getSubsHistory onPurchaseHistoryResponse response fail: " +
                                            billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                                    onHistoryFailure(BillingClient.ProductType.SUBS, billingResult.getResponseCode(), billingResult.getDebugMessage());
                                } else if (purchaseHistoryRecordList == null) {
                                    Logger.i(TAG, "getSubsHistory onPurchaseHistoryResponse list null");
                                    onHistorySuccess(BillingClient.ProductType.SUBS, purchaseHistoryRecordList);
                                } else {
                                    Logger.i(TAG, "getSubsHistory onPurchaseHistoryResponse list : " + purchaseHistoryRecordList.size());
                                    addPurchaseHistoryRecord(purchaseHistoryRecordList);
                                    onHistorySuccess(BillingClient.ProductType.SUBS, purchaseHistoryRecordList);
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, "getSubsHistory onPurchaseHistoryResponse exception", e);
                                try {
                                    onHistorySuccess(BillingClient.ProductType.SUBS, null);
                                } catch (Exception e2) {
                                    Logger.e(TAG, "getSubsHistory onPurchaseHistoryResponse exception2", e2);
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "getSubsHistory exception", e);
            try {
                onHistorySuccess(BillingClient.ProductType.SUBS, null);
            } catch (Exception e2) {
                Logger.e(TAG, "getSubsHistory exception2", e2);
            }
        }
    }

    /**
     * SUBS counterpart of the raw-listener history query, with the same rule that a throwing call
     * leaves the listener uncalled.
     */
    public void getSubsHistory(PurchaseHistoryResponseListener listener) {
        try {
            Logger.i(TAG, "getSubsHistory " + listener);

            billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    listener);
        } catch (Exception e) {
            Logger.e(TAG, "getSubsHistory exception", e);
        }
    }

    /**
     * Launches the Play purchase screen for one product. The outcome arrives later in
     * onPurchasesUpdated, not here. The launch result is only logged, never sent to listeners, and
     * a null productDetails or client ends in a logged exception.
     */
    public void purchase(ProductDetails productDetails, String obfuscatedAccountId, Activity activity) {

        try {
            Logger.i(TAG, "purchase " + productDetails + ", " + activity);

            // A raw type is used, so the builder accepts the list without a generic check.
            ImmutableList productDetailsParamsList;

            // A SUBS product whose offer list is null goes to the else branch and is launched
            // without an offer token.
            if (productDetails.getProductType().equals(BillingClient.ProductType.SUBS) && productDetails.getSubscriptionOfferDetails() != null) {
                productDetailsParamsList = ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                // subscriptions are bought with the first offer's token
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );
            } else {
                productDetailsParamsList = ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );
            }

            BillingFlowParams billingFlowParams;
            if (StringUtils.isEmpty(obfuscatedAccountId)) {
                billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
            } else {
                billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setObfuscatedAccountId(obfuscatedAccountId)
                        .build();
            }

            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);

            // The launch context is stored only after an OK launch. A failed launch leaves the
            // values from the previous purchase in place, and onPurchasesUpdated will route the
            // next result with them.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingProductType = productDetails.getProductType();
                billingProductId = productDetails.getProductId();
                billingObfuscatedAccountId = obfuscatedAccountId;
            }

            Logger.i(TAG, "purchase state : " + billingResult.getResponseCode() + ", " + billingResult.toString());

        } catch (Exception e) {
            Logger.e(TAG, "purchase exception", e);
        }
    }

    /**
     * Builds a fresh account id from the logged-in user and the current time on each call, then
     * launches the flow.
     */
    public void inapp(ProductDetails productDetails, Activity activity) {
        String accountId = createObfuscatedAccountId(activity);
        purchase(productDetails, accountId, activity);
    }

    /**
     * The same steps as inapp; the product's own type decides whether an offer token is added in
     * purchase.
     */
    public void subscribe(ProductDetails productDetails, Activity activity) {
        String accountId = createObfuscatedAccountId(activity);
        purchase(productDetails, accountId, activity);
    }

    /**
     * Concatenates the current time in milliseconds as uppercase hex, the fixed text "2626" and
     * CompressStringUtil's output for the login user id, then keeps at most the first 64
     * characters. Example: at 255 ms the prefix would be FF. A long compressed id is cut at the
     * end, and any exception returns null.
     */
    public static String createObfuscatedAccountId(Context context) {

        try {
            String id = AuthManager.getLoginUserId(context);
            long now = System.currentTimeMillis();
            String obfuscatedAccountId = Long.toHexString(now).toUpperCase() + "2626" + CompressStringUtil.compressString(id);
            if (obfuscatedAccountId != null && obfuscatedAccountId.length() > 64) {
                obfuscatedAccountId = obfuscatedAccountId.substring(0, 64);
            }
            return obfuscatedAccountId;
        } catch (Exception e) {
            Logger.e(TAG, "createObfuscatedAccountId exception", e);
        }

        return null;
    }

    /**
     * Serializes the BillingResult's fields with Gson. It returns "" for a null result or when
     * serialization throws.
     */
    public static String toJson(BillingResult billingResult) {
        String json = "";
        try {
            if (billingResult == null) return json;

            Gson gson = new Gson();
            json = gson.toJson(billingResult);
        } catch (Exception e) {
            Logger.e(TAG, "toJson exception", e);
        }
        return json;
    }
}
