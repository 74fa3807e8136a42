/*
 * Shows a screen where the user enters an email address and asks the server to send a
 * password-reset mail. A text watcher checks the address as it is typed: the submit button is
 * enabled only when the address validates, and otherwise an error label is updated after a short
 * delay. Submitting hides the keyboard, shows a progress dialog and sends the email with a
 * language code taken from the default locale through LoginRequestClient. The asynchronous reply
 * either shows a confirmation dialog that leaves the screen, or shows a toast chosen by the
 * numeric result.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.LoginRequestClient;
import com.dorravel.smartcaddie.api.response.ResetPasswordMailResponse;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.login.manager.VerifyManger;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ForgotPasswordFragment";
    private TextViewEx mBtnSummit;
    private TextViewEx tvWrongEmail;
    private LinearLayout btn_top_back;
    private Dialog mProgressDialog;

    protected TextInputEditText mEtextEmail;

    /**
     * Replaces the fragment in the given container with a new instance tagged with TAG. The
     * transaction is added to the back stack, so a back press returns to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, int container) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, in that order, so going
        // back slides the other way.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(container, fragment , TAG);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu drops any items added by the activity or other fragments, leaving only
        // the home (up) action, which onOptionsItemSelected still handles.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The keyboard is dismissed before popping so it does not stay open over the previous
            // screen.
            Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
            getActivity().onBackPressed();
        }

        // The base result is returned even after home was handled, so this method does not itself
        // report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_top_back = (LinearLayout) view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(this);

        mEtextEmail = (TextInputEditText) view.findViewById(R.id.etext_email);
        mEtextEmail.addTextChangedListener(new CustomTextWatcher());

        tvWrongEmail = (TextViewEx) view.findViewById(R.id.tvWrongEmail);

        mBtnSummit = (TextViewEx) view.findViewById(R.id.btn_forgot_submit);
        mBtnSummit.setOnClickListener(this);
        // Submit starts disabled; only the text watcher enables it, once the email validates.
        mBtnSummit.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The back button returns early; the only other click registered here is the submit
        // button, which falls through to the reset request.
        if(v.getId() == R.id.btn_top_back) {
            getActivity().onBackPressed();
            return;
        }

        Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
        showProgressDialog();

        String email = mEtextEmail.getText().toString();

        Locale locale = Locale.getDefault();
        // Maps the locale to one of three codes by substring: ko_KR gives "ko", ja_JP gives "ja",
        // and en_US or fr_FR gives "en".
        String language = locale.toString().contains("ko") ? "ko" :
                (locale.toString().contains("ja") ? "ja" : "en");

        // The request runs asynchronously; both the response and the failure callbacks dismiss the
        // progress dialog shown above before doing anything else.
        LoginRequestClient.getClient(getContext()).resetPasswordMail(email, language).enqueue(new Callback<ResetPasswordMailResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordMailResponse> call, Response<ResetPasswordMailResponse> response) {
                dismissProgressDialog();

                // Any exception raised while handling the reply, such as a null body on a
                // successful status, is logged instead of propagated.
                try {
                    if (response.isSuccessful()) {
                        ResetPasswordMailResponse docRes = response.body();
                        int result = docRes.result;

                        // Result 1 shows a confirmation dialog, and results 2 and 3 show different
                        // toasts. Any other value leaves only the dismissed progress dialog.
                        if (result == 1) {
                            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                                .setMessage(getString(R.string.forgot_password_after_send))
                                .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                                    // Confirming the dialog and cancelling it both pop this screen
                                    // off the back stack.
                                    public void onClick (DialogInterface dialog,int which){
                                        getActivity().onBackPressed();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        getActivity().onBackPressed();
                                    }})
                                .show();
                        } else if (result == 2) {
                            FieldYardage.showToast(getString(R.string.email_send_fail));
                        } else if(result == 3) {
                            FieldYardage.showToast(getString(R.string.email_not_exist));
                        }
                    } else
                        FieldYardage.showToast(getString(R.string.email_send_fail));
                } catch (Exception e) {
                    Logger.e(TAG, "LoginRequestClient onResponse exception", e);
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordMailResponse> call, Throwable t) {
                // A network failure only dismisses the progress dialog; no message is shown.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Watches the email field, reading the field itself rather than the Editable it is passed.
     */
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Valid input enables submit and hides the error label at once.
            if(VerifyManger.validateEmail(mEtextEmail.getText().toString().trim())) {
                mBtnSummit.setEnabled(true);
                tvWrongEmail.setVisibility(View.GONE);
            } else {
                // Invalid input is checked again after 200 ms, against whatever the field holds at
                // that moment, so a later valid keystroke still clears the error. Each invalid
                // edit posts its own delayed check.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        String email = mEtextEmail.getText().toString().trim();
                        // The three-argument check is called for its effect on tvWrongEmail; the
                        // button state comes from the one-argument check.
                        VerifyManger.validateEmail(getContext(), email, tvWrongEmail);
                        mBtnSummit.setEnabled(VerifyManger.validateEmail(email));
                    }
                }, 200);
            }
        }
    }
}
