/*
 * Lets the user set a new password for the account id passed to invoke. Each edit revalidates both
 * fields, and the reset button is enabled only while VerifyManger accepts them. Tapping the
 * button, or the keyboard's done action while the button is enabled, validates once more, shows
 * progress, hides the keyboard and sends the password through GfsSessionManager with the current
 * session id. The callback given to invoke is set on the session manager just before the request.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.login.manager.VerifyManger;
import com.google.android.material.textfield.TextInputLayout;

/**
 * 재설정 비밀번호 입력 화면
 */
public class UpdatePasswordFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = UpdatePasswordFragment.class.getSimpleName();

    /**
     * Static so that invoke can hand values to the new instance. A later invoke overwrites them for
     * every instance; the user id is also kept in the arguments, which outlive the process.
     */
    private static String usrId;
    private static GfsSessionCallback gfsSessionCallback;

    private EditText mEtextPass, mEtextPassValid;
    private TextView mBtnSignUp;
    private TextInputLayout mTextInputLayoutEmailPass, mTextInputLayoutPassValid;

    /**
     * Stores usrId and the callback in the static fields, copies usrId into the arguments and
     * slides the screen in with a back stack entry, so back returns to the previous screen with
     * the reverse animation.
     */
    public static void invoke(final AppCompatActivity activity, int containerId, String usrId, GfsSessionCallback fcmHelper) {
        UpdatePasswordFragment.usrId = usrId;
        UpdatePasswordFragment.gfsSessionCallback = fcmHelper;

        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("usrId", usrId);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(containerId, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usrId = getArguments().getString("usrId"); // kept when the process is killed
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops menu items added by other screens, leaving only the up arrow and the
        // title set below.
        menu.clear();

        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);  //기존 해당 액티비티 상단 바의 ← 표시
        actionBar.setDisplayShowTitleEnabled(true);  //기존 해당 액티비티 상단 바의 타이틀 표시
        actionBar.show();

        actionBar.setTitle(getString(R.string.reset_password_title));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow acts like back after hiding the keyboard; the method still returns the
        // superclass result, so the item is not reported as consumed here.
        if (item.getItemId() == android.R.id.home) {
            Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());

            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reset_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 비밀 번호
        mTextInputLayoutEmailPass = view.findViewById(R.id.layout_password);
        // Each password field gets its own watcher instance.
        mEtextPass = view.findViewById(R.id.etext_password);
        mEtextPass.addTextChangedListener(new CustomTextWatcher());
        // 비밀 번호 확인
        mTextInputLayoutPassValid = view.findViewById(R.id.layout_password_valid);
        mEtextPassValid = view.findViewById(R.id.etext_password_valid);
        mEtextPassValid.addTextChangedListener(new CustomTextWatcher());
        mEtextPassValid.setOnEditorActionListener(mOnEditorActionListener);

        mBtnSignUp = view.findViewById(R.id.btn_reset_password);
        mBtnSignUp.setOnClickListener(this);
        // Starts disabled; only CustomTextWatcher turns it on, once the fields pass validation.
        mBtnSignUp.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset_password) {
            // Validates again at click time instead of relying on the button state set by the last
            // edit.
            if (VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, mTextInputLayoutEmailPass, mTextInputLayoutPassValid)) {
                showProgressDialog();
                Utils.removeKeyboardFocus(getActivity(), getActivity().getCurrentFocus());
                String password = mEtextPass.getText().toString();
                updatePassword(usrId, password);
            }
        }
    }

    // 회원가입 버튼이 활성화 될 수 있도록 리스너 등록
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each watcher checks both fields, so editing either one can enable or disable the
            // button.
            if (VerifyManger.validatePassword(getContext(), mEtextPass, mEtextPassValid, mTextInputLayoutEmailPass, mTextInputLayoutPassValid)) {
                mBtnSignUp.setEnabled(true);
            } else {
                mBtnSignUp.setEnabled(false);
            }
        }
    }

    private Dialog mProgressDialog;

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 6 is EditorInfo.IME_ACTION_DONE; the click is simulated only when the button is
            // already enabled.
            if (6 == actionId) {
                if (mBtnSignUp.isEnabled()) {
                    mBtnSignUp.callOnClick();
                }
            }
            // Returning false leaves the action unconsumed, so the default handling for it still
            // runs.
            return false;
        }
    };

    /**
     * 재설정된 비밀번호 적용
     * @param usrId
     * @param password
     */
    public void updatePassword(String usrId, String password) {
        // Uses the shared session manager and registers the static callback, so the callback from
        // the most recent invoke is the one set for this request.
        GfsSessionManager sessionManager = GfsSessionManager.getInstance(getContext());
        sessionManager.setOnGfsSessionCallback(gfsSessionCallback);
        sessionManager.updatePassword(GfsSessionManager.getGfsSessionId(getContext()), usrId, password);
    }
}
