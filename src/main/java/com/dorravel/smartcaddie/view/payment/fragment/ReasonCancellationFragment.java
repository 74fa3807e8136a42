/*
 * Shows a checklist of reasons fetched from the server for either a purchase cancellation or an
 * account deletion, lets the user tick one to three of them, including a free-text "other" reason,
 * and sends the result. The type string given at creation is kept in the arguments and picks the
 * screen texts, the reason list requested and which request is sent on confirm. onCreateView
 * builds the views and starts the list request, whose callback appends a local "other" entry and
 * inflates one row per code. Each row tap toggles its code, recomputes whether "other" is ticked,
 * adjusts the running count and re-checks whether the confirm button may be enabled. On confirm,
 * one request holding country, ticked codes, other text and purchase sequence goes either to the
 * reason update call or to the paid-account delete call.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.request.ReasonUpdateRequest;
import com.dorravel.smartcaddie.api.response.DeletePaidAccount;
import com.dorravel.smartcaddie.api.response.ReasonCodeListResponse;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.model.ReasonCode;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.payment.ReasonOtherDialog;
import com.dorravel.smartcaddie.view.setting.fragment.DeleteAccount03Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the back, cancel, confirm and other-reason views, which
 * onClick tells apart by view id.
 */
public class ReasonCancellationFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = ReasonCancellationFragment.class.getSimpleName();
    /**
     * Code of the locally added "other" entry; it is matched to route that entry's text into the
     * other description instead of the code list.
     */
    private static final String CODE_OTHER = "code_other";
    /**
     * Shortest accepted "other" text in characters; shorter text keeps the confirm button
     * disabled.
     */
    private static final int MIN_OTHER_LENGTH = 5;
    private static final int MIN_NUMBER = 1;
    /**
     * Allowed range of ticked rows, inclusive, with the "other" row counted like any other.
     */
    private static final int MAX_NUMBER = 3;
    /**
     * Both values are sent to the reason-list request; initView and doNextStep treat any value
     * other than TYPE_CANCEL as deletion.
     */
    public static final String TYPE_CANCEL = "PURCHASE";
    public static final String TYPE_DELETE = "ACCOUNT";

    /**
     * Read back from the arguments in onCreateView, so it is set again after the fragment is
     * rebuilt through the empty constructor.
     */
    private String type;

    private LinearLayout checklistRoot;
    private List<ReasonCode> codeList;
    /**
     * Running count of ticked rows, raised and lowered by setChecklistUI on each toggle rather
     * than recounted from codeList.
     */
    private int selectCount = 0;
    /**
     * Recomputed by updateOtherState after every toggle and read by validateNextButton.
     */
    private boolean isContainOther;
    private TextView btnOk;

    private LinearLayout otherLayout;
    private TextView otherContent;
    private TextView otherContentSize;

    /**
     * Private so callers go through moveReasonCancellation; the type is also stored in the
     * arguments so it survives recreation.
     */
    private ReasonCancellationFragment(String type) {
        super();
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /** For the fragment manager, which makes the fragment again from its arguments. */
    public ReasonCancellationFragment() {
    }

    private static Fragment getInstance(String type) {
        return new ReasonCancellationFragment(type);
    }

    /**
     * Does nothing when the context is null or is not an AppCompatActivity, since the fragment
     * manager comes from that activity.
     */
    public static void moveReasonCancellation(Context context, String type) {
        if (context == null) {
            return;
        }
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            invoke(activity, type);
        }
    }

    private static void invoke(AppCompatActivity activity, String type) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = getInstance(type);
        // Added over the content container and put on the back stack, so the onBackPressed calls
        // in this class return to the previous screen.
        fragmentTransaction.add(R.id.content, fragment, TAG);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments holding "type", as the private constructor sets them.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_reason_cancellation, container, false);
        initView(view);
        // Started after initView so the checklist container and button fields exist when the
        // callback adds rows.
        getChecklist();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_back:
            case R.id.btnCancel:
                requireActivity().onBackPressed();
                break;
            case R.id.btnOk:
                doNextStep();
                break;
            case R.id.cancellation_other_layout:
                // The dialog starts with the current other text and hands the edited text back to
                // setOtherReason.
                new ReasonOtherDialog(getContext(), otherContent.getText().toString(), this::setOtherReason).show();
                break;
        }
    }

    private void setOtherReason(String text) {
        otherContent.setText(text);
        otherContentSize.setText(ReasonOtherDialog.getTextSize(text.length()));
        // Passes true, unlike row taps, so a too-short text also shows a toast explaining the
        // length rule.
        validateNextButton(true);
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_top_back).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        // Confirm starts dimmed and disabled because nothing is ticked yet; validateNextButton is
        // the only place that enables it.
        btnOk.setAlpha(0.3f);
        btnOk.setClickable(false);
        checklistRoot = view.findViewById(R.id.cancellation_checklist_root);

        TextView title = view.findViewById(R.id.cancellation_title);
        TextView subtitle = view.findViewById(R.id.cancellation_subtitle);
        if (type.equals(TYPE_CANCEL)) {
            btnOk.setText(R.string.ok);
            title.setText(R.string.cancellation_title);
            subtitle.setVisibility(View.GONE);
        } else {
            btnOk.setText(R.string.menu_next);
            title.setText(R.string.delete_account_reason);
            subtitle.setVisibility(View.VISIBLE);
        }

        otherLayout = view.findViewById(R.id.cancellation_other_layout);
        otherLayout.setOnClickListener(this);
        // Hidden until the "other" row is ticked.
        otherLayout.setVisibility(View.GONE);
        otherContent = view.findViewById(R.id.cancellation_other_content);
        otherContentSize = view.findViewById(R.id.cancellation_other_content_size);
    }

    private void getChecklist() {
        showProgressDialog();

        RequestClient.getClient(getContext()).getReasonCodeList(type).enqueue(new Callback<ReasonCodeListResponse>() {
            @Override
            public void onResponse(Call<ReasonCodeListResponse> call, Response<ReasonCodeListResponse> response) {
                dismissProgressDialog();
                // A failed status or empty body leaves the checklist empty and the button
                // disabled; only the progress dialog is closed.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    codeList = response.body().getWithdrawCodeList();
                    addChecklistView();
                }
            }

            @Override
            public void onFailure(Call<ReasonCodeListResponse> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "getChecklist onFailure", t);
            }
        });
    }

    private void addChecklistView() {
        if (codeList == null) {
            return;
        }
        // The "other" entry is appended before the rows are made, so it is always the last row,
        // which is what isLast relies on to show or hide the other-text layout.
        addOtherData();
        for (int index = 0; index < codeList.size(); index++) {
            final ReasonCode code = codeList.get(index);
            View view = getLayoutInflater().inflate(R.layout.row_cancellation_checklist, null);
            TextView contentText = view.findViewById(R.id.cancellation_check_text);
            // Korean text is used only when the default locale equals Locale.KOREA exactly
            // (language ko, country KR); any other locale gets English.
            if (Locale.getDefault().equals(Locale.KOREA)) {
                contentText.setText(code.getDescriptionKor());
            } else {
                contentText.setText(code.getDescriptionEng());
            }
            final ImageView checkbox = view.findViewById(R.id.cancellation_checkbox);
            final boolean isLast = index == codeList.size() - 1;
            view.setOnClickListener(v -> {
                // Blocks ticking a fourth row while unticking stays allowed; with three ticked,
                // tapping an unticked row shows the toast and changes nothing.
                if (!code.isChecked() && selectCount == MAX_NUMBER) {
                    Toast.makeText(getContext(), getString(R.string.cancellation_max), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Order matters: the flag is toggled first so updateOtherState and setChecklistUI
                // see the new state, and the count changes before validateNextButton reads it.
                updateDataChecked(code);
                updateOtherState();
                setChecklistUI(code, checkbox, isLast);
                validateNextButton(false);
            });
            checklistRoot.addView(view);
        }
    }

    private void addOtherData() {
        ReasonCode code = new ReasonCode();
        code.setCode(CODE_OTHER);
        code.setDescriptionEng(getString(R.string.cancellation_other));
        code.setDescriptionKor(getString(R.string.cancellation_other));
        codeList.add(code);
    }

    private void updateDataChecked(ReasonCode code) {
        code.setChecked(!code.isChecked());
    }

    private void updateOtherState() {
        isContainOther = false;
        if (codeList == null) {
            return;
        }
        // Scans the whole list rather than the tapped row, so the flag is right whichever row
        // changed.
        for (ReasonCode code : codeList) {
            if (code.isChecked() && code.getCode().equals(CODE_OTHER)) {
                isContainOther = true;
                break;
            }
        }
    }

    /**
     * Moves selectCount in step with the new checked state; ticking two rows and then unticking
     * one leaves 1.
     */
    private void setChecklistUI(ReasonCode code, ImageView checkbox, boolean isLast) {
        if (code.isChecked()) {
            checkbox.setBackgroundResource(R.drawable.ic_checkbox_on);
            selectCount++;
            if (isLast) {
                otherLayout.setVisibility(View.VISIBLE);
            }
        } else {
            checkbox.setBackgroundResource(R.drawable.ic_checkbox_off);
            selectCount--;
            if (isLast) {
                otherLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag only decides whether a toast is shown for short other text; row taps pass false, so
     * the toast appears only after the user edits that text.
     */
    private void validateNextButton(boolean show) {
        if (selectCount < MIN_NUMBER || selectCount > MAX_NUMBER) {
            btnOk.setAlpha(0.3f);
            btnOk.setClickable(false);
            return;
        }

        // With two rows ticked including "other" and text "abc" (3 characters), the 5-character
        // minimum fails and the button stays off.
        if (isContainOther) {
            String text = otherContent.getText().toString();
            if (TextUtils.isEmpty(text) || text.length() < MIN_OTHER_LENGTH) {
                btnOk.setAlpha(0.3f);
                btnOk.setClickable(false);
                if (show) {
                    Toast.makeText(getContext(), getString(R.string.cancellation_other_length), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
        btnOk.setAlpha(1f);
        btnOk.setClickable(true);
    }

    private void doNextStep() {
        if (type.equals(TYPE_CANCEL)) {
            updateReason(makeReasonUpdateRequest());
        } else {
            deleteAccount(makeReasonUpdateRequest());
        }
    }

    private ReasonUpdateRequest makeReasonUpdateRequest() {
        ReasonUpdateRequest request = new ReasonUpdateRequest();
        try {
            // Three-letter ISO country of the default locale; when the locale has none,
            // getISO3Country throws MissingResourceException and the fixed code "NON" is sent.
            request.setCountryCode(Locale.getDefault().getISO3Country());
        } catch (MissingResourceException e) {
            request.setCountryCode("NON");
            Logger.e(TAG, "makeReasonUpdateRequest MissingResourceException", e);
        }
        if (codeList != null) {
            List<String> withdrawList = new ArrayList<>();
            for (ReasonCode code : codeList) {
                if (code.isChecked()) {
                    // The "other" entry contributes only its text; its local code never goes into
                    // the code list sent to the server.
                    if (code.getCode().equals(CODE_OTHER)) {
                        request.setOtherDescription(otherContent.getText().toString());
                    } else {
                        withdrawList.add(code.getCode());
                    }
                }
            }
            request.setWithdrawReasonCodeList(withdrawList);
        }
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        // The purchase sequence is left unset when no login info is stored.
        if (userInfo != null) {
            request.setPurchaseSeq(userInfo.getPurchaseSeq());
        }
        return request;
    }

    private void updateReason(ReasonUpdateRequest request) {
        showProgressDialog();
        RequestClient.getClient(getContext()).updateWithdrawReason(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissProgressDialog();
                // On success the subscriptions page opens in the browser so the user can finish
                // cancelling there, then this screen is popped; a non-success status leaves it
                // open.
                if (response.isSuccessful()) {
                    String cancelUrl = "https://play.google.com/store/account/subscriptions";
                    Utils.sendToBrowser(getContext(), cancelUrl);
                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "updateReason onFailure", t);
                // A network failure also pops the screen, without opening the browser.
                requireActivity().onBackPressed();
            }
        });
    }

    private void deleteAccount(ReasonUpdateRequest request) {
        showProgressDialog();
        // Uses getClientOnce and sends the stored session id alongside the request.
        RequestClient.getClientOnce(getContext()).deletePaidAccount(AuthManager.getGfsSessionId(getContext()), request).enqueue(new Callback<DeletePaidAccount>() {
            @Override
            public void onResponse(Call<DeletePaidAccount> call, Response<DeletePaidAccount> response) {
                dismissProgressDialog();
                try {
                    Logger.i(TAG, "deleteAccount onResponse "+response);
                    if (response.isSuccessful()) {
                        DeletePaidAccount result = response.body();
                        // A missing body or a false result keeps the user on this screen with no
                        // message.
                        if (result == null || !result.getResult()) {
                            return;
                        }
                        // Wrapped in try, so an exception here, for example from the activity cast
                        // or from requireActivity when detached, is logged instead of thrown.
                        DeleteAccount03Fragment.invoke((AppCompatActivity) requireActivity(), R.id.content);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "deleteAccount onResponse exception", e);
                }
            }

            @Override
            public void onFailure(Call<DeletePaidAccount> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "deleteAccount onFailure exception", t);
                requireActivity().onBackPressed();
            }
        });
    }
}
