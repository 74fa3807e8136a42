/*
 * Shows the splash screen. Signed-out users get sign-up and login buttons, while signed-in users
 * get an animated row of five loading dots and have their store purchases reconciled with the
 * server before moving on to the main screen. After the launch configuration callback,
 * setBillingManager registers a listener whose callbacks form a chain: connection, product details
 * for the in-app and subscription types, then purchase history for each type.
 * addPurchaseHistoryRecord merges the records, and once both types have answered,
 * requestPurchaseHistory fetches the server's list. checkPurchases sends each record the server
 * lacks and then calls moveMain, which detaches the listener and navigates at most once per resume
 * because of goMain.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.dorravel.smartcaddie.view.login.manager.MetaTagManager;
import com.dorravel.smartcaddie.view.payment.BillingManager;
import com.dorravel.smartcaddie.view.splash.launchitems.LaunchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by LoginActivity, because onClick and moveMain cast the host activity to it.
 */
public class SplashFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = SplashFragment.class.getSimpleName();
    /**
     * Store records that checkPurchases found missing on the server; cleared and refilled on each
     * run, then sent one by one.
     */
    private ArrayList<PurchaseHistoryRecord> updateList = new ArrayList<>();
    private BillingManager billingManager;
    private BillingManager.OnBillingListener onBillingListener;
    /**
     * Store history merged across both product types, with equal records kept once; null until a
     * non-empty history arrives.
     */
    private List<PurchaseHistoryRecord> purchaseHistories;
    /**
     * Product types whose history callback has fired, whether it succeeded or failed; two distinct
     * entries start the server request.
     */
    private List<String> purchaseHistoryTypes;
    /**
     * Purchases the server returned; replaced only by a non-empty response, so a failed or empty
     * reply keeps the earlier value, which is null at first.
     */
    private List<PurchaseResponse> purchases;
    /**
     * Replaces whatever is in containerId with a new instance and adds no back stack entry, so
     * back does not return to the splash screen.
     */
    public static void invoke(final AppCompatActivity activity, int containerId, GfsSessionCallback fcmHelper) {
        SplashFragment fragment = new SplashFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, TAG);
        transaction.commit();
    }

    /**
     * Ids of the five loading dots; indices 0 to 4 match the range that mIndex cycles through.
     */
    private int[] arrIvLoaing = {R.id.ivLoading01, R.id.ivLoading02, R.id.ivLoading03, R.id.ivLoading04, R.id.ivLoading05};
    /**
     * Index of the dot highlighted next; it is advanced before each tick, so the first highlighted
     * dot is index 1.
     */
    private int mIndex = 0;
    /**
     * Set by moveMain so that navigation happens once; cleared again in onResume.
     */
    private boolean goMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.imgview_splash);

        final String mode = "smartcaddie";
        if (mode.indexOf(".qa") > 0) {
            imageView.setImageResource(R.drawable.icn_watch_splash_qa);
        }

        // Signed-in users see only the loading dots, and the config callback goes on to billing;
        // signed-out users see the buttons, and billing is not started for them.
        if (AuthManager.isLogin(getContext())) {
            view.findViewById(R.id.btnSignUp).setVisibility(View.GONE);
            view.findViewById(R.id.lLoading).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnLoginText).setVisibility(View.GONE);

            startLoadingAnimation(view);
            requestConfig(true);
        } else {
            view.findViewById(R.id.btnSignUp).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lLoading).setVisibility(View.GONE);
            view.findViewById(R.id.btnLoginText).setVisibility(View.VISIBLE);

            requestConfig(false);
        }

        view.findViewById(R.id.btnSignUp).setOnClickListener(this);
        view.findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume goMain: " + goMain);
        // Clearing the flag lets moveMain navigate again if the user comes back to this screen
        // after it has already run.
        goMain = false;
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the host to LoginActivity and let it open the next screen.
        if (v.getId() == R.id.btnSignUp) {
            ((LoginActivity) getActivity()).initFragment();
        }

        if (v.getId() == R.id.btnLogin) {
            ((LoginActivity) getActivity()).moveEmailLoginFragment();
        }
    }

    /**
     * Runs one animation tick and schedules the next one 250 ms later, so the loop stops only when
     * the fragment is detached and isAdded fails. mIndex steps 0→1, 1→2, 2→3, 3→4 and 4→0, so the
     * highlighted dots go 1, 2, 3, 4, 0, 1 and so on.
     */
    private void startLoadingAnimation(final View view) {
        if (isAdded()) {
            if (mIndex > -1) {
                if (mIndex == 4) {
                    mIndex = 0;
                } else {
                    mIndex ++;
                }

                // The Handler is created inside runOnUiThread, so it binds to the main thread's
                // looper and the delayed runnable may touch the views.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                // All five dots are reset to the plain background first, so only
                                // the current one stays highlighted.
                                view.findViewById(arrIvLoaing[0]).setBackgroundResource(R.drawable.bg_round_rect_1_1ee5c0);
                                view.findViewById(arrIvLoaing[1]).setBackgroundResource(R.drawable.bg_round_rect_1_1ee5c0);
                                view.findViewById(arrIvLoaing[2]).setBackgroundResource(R.drawable.bg_round_rect_1_1ee5c0);
                                view.findViewById(arrIvLoaing[3]).setBackgroundResource(R.drawable.bg_round_rect_1_1ee5c0);
                                view.findViewById(arrIvLoaing[4]).setBackgroundResource(R.drawable.bg_round_rect_1_1ee5c0);

                                view.findViewById(arrIvLoaing[mIndex]).setBackgroundResource(R.drawable.bg_round_rect_1_0x141ee5c0);

                                // The next tick is posted through the handler rather than called
                                // on the stack, so each tick returns before the next one runs.
                                startLoadingAnimation(view);
                            }
                        }, 250);
                    }
                });
            }
        }
    }

    /**
     * Removes every square bracket and makes each bracketed phrase a clickable span in the
     * returned text. Each pass strips the first remaining bracket pair from the working text, so
     * positions in it line up with the bracket-free builder. For example, "a [b] c [d]" gives
     * index1 2 and index2 4, the working text becomes "a b c [d]" and the span is 2 to 3 ("b");
     * the next search from 3 finds '[' at 6 and ']' at 8, giving span 6 to 7 ("d") in "a b c d".
     */
    public SpannableStringBuilder addClickSpan(String text) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder(text.replaceAll("\\[|\\]", ""));

        int index1 = text.indexOf("[");
        while (index1 != -1) {
            int index2 = text.indexOf("]", index1);
            String TermText = text.replaceFirst("\\[", "");
            TermText = TermText.replaceFirst("\\]", "");
            // continue searching in the text with this pair of brackets removed
            text = TermText;
            int startSpan = index1;
            // Once the opening bracket is removed, the closing one sits one place further left,
            // hence index2 - 1 as the exclusive end.
            int endSpan = index2 - 1;
            final String ClickString = TermText.substring(startSpan, endSpan);
            // 클릭에 대한 기능
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Only phrases equal to the terms or the privacy string open a page; any other
                    // bracketed phrase is clickable but does nothing.
                    String url = null;
                    if (getResources().getString(R.string.terms_of_service_txt).equals(ClickString)) {
                        url = MetaTagManager.getTermsOfUseUrl(getContext());
                    } else if (getResources().getString(R.string.privacy_policy_txt).equals(ClickString)) {
                        url = MetaTagManager.getPrivacyPolicy(getContext());
                    }
                    if (url != null) {
                        // The language suffix from MetaTagManager is appended to the base URL, and
                        // the clicked phrase becomes the web view's title.
                        url += MetaTagManager.getLang();
                        Intent extIntent = new Intent(getActivity(), WebViewActivity.class);
                        extIntent.putExtra("url", url);
                        extIntent.putExtra("title", ClickString);
                        startActivity(extIntent);
                    }

                }
            };

            ssb.setSpan(clickableSpan, startSpan, endSpan, 0);
            // Searching from endSpan in the updated text skips the phrase just handled.
            index1 = text.indexOf("[", endSpan);
        }
        return ssb;
    }

    /**
     * isReady carries the sign-in state checked in onViewCreated. The callback checks sign-in
     * again when it fires and starts billing only if the user is signed in; an exception there is
     * logged rather than thrown.
     */
    private void requestConfig(boolean isReady) {
        Logger.i(TAG, "==================== requestConfig ===================== ");

        Context context = getContext();
        new LaunchManager(context, isReady, signupList -> {
            try {
                boolean isLogin = AuthManager.isLogin(context);

                if (isLogin) {
                    setBillingManager();
                }
            } catch (Exception ex) {
                Logger.e(TAG, "onPrepareLauch exception", ex);
            }
        });
    }

    /**
     * Builds the listener that drives the billing chain and registers it through
     * BillingManager.getInstance; each later step happens inside these callbacks.
     */
    private void setBillingManager() {
        Logger.i(TAG, "setBillingManager");
        onBillingListener = new BillingManager.OnBillingListener() {
            @Override
            public void onConnectSuccess() {
                try {
                    Logger.i(TAG, "onConnectSuccess");

                    // Requests details for one in-app product and two subscriptions; each answer,
                    // success or failure, leads to a history query for that type.
                    List<String> inappProducts = new ArrayList<>();
                    inappProducts.add("3year_smartcaddie_pass");
                    billingManager.getInappDetailList(inappProducts);

                    List<String> subProducts = new ArrayList<>();
                    subProducts.add("1month_smartcaddie_sub");
                    subProducts.add("1year_smartcaddie_sub");
                    billingManager.getSubsDetailList(subProducts);
                } catch (Exception e) {
                    Logger.e(TAG, "onConnectSuccess exception", e);
                }
            }

            @Override
            public void onConnectFailure(int responseCode, String message) {
                try {
                    Logger.i(TAG, "onConnectFailure " + responseCode + ", " + message);
                    // Without a store connection no history is gathered, so the server check runs
                    // with purchaseHistories still null and checkPurchases goes straight to the
                    // main screen.
                    requestPurchaseHistory();
                } catch (Exception e) {
                    Logger.e(TAG, "onConnectFailure exception", e);
                }
            }

            @Override
            public void onDisconnected() {
                Logger.i(TAG, "onDisconnected");
            }

            @Override
            public void onProductsSuccess(String productType, List<ProductDetails> productDetailsList) {
                try {
                    Logger.i(TAG, "onProductsSuccess " + productType + ", " + productDetailsList);
                    // Any product type other than "inapp" is treated as subscriptions.
                    if ("inapp".equals(productType)) {
                        billingManager.getInappHistory();
                    } else {
                        billingManager.getSubsHistory();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onProductsSuccess exception", e);
                }
            }

            @Override
            public void onProductsFailure(String productType, int responseCode, String message) {
                try {
                    Logger.i(TAG, "onProductsFailure " + productType + ", " + responseCode + ", " + message);
                    if ("inapp".equals(productType)) {
                        billingManager.getInappHistory();
                    } else {
                        billingManager.getSubsHistory();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onProductsFailure exception", e);
                }
            }

            @Override
            public void onHistorySuccess(String productType, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                try {
                    Logger.i(TAG, "onHistorySuccess " + productType + ", " + purchaseHistoryRecordList);
                    addPurchaseHistoryRecord(productType, purchaseHistoryRecordList);
                } catch (Exception e) {
                    Logger.e(TAG, "onHistorySuccess exception", e);
                }
            }

            @Override
            public void onHistoryFailure(String productType, int responseCode, String message) {
                try {
                    Logger.i(TAG, "onHistoryFailure " + productType + ", " + responseCode + ", " + message);
                    // Passing null still marks the type as answered, so a failed history query
                    // does not hold up the wait for both types.
                    addPurchaseHistoryRecord(productType, null);
                } catch (Exception e) {
                    Logger.e(TAG, "onHistoryFailure exception", e);
                }
            }

            // The purchase callbacks from here down only log.
            @Override
            public void onPurchaseSuccess(String orderId, String originalJson, String productType, long purchaseTime, String signature, String purchaseToken, String productId) {
                try {
                    Logger.i(TAG, "onPurchaseSuccess " + orderId + ", " + originalJson + ", " + productType + ", " + purchaseTime + ", " + signature + ", " + purchaseToken + ", " + productId);
                } catch (Exception e) {
                    Logger.e(TAG, "onPurchaseSuccess exception", e);
                }
            }

            @Override
            public void onPurchaseCancel(int responseCode, String message) {
                Logger.i(TAG, "onPurchaseCancel " + responseCode + ", " + message);
            }

            @Override
            public void onPurchaseFailure(int responseCode, String message) {
                Logger.i(TAG, "onPurchaseFailure " + responseCode + ", " + message);
            }

            @Override
            public void onPurchaseCancel(String orderId, String originalJson, String productType, String signature, String purchaseToken, int responseCode, String message) {
                Logger.i(TAG, "onPurchaseCancel " + orderId + ", " + originalJson + ", " + productType + ", " + signature + ", " + purchaseToken + ", " + responseCode + ", " + message);
            }

            @Override
            public void onPurchaseFailure(String orderId, String originalJson, String productType, String signature, String purchaseToken, int responseCode, String message) {
                Logger.i(TAG, "onPurchaseFailure " + orderId + ", " + originalJson + ", " + productType + ", " + signature + ", " + purchaseToken + ", " + responseCode + ", " + message);
            }

            @Override
            public void onPurchasesSuccess(List<Purchase> purchaseList) {
                Logger.i(TAG, "onPurchasesSuccess " + purchaseList);
            }

            @Override
            public void onPurchasesFailure(int responseCode, String message) {
                Logger.i(TAG, "onPurchasesFailure " + responseCode + ", " + message);
            }
        };
        // The returned instance is kept so that endBillingManager can detach this listener later.
        billingManager = BillingManager.getInstance(getContext(), onBillingListener);
    }

    /**
     * Detaches this screen's listener and leaves the shared manager in place; checkPurchases and
     * moveMain both call it, so it can run twice on one path.
     */
    private void endBillingManager() {
        try {
            Logger.i(TAG, "endBillingManager");
            if (billingManager != null) {
                billingManager.removeListener(onBillingListener);
            }
        } catch (Exception e) {
            Logger.e(TAG, "endBillingManager exception", e);
        }
    }

    /**
     * Merges one type's history into purchaseHistories, skipping records equal to ones already
     * held, and marks productType as answered. For example, if inapp answers with two records and
     * then subs answers with none, purchaseHistoryTypes becomes [inapp, subs], its size reaches 2,
     * and the server request starts with those two records. A repeated callback for the same type
     * adds no type entry. On an exception the server history is still requested, so the screen
     * keeps moving.
     */
    private void addPurchaseHistoryRecord(String productType, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
        try {
            Logger.i(TAG, "addPurchaseHistoryRecord " + productType + ", " + purchaseHistoryRecordList);

            if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()) {
                if (purchaseHistories == null) {
                    purchaseHistories = new ArrayList<>();
                }

                for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                    Logger.i(TAG, "addPurchaseHistoryRecord purchaseHistoryRecord: " + purchaseHistoryRecord.toString() + ", " + purchaseHistoryRecord.getSignature() + ", " + purchaseHistoryRecord.getOriginalJson());

                    boolean isExist = false;
                    for (PurchaseHistoryRecord item : purchaseHistories) {
                        if (purchaseHistoryRecord.equals(item)) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        purchaseHistories.add(purchaseHistoryRecord);
                    }
                }
            }

            if (purchaseHistoryTypes == null) {
                purchaseHistoryTypes = new ArrayList<>();
            }

            if (purchaseHistoryTypes.indexOf(productType) < 0) {
                purchaseHistoryTypes.add(productType);
            }

            // This is reached once two distinct product types have answered.
            if (purchaseHistoryTypes.size() >= 2) {
                requestPurchaseHistory();
            }
        } catch (Exception e) {
            Logger.e(TAG, "addPurchaseHistoryRecord exception", e);
            try {
                requestPurchaseHistory();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Asks the server for its recorded purchases. Both outcomes end in checkPurchases; on a first
     * failure, purchases is still null, so every local record counts as missing.
     */
    private void requestPurchaseHistory() {
        Logger.i(TAG, "requestPurchaseHistory");

        MembershipManager.getInstance(getContext()).requestPurchaseHistory(new MembershipManager.OnPurchaseResponseListener() {
            @Override
            public void onPurchaseResponseListener(List<PurchaseResponse> responses) {
                try {
                    Logger.i(TAG, "onPurchaseResponseListener " + responses);

                    if (responses != null && responses.size() > 0) {
                        purchases = responses;
                    }

                    checkPurchases();
                } catch (Exception e) {
                    Logger.e(TAG, "onPurchaseResponseListener exception", e);
                }
            }

            @Override
            public void onFailure() {
                try {
                    Logger.i(TAG, "onFailure ");
                    checkPurchases();
                } catch (Exception e) {
                    Logger.e(TAG, "onFailure exception", e);
                }
            }
        });
    }

    /**
     * Compares each store record's purchase token with the purchaseId of each server purchase and
     * collects the unmatched records in updateList. For example, local tokens A and B against
     * server ids B and C send only A. With no server purchases every local record is sent; with no
     * local records nothing is sent and navigation happens at once.
     */
    private void checkPurchases() {
        try {
            Logger.i(TAG, "checkPurchases " + purchaseHistories);

            if (purchaseHistories != null && !purchaseHistories.isEmpty()) {
                updateList.clear();

                if (purchases != null && !purchases.isEmpty()) {
                    for (PurchaseHistoryRecord record : purchaseHistories) {
                        String purchaseToken = record.getPurchaseToken();

                        boolean isExist = false;
                        for (PurchaseResponse response : purchases) {
                            String purchaseId = response.purchaseId;
                            if (purchaseToken.equals(purchaseId)) {
                                isExist = true;
                                break;
                            }
                        }

                        if (isExist) {
                            Logger.w(TAG, "checkPurchases purchase exists " + record);
                        } else {
                            updateList.add(record);
                        }
                    }
                } else {
                    for (PurchaseHistoryRecord record : purchaseHistories) {
                        updateList.add(record);
                    }
                }
            }

            if (updateList != null && !updateList.isEmpty()) {
                Logger.i(TAG, "checkPurchases updateList " + updateList.size());
                for (PurchaseHistoryRecord item : updateList) {
                    Logger.i(TAG, "checkPurchases item: " + item.toString());
                    List<String> products = item.getProducts();
                    String purchaseToken = item.getPurchaseToken();
                    String originalJson = item.getOriginalJson();
                    // Only the first product id of each record is sent, together with its token
                    // and original JSON.
                    MembershipManager.getInstance(getContext()).requestPurchase(products.get(0), purchaseToken, originalJson);

                    // Pauses 250 ms between requests, blocking the calling thread.
                    try { Thread.sleep(250); } catch (Exception e) { e.printStackTrace(); }
                }

                // Navigation follows 500 ms after the last request is issued and does not depend
                // on any reply to those requests.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        endBillingManager();
                        moveMain();
                    }
                }, 500);

            } else {
                Logger.w(TAG, "checkPurchases updateList empty");
                endBillingManager();
                moveMain();
            }
        } catch (Exception e) {
            // Any failure still ends billing and moves on to the main screen.
            Logger.e(TAG, "checkPurchases exception", e);
            endBillingManager();
            moveMain();
        }
    }

    /**
     * goMain makes this a one-shot per resume: the first call sets it and navigates, and later
     * calls only log. If navigation throws, goMain is cleared so a later call can try again.
     */
    private void moveMain() {
        try {
            Logger.i(TAG, "moveMain " + goMain);
            if (!goMain) {
                goMain = true;
                Logger.i(TAG, "moveMain");
                endBillingManager();
                // When the fragment is detached this step is skipped and goMain stays true, so
                // later calls do nothing until onResume clears it.
                if (getActivity() != null && isAdded()) {
                    ((LoginActivity)getActivity()).moveMain();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "moveMain exception", e);
            goMain = false;
        }
    }

}
