/*
 * Shows a membership purchase screen with three products, their localized prices from
 * MembershipManager, a selectable payment-option panel and a purchase button, and hides the buying
 * controls once the user already holds a membership. onViewCreated binds the views, asks
 * MembershipManager for products, preselects index 1 and starts a one-second main-thread loop that
 * slides the option panel down again after about 5.5 seconds without interaction. Tapping the
 * purchase button while vEmpty is gone only slides the panel up. Once vEmpty is visible, a tap
 * starts MembershipManager.purchase with the selected index. The waitingProcess flag is shared by
 * the purchase callbacks and checkMembership, so the screen is not re-rendered or purchased twice
 * while billing runs. A failed purchase zips the day's log, uploads it, and then offers a dialog
 * that opens the contact screen.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ExternalLogResponse;
import com.dorravel.smartcaddie.api.response.PriceResponse;
import com.dorravel.smartcaddie.api.response.ProductResponse;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.util.DeviceInfo;
import com.dorravel.smartcaddie.util.DeviceUtil;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Progress dialog helpers such as showProgressDialog are not defined here and come from the
 * BaseFragment hierarchy.
 */
public class MembershipFragment extends BaseFragment {
    /**
     * Used both as the logging tag and as the fragment tag in invoke.
     */
    public static final String TAG = "MembershipFragment";

    private LinearLayout btn_top_back;
    /**
     * Assigned in onAttach, which runs before onViewCreated, and never cleared in this class; the
     * null checks in callbacks only guard use before attach.
     */
    private Context mContext;

    /**
     * -1 means no product is chosen; 0 to 2 index arrSkuId and the three payment buttons in the
     * same order, and the value is passed as is to MembershipManager.purchase.
     */
    private int selectedIdx = -1;
    /**
     * Captured once when the fragment is constructed; the Korean layout is kept only for an exact
     * match with Locale.KOREA, so Korean without a country still gets the English variants.
     */
    private Locale locale = Locale.getDefault();
    private LinearLayout lMembershipButtons;
    private View vEmpty;

    private LinearLayout l7DaysFree;
    private ImageView imgMembershipTopBanner;
    private ImageView img_membership01;
    private ImageView img_membership02;
    private ImageView img_membership06;
    private ImageView img_membership09;
    private ImageView img_membership10;
    private ImageView img_membership11;
    private LinearLayout lMembership02_kor;
    private LinearLayout lMembership02_eng;
    private LinearLayout lMembership04_kor;
    private LinearLayout lMembership04_eng;

    private RelativeLayout btnPayment01;
    private RelativeLayout btnPayment02;
    private RelativeLayout btnPayment03;
    private ImageView cbPayment01;
    private ImageView cbPayment02;
    private ImageView cbPayment03;
    private TextView tvInappProductName;
    private TextView tvSubProductName01;
    private TextView tvSubProductName02;
    private TextView tvPaymentPrice01;
    private TextView tvPaymentPrice02;
    private TextView tvPaymentPrice03;
    private TextView btnGoPayment;
    /**
     * Order matches btnPayment01 to btnPayment03 and the price text views 01 to 03, so index i in
     * selectedIdx refers to arrSkuId[i].
     */
    private String[] arrSkuId =
            {"3year_smartcaddie_pass", "1year_smartcaddie_sub", "1month_smartcaddie_sub"};

    /**
     * True from the moment a purchase starts until its complete, cancel or failure callback; while
     * set, further purchase taps are ignored and checkMembership returns without touching the
     * views.
     */
    private boolean waitingProcess = false;
    /**
     * Stops a second slide from starting while one runs; it is cleared only in onAnimationEnd.
     */
    private boolean isAnimationNow = false;
    /**
     * Created in startRepeatingTask and drives the idle timer on the main looper.
     */
    private Handler mHandler = null;
    /**
     * Time of the last user interaction with the purchase controls; the repeating task compares
     * against it to decide when to collapse the panel.
     */
    private long lastClickTime = 0;

    /**
     * Fragment 생성
     */
    private static Fragment getInstance() {

        Fragment f = new MembershipFragment();

        return f;
    }

    /**
     * Adds the fragment on top of whatever is in layoutid rather than replacing it, and puts the
     * transaction on the back stack so a back press removes it again.
     */
    public static void invoke(AppCompatActivity activity, int layoutid) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(layoutid, getInstance(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_membership, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the membership on every resume, so returning from another screen refreshes the
        // purchase controls unless a purchase is still pending.
        checkMembership();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view lookup and listener sits in one try; if any step throws, later bindings are
        // skipped, but the default selection and idle loop after the block still run.
        try {
            super.onViewCreated(view, savedInstanceState);

            btn_top_back = view.findViewById(R.id.btn_top_back);
            btn_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            lMembershipButtons = view.findViewById(R.id.lMembershipButtons);
            vEmpty = view.findViewById(R.id.vEmpty);

            l7DaysFree = view.findViewById(R.id.l7DaysFree);
            // Hidden until checkMembership decides whether the user has no membership and should
            // see it.
            l7DaysFree.setVisibility(View.GONE);
            lMembership02_kor = view.findViewById(R.id.lMembership02_kor);
            lMembership02_eng = view.findViewById(R.id.lMembership02_eng);
            lMembership04_kor = view.findViewById(R.id.lMembership04_kor);
            lMembership04_eng = view.findViewById(R.id.lMembership04_eng);
            // The layout defaults to the Korean blocks; any other locale swaps them for the
            // English ones.
            if (!locale.equals(Locale.KOREA)) {
                lMembership02_kor.setVisibility(View.GONE);
                lMembership02_eng.setVisibility(View.VISIBLE);
                lMembership04_kor.setVisibility(View.GONE);
                lMembership04_eng.setVisibility(View.VISIBLE);
            }
            imgMembershipTopBanner = view.findViewById(R.id.imgMembershipTopBanner);
            img_membership01 = view.findViewById(R.id.img_membership01);
            img_membership02 = view.findViewById(R.id.img_membership02);
            img_membership06 = view.findViewById(R.id.img_membership06);
            img_membership09 = view.findViewById(R.id.img_membership09);
            img_membership10 = view.findViewById(R.id.img_membership10);
            img_membership11 = view.findViewById(R.id.img_membership11);
            if (!locale.equals(Locale.KOREA)) {
                imgMembershipTopBanner.setBackgroundResource(R.drawable.img_membership_top_banner_en);
                img_membership01.setBackgroundResource(R.drawable.img_membership01_new_eng);
                // The English top image needs a different height, converted from 191 dp to pixels
                // using the context stored in onAttach.
                img_membership01.getLayoutParams().height = Utils.dpToPx(mContext, 191);
                img_membership02.setBackgroundResource(R.drawable.img_membership02_new_eng);
                img_membership06.setBackgroundResource(R.drawable.img_membership06_new_eng);
                img_membership09.setBackgroundResource(R.drawable.img_membership09_new_eng);
                img_membership10.setBackgroundResource(R.drawable.img_membership10_new_eng);
                img_membership11.setBackgroundResource(R.drawable.img_membership11_new_eng);
            }

            btnPayment01 = view.findViewById(R.id.btnPayment01);
            btnPayment02 = view.findViewById(R.id.btnPayment02);
            btnPayment03 = view.findViewById(R.id.btnPayment03);
            cbPayment01 = view.findViewById(R.id.cbPayment01);
            cbPayment02 = view.findViewById(R.id.cbPayment02);
            cbPayment03 = view.findViewById(R.id.cbPayment03);
            btnGoPayment = view.findViewById(R.id.btnGoPayment);

            tvInappProductName = view.findViewById(R.id.tvInappProductName);
            tvSubProductName01 = view.findViewById(R.id.tvSubProductName01);
            tvSubProductName02 = view.findViewById(R.id.tvSubProductName02);
            tvPaymentPrice01 = view.findViewById(R.id.tvPaymentPrice01);
            tvPaymentPrice02 = view.findViewById(R.id.tvPaymentPrice02);
            tvPaymentPrice03 = view.findViewById(R.id.tvPaymentPrice03);

            // Each option button refreshes the idle timer, records its index and re-renders;
            // setPaymentButton also reloads prices and reruns checkMembership, not just the
            // highlight.
            btnPayment01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastClickTime = System.currentTimeMillis();
                    selectedIdx = 0;
                    setPaymentButton();
                }
            });
            btnPayment02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastClickTime = System.currentTimeMillis();
                    selectedIdx = 1;
                    setPaymentButton();
                }
            });
            btnPayment03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastClickTime = System.currentTimeMillis();
                    selectedIdx = 2;
                    setPaymentButton();
                }
            });
            btnGoPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        lastClickTime = System.currentTimeMillis();
                        // This makes purchasing a two-step action: with the panel collapsed
                        // (vEmpty gone) the first tap only slides the options up, and the next tap
                        // buys.
                        if (vEmpty.getVisibility() == View.GONE) {
                            showAnim(true);
                            return;
                        }
                        Logger.i(TAG, "btnGoPayment selectedIdx: " + selectedIdx);
                        // Stops a double tap from starting a second purchase while the first is
                        // still in billing.
                        if (waitingProcess) {
                            Logger.e(TAG, "btnGoPayment waitingProcess");
                            return;
                        }
                        if (selectedIdx > -1) {
                            // Set before calling purchase so that onResume or a re-render during
                            // billing cannot change the controls through checkMembership.
                            waitingProcess = true;
                            showProgressDialog();
                            MembershipManager.getInstance(getContext())
                                    .purchase(getActivity(), selectedIdx,
                                            new MembershipManager.OnPurchaseCompleteListener() {
                                                @Override
                                                public void onComplete() {
                                                    // On success, only the pending flag and the trial
                                                    // banner are changed here; the membership controls
                                                    // are not re-evaluated in this callback.
                                                    try {
                                                        Logger.w(TAG, "OnPurchaseCompleteListener.onComplete");
                                                        waitingProcess = false;
                                                        l7DaysFree.setVisibility(View.GONE);
                                                    } catch (Exception e) {
                                                        Logger.e(TAG, "OnPurchaseCompleteListener.onComplete exception", e);
                                                    }
                                                }

                                                @Override
                                                public void onBillingStart() {
                                                    try {
                                                        Logger.w(TAG, "OnPurchaseCompleteListener.onBillingStart");
                                                        dismissProgressDialog();
                                                    } catch (Exception e) {
                                                        Logger.e(TAG, "OnPurchaseCompleteListener.onBillingStart exception", e);
                                                    }
                                                }

                                                @Override
                                                public void onBillingCancel() {
                                                    try {
                                                        Logger.w(TAG, "OnPurchaseCompleteListener.onBillingCancel");
                                                        waitingProcess = false;
                                                        dismissProgressDialog();
                                                        FieldYardage.showToast(getString(R.string.payment_purchase_canceled));
                                                        checkMembership();
                                                    } catch (Exception e) {
                                                        Logger.e(TAG, "OnPurchaseCompleteListener.onBillingCancel exception", e);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(int resultCode, String resultStr) {
                                                    try {
                                                        Logger.e(TAG, "OnPurchaseCompleteListener.onFailure " + resultCode + ", " + resultStr);
                                                        waitingProcess = false;
                                                        dismissProgressDialog();
                                                        // Result code 900 skips the toast and the log
                                                        // upload, but the flag reset and membership recheck
                                                        // still happen for every failure.
                                                        if (resultCode != 900) {
                                                            FieldYardage.showToast(getString(R.string.payment_purchase_failed));
                                                            processSendLogFile(resultCode, resultStr);
                                                        }
                                                        checkMembership();
                                                    } catch (Exception e) {
                                                        Logger.e(TAG, "OnPurchaseCompleteListener.onFailure exception", e);
                                                    }
                                                }
                                            });
                        } else {
                            FieldYardage.showToast(getString(R.string.select_product));
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "btnGoPayment.onClick exception", e);
                        // Exceptions thrown by the click handler itself are reported with code 999
                        // and the exception message.
                        processSendLogFile(999, e.getMessage());
                    }
                }
            });
            // The transparent overlay is hidden at once so it stops taking taps, then the panel
            // slides down; the animation end hides it again and restores the button label.
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vEmpty.setVisibility(View.GONE);
                    showAnim(false);
                }
            });

            // The request is asynchronous; success re-renders the prices, and failure shows a
            // dialog whose confirm button closes the hosting activity.
            MembershipManager.getInstance(mContext).requestProducts(new MembershipManager.OnProductResponseListener() {
                @Override
                public void onComplete() {
                    Logger.i(TAG, "requestProducts.onComplete");
                    setPaymentButton();
                }

                @Override
                public void onFailure() {
                    Logger.e(TAG, "requestProducts.onFailure");
                    // Guards the failure dialog in case the callback arrives before the fragment
                    // has a context.
                    if (mContext == null) return;
                    showFailDialog(mContext.getString(R.string.fail_request_products));
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "onViewCreated exception", e);
        }

        // Runs after the try block even if binding failed: preselects the second product, renders
        // it, starts the idle timer from now and starts the collapse loop.
        selectedIdx = 1;
        setPaymentButton();
        lastClickTime = System.currentTimeMillis();
        startRepeatingTask();
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the attach context for string lookups and dp conversion used later in
        // onViewCreated and callbacks.
        super.onAttach(context);
        try {
            mContext = context;
        } catch (Exception e) {
            Logger.e(TAG, "onAttach exception", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
    }

    /**
     * Decides whether the purchase controls are shown. A stored last purchase makes isInappPayment
     * true, even when no name is found. A login user with a membership overrides both the flag and
     * the name, and the wear edition always forces a non-empty name. The controls stay visible
     * only when the flag is false and the name is empty. For example, no purchase info, no login
     * membership and a non-wear build give a null name and a false flag, so the trial banner,
     * option buttons and purchase button are shown.
     */
    private void checkMembership() {
        try {
            if (waitingProcess) {
                Logger.w(TAG, "checkMembership waiting");
                return;
            }

            String membershipStr = "";
            boolean isInappPayment = false;
            try {
                PurchaseResponse purchaseInfo = MembershipManager.getInstance(mContext).getLastPurchaseInfo();
                if (purchaseInfo != null) {
                    membershipStr = purchaseInfo.getProductNameStr();
                    // Falls back to looking up the name by productCode when the purchase record
                    // carries no display name.
                    if (TextUtils.isEmpty(membershipStr) && !TextUtils.isEmpty(purchaseInfo.productCode)) {
                        membershipStr = MembershipManager.getInstance(mContext).getProductName(purchaseInfo.productCode);
                    }
                    isInappPayment = true;
                } else {
                    // TextUtils.isEmpty treats null like an empty string in the visibility test
                    // below.
                    membershipStr = null;
                }
            } catch (Exception e) {
                Logger.e(TAG, "checkMembership exception", e);
            }
            LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(mContext);
            if (loginUserInfo != null) {
                if (loginUserInfo.hasMembership()) {
                    isInappPayment = true;
                    membershipStr = loginUserInfo.getProductNameStr();
                }
            }

            // With the wear edition the name is always non-empty, so the purchase controls are
            // always hidden.
            if (BaseActivity.editionWearApp) {
                membershipStr = getString(R.string.home_golfedition);
            }
            Logger.w(TAG, "checkMembership membershipName: " + membershipStr
                    + ", isPayment: " + isInappPayment
                    + ", waitingProcess: " + waitingProcess);
            if (!isInappPayment && TextUtils.isEmpty(membershipStr)) {
                l7DaysFree.setVisibility(View.VISIBLE);
                lMembershipButtons.setVisibility(View.VISIBLE);
                btnGoPayment.setVisibility(View.VISIBLE);
                btnGoPayment.setEnabled(true);
            } else {
                Logger.w(TAG, "checkMembership has membership");
                // Disabling as well as hiding the purchase button keeps it inert even if its
                // visibility is changed elsewhere.
                l7DaysFree.setVisibility(View.GONE);
                lMembershipButtons.setVisibility(View.GONE);
                btnGoPayment.setVisibility(View.GONE);
                btnGoPayment.setEnabled(false);
            }
        } catch (Exception e) {
            Logger.e(TAG, "checkMembership exception", e);
        }
    }

    /**
     * Fills the three product rows from MembershipManager's cached products, then redraws the
     * selection and rechecks the membership. The device locale is converted to a tag such as en_US
     * becoming en-US for getPriceByLang. If a product or its price for that tag is missing, that
     * row keeps whatever text it already had. For each row, costPriceStr is inserted into that
     * row's free-period template and salePriceStr goes into its price view.
     */
    private void setPaymentButton() {
        try {
            Logger.i(TAG, "setPaymentButton");
            // Uses the configuration locale of the current resources, not the locale field
            // captured at construction.
            String currentLang = getContext().getResources().getConfiguration().locale.toString().replace("_", "-");

            ProductResponse productInapp =
                    MembershipManager.getInstance(requireContext()).getProduct(arrSkuId[0]);
            if (productInapp != null) {
                PriceResponse priceResponse =
                        productInapp.getPriceByLang(currentLang);
                if (priceResponse != null) {
                    tvInappProductName.setText(
                            String.format(
                                    requireContext().getString(R.string.membership_free_period_3years),
                                    priceResponse.costPriceStr));
                    tvPaymentPrice01.setText(priceResponse.salePriceStr);
                }
            }

            ProductResponse product01 =
                    MembershipManager.getInstance(requireContext()).getProduct(arrSkuId[1]);
            if (product01 != null) {
                PriceResponse priceResponse =
                        product01.getPriceByLang(currentLang);
                if (priceResponse != null) {
                    tvSubProductName01.setText(
                            String.format(
                                    requireContext().getString(R.string.membership_free_period_1years),
                                    priceResponse.costPriceStr));
                    tvPaymentPrice02.setText(priceResponse.salePriceStr);
                }
            }

            ProductResponse product02 =
                    MembershipManager.getInstance(requireContext()).getProduct(arrSkuId[2]);
            if (product02 != null) {
                PriceResponse priceResponse =
                        product02.getPriceByLang(currentLang);
                if (priceResponse != null) {
                    tvSubProductName02.setText(
                            String.format(
                                    requireContext().getString(R.string.membership_free_period_1month),
                                    priceResponse.costPriceStr));
                    tvPaymentPrice03.setText(priceResponse.salePriceStr);
                }
            }

            // Runs after the texts so the highlight follows selectedIdx and the membership check
            // can still hide the whole panel.
            initPaymentButton();
            checkMembership();
        } catch (Exception e) {
            Logger.e(TAG, "setPaymentButton exception", e);
        }
    }

    /**
     * Resets all three options to the unselected look first, then highlights only the one matching
     * selectedIdx; with -1 or any other value all stay unselected.
     */
    private void initPaymentButton() {
        btnPayment01.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_e1e1e1);
        btnPayment02.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_e1e1e1);
        btnPayment03.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_e1e1e1);
        cbPayment01.setBackgroundResource(R.drawable.ic_checkbox_off);
        cbPayment02.setBackgroundResource(R.drawable.ic_checkbox_off);
        cbPayment03.setBackgroundResource(R.drawable.ic_checkbox_off);

        if (selectedIdx == 0) {
            btnPayment01.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_04c977);
            cbPayment01.setBackgroundResource(R.drawable.ic_checkbox_on);
        } else if (selectedIdx == 1) {
            btnPayment02.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_04c977);
            cbPayment02.setBackgroundResource(R.drawable.ic_checkbox_on);
        } else if (selectedIdx == 2) {
            btnPayment03.setBackgroundResource(R.drawable.bg_round_rect_ffffff_line_04c977);
            cbPayment03.setBackgroundResource(R.drawable.ic_checkbox_on);
        }
    }

    /**
     * Slides the option panel by translationY over 500 ms. Up moves it from its own height below
     * down to 0; down moves it from 0 to its height. The end of an up slide shows the overlay and
     * sets the button to the next label. The end of a down slide hides the overlay and restores
     * the payment label. The height is read when the call is made, so before layout it is 0 and
     * the panel does not visibly move.
     */
    private void showAnim(boolean isUp) {
        // A second call during a running slide is dropped instead of queued.
        if (isAnimationNow) return;
        isAnimationNow = true;
        try {
            if (isUp) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(lMembershipButtons, "translationY", lMembershipButtons.getHeight(), 0).setDuration(500);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the guard here is the only way further slides are allowed
                        // again.
                        isAnimationNow = false;
                        vEmpty.setVisibility(View.VISIBLE);
                        if (mContext != null) {
                            btnGoPayment.setText(mContext.getString(R.string.menu_next));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
            } else {
                ObjectAnimator anim = ObjectAnimator.ofFloat(lMembershipButtons, "translationY", 0, lMembershipButtons.getHeight()).setDuration(500);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimationNow = false;
                        vEmpty.setVisibility(View.GONE);
                        if (mContext != null) {
                            btnGoPayment.setText(mContext.getString(R.string.profile_payment_txt04));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The only confirm action closes the hosting activity, so a failed product request leaves the
     * screen rather than showing it without prices.
     */
    private void showFailDialog(String message) {
        try {
            Logger.i(TAG, "showFailDialog " + message);
            // AlertDialogCustom is applied through a theme wrapper around the fragment's context.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
            builder.setMessage(message)
                    .setPositiveButton(mContext.getString(R.string.popup_confirm), (dialog, id) -> {
                        finishActivity();
                    })
                    .show();
        } catch (Exception e) {
            Logger.e(TAG, "showFailDialog exception", e);
        }
    }

    /**
     * The dialog always shows the fixed failure text; the given message is not displayed and is
     * only forwarded to the contact screen when the user confirms.
     */
    private void showPaymentFailDialog(String message) {
        try {
            Logger.i(TAG, "showPaymentFailDialog " + message);
            String str = mContext.getString(R.string.payment_purchase_failed_msg);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
            builder.setMessage(str)
                    .setPositiveButton(mContext.getString(R.string.popup_confirm), (dialog, id) -> {
                        moveContactUs(message);
                    })
                    .show();
        } catch (Exception e) {
            Logger.e(TAG, "showPaymentFailDialog exception", e);
        }
    }

    /**
     * Builds today's log file name as ver plus the app version, then _phone_, then today's date
     * and .log. It zips that one file into temp.zip in the logs folder of the external files dir
     * and uploads it with the dialog enabled. For example, resultCode 5 and resultStr x give the
     * message code:5, msg:x. If the zip cannot be made, only a short toast is shown and nothing is
     * uploaded.
     */
    private void processSendLogFile(int resultCode, String resultStr) {
        try {
            String fileDate = Utils.getTodayDate();
            String fileName = "ver" + DeviceInfo.Companion.getAppVersion() + "_phone_" + fileDate + ".log";
            String message = "code:" + resultCode + ", msg:" + resultStr;
            Logger.i(TAG, "processSendLogFile fileName:" + fileName + ", message:" + message);
            // getExternalFilesDir(null) is the app-specific external directory, so the logs folder
            // is resolved relative to it.
            File logDir = new File(requireContext().getExternalFilesDir(null), "logs");
            List<String> files = new ArrayList<>();
            files.add(fileName);
            if (DeviceUtil.INSTANCE.makeMultiZip(logDir.getAbsolutePath(), "temp.zip", files)) {
                File zipFile = new File(logDir, "temp.zip");
                sendLogFile(zipFile, message, true);
            } else {
                Utils.showShortToast(getContext(), getString(R.string.make_fail_msg));
            }
        } catch (Exception e) {
            Logger.e(TAG, "processSendLogFile exception", e);
        }
    }

    /**
     * Uploads a file as a single multipart part named file with type application/zip. The request
     * is posted to the main looper so the progress dialog and the request start on the UI thread.
     * Either callback closes the dialog and appends a status line to the message, such as code:5,
     * msg:x followed by a newline and sendLogFile success. When bShowDialog is set, that text
     * leads into the payment failure dialog.
     */
    public void sendLogFile(final File file, final String message, final boolean bShowDialog) {
        try {
            Logger.i(TAG, "sendLogFile file: " + file + ", message: " + message + ", bShowDialog: " + bShowDialog);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip"), file);
                    builder.addFormDataPart("file", file.getName(), requestBody);
                    MultipartBody multipartBody = builder.build();

                    showProgressDialog();
                    // getClientOnce is asked for a client for this single call; the first argument
                    // is an empty string and only the first multipart part is sent.
                    RequestClient.getClientOnce(getContext())
                            .sendExternalLog("", multipartBody.part(0))
                            .enqueue(new retrofit2.Callback<ExternalLogResponse>() {
                                @Override
                                public void onResponse(Call<ExternalLogResponse> call, Response<ExternalLogResponse> response) {
                                    dismissProgressDialog();
                                    String msg = message;
                                    // A null or empty message yields just the status line, so the
                                    // trim below never leaves a leading newline.
                                    if (msg != null && !msg.isEmpty()) msg += "\n";
                                    else msg = "";
                                    // A null response or a non-2xx status counts as failure; the
                                    // body is not inspected.
                                    if (response == null || !response.isSuccessful()) {
                                        Logger.e(TAG, "sendLogFile onResponse fail: " + response);
                                        msg += "sendLogFile fail";
                                    } else {
                                        Logger.i(TAG, "sendLogFile onResponse success: " + response);
                                        msg += "sendLogFile success";
                                    }
                                    if (bShowDialog) showPaymentFailDialog(msg.trim());
                                }

                                @Override
                                public void onFailure(Call<ExternalLogResponse> call, Throwable t) {
                                    dismissProgressDialog();
                                    Logger.e(TAG, "sendLogFile onFailure", t);
                                    String msg = message;
                                    if (msg != null && !msg.isEmpty()) msg += "\n";
                                    else msg = "";
                                    msg += "sendLogFile fail";
                                    if (bShowDialog) showPaymentFailDialog(msg.trim());
                                }
                            });
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "sendLogFile exception", e);
        }
    }

    /**
     * Opens the contact screen in the activity's content container with the inquiry action,
     * carrying the error text as its message.
     */
    private void moveContactUs(String errMsg) {
        try {
            Logger.i(TAG, "moveContactUs " + errMsg);
            String ACTION_CONTACT_US = "inquiry";
            ContactUsFragment.invoke(
                    (AppCompatActivity) getActivity(), R.id.content, ACTION_CONTACT_US, errMsg);
        } catch (Exception e) {
            Logger.e(TAG, "moveContactUs exception", e);
        }
    }

    /**
     * Closes the whole hosting activity, not just this fragment.
     */
    private void finishActivity() {
        try {
            Logger.i(TAG, "finishActivity ");
            getActivity().finish();
        } catch (Exception e) {
            Logger.e(TAG, "finishActivity exception", e);
        }
    }

    /**
     * Posts a first message at once, then each message reposts itself after 1000 ms, giving a tick
     * about every second. On a tick with the overlay visible and more than 5500 ms since the last
     * interaction, the panel slides down and the timer resets. For example, with a last tap at
     * time t and the panel open, the tick near t plus 6000 ms collapses it.
     */
    private void startRepeatingTask() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (vEmpty.getVisibility() == View.VISIBLE) {
                    if (System.currentTimeMillis() - lastClickTime > 5500) {
                        // Resetting the timestamp keeps later ticks from re-triggering the slide
                        // while it is running.
                        lastClickTime = System.currentTimeMillis();
                        showAnim(false);
                    }
                }
                // Reposting unconditionally keeps the loop alive until stopRepeatingTask removes
                // the pending message.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        };
        mHandler.sendEmptyMessage(0);
    }

    private void stopRepeatingTask() {
        // A null token removes every pending message and callback on this handler, which ends the
        // self-reposting loop; mHandler is created in onViewCreated.
        mHandler.removeCallbacksAndMessages(null);
    }
}
