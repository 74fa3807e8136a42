/*
 * Shows the email sign-up screen, with buttons that hand Google or Naver sign-up to the host
 * LoginActivity and links that open the terms pages in WebViewActivity. A text watcher on the
 * email, password and confirmation fields validates the whole form as it changes and shows error
 * labels after a short delay. Tapping sign-up requires the age checkbox to be set and the inputs
 * to validate. The email and password are then passed to GfsSessionManager together with the
 * callback stored by invoke. Because that callback is static, invoke must run before sign-up for
 * the right listener to be attached.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.login.manager.MetaTagManager;
import com.dorravel.smartcaddie.view.login.manager.VerifyManger;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.google.android.material.textfield.TextInputEditText;

public class SignUpFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "SignUpFragment";
    /**
     * Static, so it is set by invoke and shared by every instance; signUpEmail hands it to the
     * session manager.
     */
    private static GfsSessionCallback gfsSessionCallback;
    private LinearLayout btn_top_back;
    private TextInputEditText mEtextEmail;
    private TextInputEditText mEtextPass;
    private TextInputEditText mEtextPassValid;
    private TextView mBtnSignUp;
    private TextView tvWrongEmail;
    private TextView tvWrongPassword;
    private TextView tvWrongVerifyPassword;
    private LinearLayout checkAge14Over;
    private ImageView ivCheckbox;
    /**
     * Starts false, and each tap on the age row flips it; email sign-up is refused while it is
     * false.
     */
    private boolean isCheckAge14Over;
    private TextView btnTermsOfService;
    private TextView btnPrivacyPolicy;
    private TextView btnTermsOfLocation;

    /**
     * Stores the callback in the static field before committing the new fragment. The container is
     * replaced with a back-stack entry and slide animations, as in ForgotPasswordFragment.
     */
    public static void invoke(AppCompatActivity activity, int container, GfsSessionCallback gfsSessionCallback) {
        SignUpFragment fragment = new SignUpFragment();
        SignUpFragment.gfsSessionCallback = gfsSessionCallback;

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(container, fragment, TAG);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_up_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_top_back = (LinearLayout) view.findViewById(R.id.btn_top_back);
        btn_top_back.setOnClickListener(this);

        tvWrongEmail = (TextView) view.findViewById(R.id.tvWrongEmail);
        mEtextEmail = (TextInputEditText) view.findViewById(R.id.etext_email);
        mEtextEmail.addTextChangedListener(new CustomTextWatcher());

        tvWrongPassword = (TextView) view.findViewById(R.id.tvWrongPassword);
        mEtextPass = (TextInputEditText) view.findViewById(R.id.etext_password);
        mEtextPass.addTextChangedListener(new CustomTextWatcher());

        // onClick casts the host to LoginActivity for these two buttons, so this fragment must be
        // shown inside that activity.
        view.findViewById(R.id.btn_login_google).setOnClickListener(this);
        view.findViewById(R.id.btn_login_naver).setOnClickListener(this);

        tvWrongVerifyPassword = (TextView) view.findViewById(R.id.tvWrongVerifyPassword);
        mEtextPassValid = (TextInputEditText) view.findViewById(R.id.etext_password_valid);
        mEtextPassValid.addTextChangedListener(new CustomTextWatcher());
        // Only the confirmation field listens for the keyboard's Done action, since it is the last
        // field filled in.
        mEtextPassValid.setOnEditorActionListener(mOnEditorActionListener);

        mBtnSignUp = (TextView) view.findViewById(R.id.btn_sign_email);
        mBtnSignUp.setOnClickListener(this);

        checkAge14Over = (LinearLayout) view.findViewById(R.id.checkAge14Over);
        ivCheckbox = (ImageView) view.findViewById(R.id.ivCheckbox);
        checkAge14Over.setOnClickListener(this);

        btnTermsOfService = (TextView) view.findViewById(R.id.btnTermsOfService);
        btnPrivacyPolicy = (TextView) view.findViewById(R.id.btnPrivacyPolicy);
        btnTermsOfLocation = (TextView) view.findViewById(R.id.btnTermsOfLocation);

        btnTermsOfService.setOnClickListener(this);
        btnPrivacyPolicy.setOnClickListener(this);
        btnTermsOfLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_top_back) {
            getActivity().onBackPressed();
        } else if(v.getId() == R.id.btn_login_naver) {
            ((LoginActivity)getActivity()).signUpNaver();
        } else if(v.getId() == R.id.btn_login_google) {
            ((LoginActivity)getActivity()).signUpGoogle();
        } else if(v.getId() == R.id.btn_sign_email) {
            // The age check is tested first, so with the box unset the user sees the age toast
            // even when the fields are also invalid.
            if(!isCheckAge14Over) {
                FieldYardage.showToast(getString(R.string.signup_age_14over_toast));
            } else if(VerifyManger.validateEmail(mEtextEmail.getText().toString().trim())
                    && VerifyManger.validatePassword(mEtextPass, mEtextPassValid)) {
                showProgressDialog();

                Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
                // Both values are trimmed before being sent; the progress dialog is already
                // showing at this point.
                signUpEmail(mEtextEmail.getText().toString().trim(), mEtextPass.getText().toString().trim());
            } else {
                FieldYardage.showToast(getString(R.string.email_password_error));
            }
        } else if(v.getId() == R.id.checkAge14Over) {
            // Each tap flips the flag and swaps the checkbox drawable to match it.
            isCheckAge14Over = !isCheckAge14Over;

            if(isCheckAge14Over) {
                ivCheckbox.setBackgroundResource(R.drawable.ic_checkbox_on);
            } else {
                ivCheckbox.setBackgroundResource(R.drawable.ic_checkbox_off);
            }
        } else if(v.getId() == R.id.btnTermsOfService) {
            // Types 0, 1 and 2 select the terms of service, the privacy policy and the location
            // terms in goToWebViewActivity.
            goToWebViewActivity(0);
        } else if(v.getId() == R.id.btnPrivacyPolicy) {
            goToWebViewActivity(1);
        } else if(v.getId() == R.id.btnTermsOfLocation) {
            goToWebViewActivity(2);
        }
    }

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // On Done, a sign-up click is simulated only if the button is enabled. Returning false
            // leaves the action unconsumed, so the default handling of Done still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mBtnSignUp.isEnabled()) {
                    mBtnSignUp.callOnClick();
                }
            }
            return false;
        }
    };

    private void goToWebViewActivity (int type) {
        // Titles are taken from the about_items array by position, so it needs at least three
        // entries for types 0 to 2.
        String[] aboutTitleStr = getResources().getStringArray(R.array.about_items);
        Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);

        webViewIntent.putExtra("topBtnX", true);

        // A type outside 0 to 2 adds neither a url nor a title, and the activity still starts with
        // only topBtnX.
        switch (type) {
            case 0:
                // Each URL is the page address from MetaTagManager with the language string
                // appended directly.
                webViewIntent.putExtra("url", MetaTagManager.getTermsOfUseUrl(getContext())+ MetaTagManager.getLang());
                webViewIntent.putExtra("title", aboutTitleStr[0]);
                break;
            case 1:
                webViewIntent.putExtra("url", MetaTagManager.getPrivacyPolicy(getContext()) +MetaTagManager.getLang());
                webViewIntent.putExtra("title", aboutTitleStr[1]);
                break;
            case 2:
                webViewIntent.putExtra("url", MetaTagManager.getTermsOfLocation(getContext())+ MetaTagManager.getLang());
                webViewIntent.putExtra("title", aboutTitleStr[2]);
                break;
        }

        startActivity(webViewIntent);
    }

    public void signUpEmail(String id, String password) {
        // The shared manager's callback is replaced on every call (unless this one is null), so
        // only the most recent listener is notified.
        GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(getContext());
        gfsSessionManager.setOnGfsSessionCallback(gfsSessionCallback);
        gfsSessionManager.signUpEmail(id, password);
    }

    private boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Each of the three fields gets its own instance. Every instance reads all three fields, so
     * editing any one of them revalidates the whole form.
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
            // The error labels are hidden at once only when the email and both password fields
            // pass together.
            if(VerifyManger.validateEmail(mEtextEmail.getText().toString().trim()) &&
                VerifyManger.validatePassword(mEtextPass, mEtextPassValid)) {
                tvWrongEmail.setVisibility(View.GONE);
                tvWrongPassword.setVisibility(View.GONE);
                tvWrongVerifyPassword.setVisibility(View.GONE);

            } else {
                // Otherwise, both validators run after 200 ms against the fields' current contents
                // and set the three error labels themselves. One delayed check is posted for each
                // invalid edit.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        VerifyManger.validateEmail(getContext(), mEtextEmail.getText().toString().trim(), tvWrongEmail);
                        VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, tvWrongPassword, tvWrongVerifyPassword);
                    }
                }, 200);
            }
        }
    }
}
