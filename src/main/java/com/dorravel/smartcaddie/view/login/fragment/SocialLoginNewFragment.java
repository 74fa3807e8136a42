/*
 * Shows an email-and-password login screen with two social sign-in buttons that hand off to the
 * host LoginActivity. The static invoke methods replace a container with a new instance and store
 * the container id and session callback in static fields. Later clicks reuse those fields for the
 * session manager and for password-reset navigation. A text watcher on both fields revalidates
 * them on every edit and toggles the error labels, and the email login button acts only on that
 * state. addClickSpan builds link text that opens the terms or privacy page in a web view.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.dorravel.smartcaddie.view.login.manager.MetaTagManager;
import com.dorravel.smartcaddie.view.login.manager.VerifyManger;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public class SocialLoginNewFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SocialLoginNewFragment";
    /**
     * These are static, so the values passed to the most recent invoke are shared by every
     * instance. Both invoke overloads set mContentResId.
     */
    private static int mContentResId;
    /**
     * Handed to GfsSessionManager on each email login, so the result goes to whichever callback
     * the most recent invoke supplied.
     */
    private static GfsSessionCallback gfsSessionCallback;

    private static final String PROFILE = "public_profile";
    private static final String EMAIL = "email";

    private String mUsrId;
    /**
     * Both start as null; onViewCreated copies a non-empty value into the matching field.
     */
    private String mTestEmail = null, mTestPass = null;

    private TextView mBtnLogin;
    protected TextInputEditText mEtextEmail;
    protected TextInputEditText mEtextPass;
    private TextView tvWrongPassword, tvWrongEmail;

    /**
     * Replaces the container with a fresh fragment without setting arguments, so mUsrId stays
     * null; the back stack entry makes back return to the previous screen.
     */
    public static void invoke(AppCompatActivity activity, int contentResId, GfsSessionCallback callback) {
        mContentResId = contentResId;
        Bundle args = new Bundle();
        SocialLoginNewFragment fragment = new SocialLoginNewFragment();
        gfsSessionCallback = callback;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
        // other way.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(contentResId, fragment, TAG);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Passes usrId through the fragment arguments so it survives recreation; onViewCreated reads
     * it back under the "usrId" key.
     */
    public static void invoke(AppCompatActivity activity, int contentResId, String usrId, GfsSessionCallback callback) {
        mContentResId = contentResId;
        Bundle args = new Bundle();
        SocialLoginNewFragment fragment = new SocialLoginNewFragment();
        gfsSessionCallback = callback;
        args.putString("usrId", usrId);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(contentResId, fragment, TAG);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_login_fragment_v2, container, false);
        // Starts the entrance animation on the freshly inflated view, before it is attached.
        startAnimation(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUsrId = bundle.getString("usrId");
        }
        view.findViewById(R.id.btn_top_back).setOnClickListener(this);
        view.findViewById(R.id.btn_login_google).setOnClickListener(this);
        view.findViewById(R.id.btn_login_email).setOnClickListener(this);
        view.findViewById(R.id.btn_login_naver).setOnClickListener(this);
        view.findViewById(R.id.btn_find_pw).setOnClickListener(this);
        tvWrongEmail = view.findViewById(R.id.tvWrongEmail);
        tvWrongPassword = view.findViewById(R.id.tvWrongPassword);

        mEtextEmail = view.findViewById(R.id.etext_email);
        // Both fields share the same watcher logic, so an edit to either one revalidates both.
        mEtextEmail.addTextChangedListener(new CustomTextWatcher());
        mEtextPass = view.findViewById(R.id.etext_password);
        mEtextPass.addTextChangedListener(new CustomTextWatcher());
        mBtnLogin = view.findViewById(R.id.btn_login_email);
        mBtnLogin.setOnClickListener(this);

        // Prefills only non-empty test values, so a null or empty string leaves the field as the
        // layout defines it.
        if (mTestEmail != null && mTestEmail.length() > 0)
            mEtextEmail.setText(mTestEmail);
        if (mTestPass != null && mTestPass.length() > 0)
            mEtextPass.setText(mTestPass);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login_naver) {
            ((LoginActivity) getActivity()).signUpNaver();
        } else if (v.getId() == R.id.btn_login_google) {
            ((LoginActivity) getActivity()).signUpGoogle();
        } else if (v.getId() == R.id.btn_login_email) {
            // Login proceeds only when the watcher has hidden both error labels; the emptiness
            // check below still applies because an untouched field never runs the watcher.
            if (tvWrongEmail.getVisibility() == View.GONE && tvWrongPassword.getVisibility() == View.GONE) {
                String email = mEtextEmail.getText().toString();
                String password = mEtextPass.getText().toString();
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                    showProgressDialog();
                    GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(getContext());
                    // The callback is registered before authenticationEmail so the result reaches
                    // it; the progress dialog shown above is not dismissed here.
                    gfsSessionManager.setOnGfsSessionCallback(gfsSessionCallback);
                    gfsSessionManager.authenticationEmail(email, password);
                }
            }
        } else if (v.getId() == R.id.btn_find_pw) {
            // Opens password reset in the container recorded by the last invoke.
            ForgotPasswordFragment.invoke((AppCompatActivity) getActivity(), mContentResId);
        }else if(v.getId() == R.id.btn_top_back) {
            ((LoginActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * Fades the view in and slides it up from 5% of its own height, both after a 200 ms delay and
     * over 800 ms, with deceleration shared through the set.
     */
    public void startAnimation(View view) {
        AnimationSet as = new AnimationSet(true);
        as.setInterpolator(new DecelerateInterpolator());
        TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0.05f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(800);
        translateAnimation.setStartOffset(200);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setStartOffset(200);
        alphaAnimation.setDuration(800);
        as.addAnimation(translateAnimation);
        as.addAnimation(alphaAnimation);
        view.startAnimation(as);
    }


    /**
     * Each edit either clears both error labels at once or schedules a detailed check that updates
     * them one by one.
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
            // Quick pass over both fields, trimming the email first; the password check reads the
            // field view itself.
            boolean isValidate = VerifyManger.validateEmail(mEtextEmail.getText().toString().trim()) && VerifyManger.validatePassword(mEtextPass, null);
            if (isValidate) {
                tvWrongEmail.setVisibility(View.GONE);
                tvWrongPassword.setVisibility(View.GONE);
            } else {
                // On failure, waits 200 ms on the main thread's handler and then calls the
                // overloads that also receive the label views, so each label is updated to match
                // its own field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VerifyManger.validateEmail(getContext(), mEtextEmail.getText().toString().trim(), tvWrongEmail);
                        VerifyManger.validatePassword(getContext(), mEtextPass, null, tvWrongPassword, null);
                    }
                }, 200);

            }
        }
    }

    /**
     * Offers a single confirm button that takes the user to password reset in the stored
     * container.
     */
    public void showFailCountDialog(){
        String msg = getString(R.string.login_failed_over10);
        if (Locale.getDefault().equals(Locale.KOREA)){
            msg = getString(R.string.login_failed_over10);
        }
        // Wraps the context in the custom dialog style so the builder picks up that theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        builder.setMessage(msg)
        .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ForgotPasswordFragment.invoke((AppCompatActivity) getActivity(), mContentResId);
                }
            }).show();
    }

    // Strips the brackets and turns each [bracketed] part into a link to the terms or privacy page.
    public SpannableStringBuilder addClickSpan(String txt) {
        // Spans are placed on this bracket-free copy, while txt is stripped one pair at a time so
        // that its indices line up with it.
        String replace = txt.replaceAll("\\[|\\]", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replace);
        int start = txt.indexOf("[");
        // Example: "a [b] c" gives start 2 and end 4. Removing both brackets makes txt "a b c",
        // clickString is substring(2, 3) = "b", and the span covers 2 to 3 of "a b c".
        while (start != -1) {
            int end = txt.indexOf("]", start);
            txt = txt.replaceFirst("\\[", "");
            txt = txt.replaceFirst("\\]", "");
            // end - 1 is the exclusive end once the opening bracket before it has been removed.
            String clickString = txt.substring(start, end - 1);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textClick) {
                    String url = null;
                    // The link target is chosen by matching the bracketed text against string
                    // resources; any other text gets a span whose click does nothing.
                    if (getResources().getString(R.string.terms_of_service_txt).equals(clickString)) {
                        url = MetaTagManager.getTermsOfUseUrl(getContext());
                    } else if (getResources().getString(R.string.privacy_policy_txt).equals(clickString)) {
                        url = MetaTagManager.getPrivacyPolicy(getContext());
                    }

                    if (null != url) {
                        // The language suffix is appended to the URL before the web view opens it,
                        // with the link text as the page title.
                        url += MetaTagManager.getLang();
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", clickString);
                        startActivity(intent);
                    }
                }
            }, start, end - 1, 0);
            // The search continues after this link in the partly stripped txt; earlier pairs are
            // already gone, so later indices match the stripped copy.
            start = txt.indexOf("[", end - 1);
        }
        return spannableStringBuilder;
    }
}
