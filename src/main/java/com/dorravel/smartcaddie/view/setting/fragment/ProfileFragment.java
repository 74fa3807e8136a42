/*
 * First shows the user info stored by AuthManager, then replaces it with the server's copy and
 * stores that copy too. Every edit dialog ends in saveUserInfo, which edits the stored record,
 * sends the whole record and, once the server reports result true, stores and redraws it. The
 * photo takes another path: PictureSelectFragment, a broadcast caught by pictureReceiver, then a
 * multipart upload. updateView is the one place that draws the fields, and it does nothing once
 * the view is gone, so server answers arriving late change nothing on screen.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.response.ProfileUpload;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.databinding.DialogNicknameBinding;
import com.dorravel.smartcaddie.databinding.ProfileFragmentBinding;
import com.dorravel.smartcaddie.provider.ImageUrlProvider;
import com.dorravel.smartcaddie.util.CircleTransform;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.PictureSelectFragment;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.common.InputNumberFloatDialog;
import com.dorravel.smartcaddie.view.common.SingleChoiceDialog;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.payment.PaymentFragmentActivity;
import com.dorravel.smartcaddie.view.payment.fragment.PaymentCouponFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's account: e-mail, nickname, birth date, country, handicap, photo and
 * membership, shown from the stored user info and refreshed from the server
 * (GET accounts/usrInfoGoogleAndPurchase). Nickname, birth date, country and handicap are edited
 * in dialogs and saved with PUT accounts/usrInfo; the photo is picked by PictureSelectFragment and
 * uploaded with POST accounts/profile. The rows below lead to the coupon, the purchase history and
 * the membership screens, to logout and to the account deletion steps.
 */
public class ProfileFragment extends BaseFragment {
    private static final String TAG = "ProfileFragment";

    /**
     * Checked in showNicknameDialog after trimming, and also put into the error text.
     */
    private static final int NICKNAME_MAX_LENGTH = 30;
    /**
     * The handicap range handed to InputNumberFloatDialog is 0 to 54.
     */
    private static final float HCP_MIN_VALUE = 0f;
    private static final float HCP_MAX_VALUE = 54f;

    /** birthdayYmd as the server keeps it, and the birth date as shown. */
    private static final String BIRTH_YMD_FORMAT = "yyyyMMdd";
    /**
     * For example, birthdayYmd "19900515" shows as "1990.05.15"; Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    private static final String BIRTH_DISPLAY_FORMAT = "yyyy.MM.dd";

    /**
     * Where the screen was opened from; AccountActivity's back navigation follows it (Others goes
     * back through the home screen).
     */
    public enum TYPE {
        Others
    }

    /**
     * Set to null in onDestroyView; code reached from network callbacks checks it through
     * updateView.
     */
    private ProfileFragmentBinding binding;
    /** Registered only while a picture this screen asked for is awaited. */
    private boolean pictureReceiverRegistered = false;

    /**
     * Over the settings list, on the back stack so back returns to it.
     */
    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // add keeps the settings list alive beneath this screen.
        transaction.add(containerId, new ProfileFragment(), TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * As the first screen of its host (AccountActivity), so not on the back stack: back leaves the
     * host, the way its type says.
     */
    public static void invoke(AppCompatActivity activity, int containerId, TYPE type) {
        Logger.i(TAG, "invoke type: " + type);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace with no addToBackStack makes this the host's base screen; the type is only
        // logged here.
        transaction.replace(containerId, new ProfileFragment(), TAG);
        transaction.commit();
    }

    /**
     * Signs out (session id, user info and the per-user stores) and starts the login screen in a
     * new task, closing every screen of the signed-out user. Also the end of account deletion.
     */
    static void logoutToLogin(Activity activity) {
        AuthManager.setLogout(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task before LoginActivity starts, so back
        // from the login screen cannot reach the signed-out user's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this page from adding items to the host's toolbar menu.
        setHasOptionsMenu(false);
        initEvent();
        // The stored copy is drawn first so the fields appear at once, and requestUserInfo redraws
        // them when the server answers.
        updateView(AuthManager.getLoginUserInfo(getContext()));
        requestUserInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps the receiver from outliving the view it would update.
        unregisterPictureReceiver();
        binding = null;
        super.onDestroyView();
    }

    private void initEvent() {
        binding.btnTopBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.imgviewAccountProfile.setOnClickListener(v -> pickPicture());
        binding.lLayoutNickName.setOnClickListener(v -> showNicknameDialog());
        binding.rAccountBirth.setOnClickListener(v -> showBirthDialog());
        binding.rAccountCountry.setOnClickListener(v -> showCountryDialog());
        binding.rHcp.setOnClickListener(v -> showHcpDialog());
        binding.btnGoCouponRegist.setOnClickListener(v -> PaymentCouponFragment.invoke((AppCompatActivity) requireActivity(), R.id.content));
        binding.btnGoPurchaseHistory.setOnClickListener(v -> ((BaseActivity) requireActivity()).movePaymentActivity(PaymentFragmentActivity.TYPE_MANAGE));
        binding.btnBannerNormal.setOnClickListener(v -> ((BaseActivity) requireActivity()).moveMembershipFragmentActivity());
        binding.btnDeleteAccount.setOnClickListener(v -> DeleteAccount01Fragment.invoke((AppCompatActivity) requireActivity(), R.id.content));
        // Logout needs confirmation, and only CommonDialog's confirm listener signs out.
        binding.btnAccountLogout.setOnClickListener(v -> new CommonDialog(requireContext(), "",
                getString(R.string.profile_logout_msg), v1 -> logoutToLogin(requireActivity())).show());
    }

    private void updateView(LogInUserInfo userInfo) {
        // Network callbacks can land after onDestroyView has cleared the binding, or when no user
        // is stored.
        if (binding == null || userInfo == null) {
            return;
        }
        binding.tvAccountEmail.setText(userInfo.getUsrId());
        binding.tvAccountNickname.setText(userInfo.getNickName());
        binding.tvAccountBirth.setText(birthText(userInfo));
        binding.tvAccountCountry.setText(countryName(userInfo.getCountryCode()));
        binding.tvHcp.setText(String.valueOf(userInfo.getHcp()));
        binding.tvLinkdGolfzonSync.setText(userInfo.isLinkdGolfzonSync()
                ? R.string.setting_sync_golfzon_score : R.string.setting_not_sync_golfzon_score);

        boolean hasMembership = userInfo.hasMembership();
        binding.iconMember.setVisibility(hasMembership ? View.VISIBLE : View.GONE);
        binding.lLayoutPaymentInfo.setVisibility(hasMembership ? View.VISIBLE : View.GONE);
        binding.lLayoutPaymentNone.setVisibility(hasMembership ? View.GONE : View.VISIBLE);
        // The membership banner is offered only to users without one.
        binding.lBanner.setVisibility(hasMembership ? View.GONE : View.VISIBLE);
        // Product name and period are filled only for members; for others their layout is hidden
        // and keeps its old text.
        if (hasMembership) {
            binding.tvPaymentName.setText(userInfo.getProductNameStr());
            binding.tvPaymentDate.setText(userInfo.getStartDateStr() + " ~ " + userInfo.getEndDateStr());
        }

        // An empty profile name loads null, which Picasso treats as no request and so leaves the
        // placeholder. A failed load falls back to the same default icon, and CircleTransform
        // crops the loaded image round.
        Picasso.get()
                .load(TextUtils.isEmpty(userInfo.getProfile()) ? null : ImageUrlProvider.getProfileImage(userInfo.getProfile(), false))
                .placeholder(R.drawable.ico_main_profile_default)
                .error(R.drawable.ico_main_profile_default)
                .transform(new CircleTransform())
                .into(binding.imgviewAccountProfile);
    }

    /**
     * The stored user info is shown first; this replaces it with the server's, keeping the new
     * copy for the other screens.
     */
    private void requestUserInfo() {
        // Both callbacks dismiss the progress dialog before doing anything else.
        showProgressDialog();
        RequestClient.getClient(getContext())
                .getUserInfoGoogleAndPurchase(AuthManager.getGfsSessionId(getContext()), Utils.getDeviceId(getContext()))
                .enqueue(new Callback<LoginUserInfoWithClubs>() {
                    @Override
                    public void onResponse(Call<LoginUserInfoWithClubs> call, Response<LoginUserInfoWithClubs> response) {
                        dismissProgressDialog();
                        LoginUserInfoWithClubs userInfo = response.body();
                        // A non-success status, an empty body or a detached fragment is only
                        // logged, and the stored copy already on screen stays.
                        if (!response.isSuccessful() || userInfo == null || getContext() == null) {
                            Logger.e(TAG, "requestUserInfo onResponse " + response);
                            return;
                        }
                        // The server's copy replaces the stored info, so other screens that read
                        // AuthManager see it too.
                        AuthManager.updateLoginUserInfo(getContext(), userInfo);
                        updateView(userInfo);
                    }

                    @Override
                    public void onFailure(Call<LoginUserInfoWithClubs> call, Throwable t) {
                        dismissProgressDialog();
                        Logger.e(TAG, "requestUserInfo onFailure", t);
                    }
                });
    }

    /**
     * Applies the edit to a fresh copy of the stored user info and sends the whole record; the
     * copy is stored and shown only once the server has taken it.
     */
    private void saveUserInfo(Consumer<LogInUserInfo> edit) {
        final LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        if (userInfo == null) {
            return;
        }
        // The edit is applied before the request to the very object that is sent. AuthManager is
        // written only in the success branch below.
        edit.accept(userInfo);

        showProgressDialog();
        RequestClient.getClient(getContext())
                .updateUserInfo(AuthManager.getGfsSessionId(getContext()), userInfo)
                .enqueue(new Callback<ResponseObject>() {
                    @Override
                    public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                        dismissProgressDialog();
                        if (getContext() == null) {
                            return;
                        }
                        // Success needs an HTTP success, a body and its result flag set; anything
                        // else shows the generic error toast.
                        if (response.isSuccessful() && response.body() != null && response.body().result) {
                            AuthManager.updateLoginUserInfo(getContext(), userInfo);
                            updateView(userInfo);
                        } else {
                            Logger.e(TAG, "saveUserInfo onResponse " + response);
                            FieldYardage.showToast(getString(R.string.error_popup_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObject> call, Throwable t) {
                        dismissProgressDialog();
                        Logger.e(TAG, "saveUserInfo onFailure", t);
                        if (getContext() != null) {
                            // A transport failure shows the no-internet message, and only while
                            // the fragment is still attached.
                            FieldYardage.showToast(getString(R.string.not_available_internet));
                        }
                    }
                });
    }

    private void showNicknameDialog() {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        final AppCompatDialog dialog = new AppCompatDialog(requireContext());
        final DialogNicknameBinding dialogBinding = DialogNicknameBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialogBinding.tvTitle.setText(R.string.profile_nickname_title);
        dialogBinding.lContents.setVisibility(View.GONE);
        dialogBinding.tvError.setVisibility(View.GONE);
        if (userInfo != null) {
            dialogBinding.etNickname.setText(userInfo.getNickName());
        }
        dialogBinding.lBtnLeft.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.lBtnRight.setOnClickListener(v -> {
            // For example, "  Ace  " becomes "Ace", and a blank entry becomes "" and fails the
            // check below.
            final String nickname = dialogBinding.etNickname.getText() == null ? "" : dialogBinding.etNickname.getText().toString().trim();
            // The dialog stays open with the error for an empty name or one over 30 chars, counted
            // in UTF-16 units.
            if (nickname.isEmpty() || nickname.length() > NICKNAME_MAX_LENGTH) {
                dialogBinding.tvError.setText(getString(R.string.profile_nickname_error, NICKNAME_MAX_LENGTH));
                dialogBinding.tvError.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            saveUserInfo(info -> info.setNickName(nickname));
        });
        dialog.show();
    }

    private void showBirthDialog() {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        // Opens at today when no birth date is on record.
        Calendar birth = userInfo == null ? null : birthDate(userInfo);
        Calendar calendar = birth == null ? Calendar.getInstance() : birth;
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the time of day, so the stored millis mark local midnight of the
            // picked date.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            final long millis = picked.getTimeInMillis();
            // DatePicker counts months from 0, as Calendar does. For example, year 1990, month 4,
            // day 15 gives "19900515" and millis at 1990-05-15 00:00 local.
            final String ymd = new SimpleDateFormat(BIRTH_YMD_FORMAT, Locale.US).format(picked.getTime());
            saveUserInfo(info -> {
                info.setBirthday(millis);
                info.setBirthdayYmd(ymd);
            });
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Birth dates in the future cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * The countries by their ISO 3166 alpha-3 code (the code the account keeps), sorted by their
     * name in the device's language.
     */
    private void showCountryDialog() {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        final List<Locale> countries = new ArrayList<>();
        // getISOCountries yields two-letter codes, and the empty language makes each Locale a bare
        // country.
        for (String iso : Locale.getISOCountries()) {
            countries.add(new Locale("", iso));
        }
        // The default locale's Collator sorts names by that language's rules rather than by char
        // values.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.getDisplayCountry(), b.getDisplayCountry()));

        ArrayList<String> names = new ArrayList<>();
        // Stays -1 when no user is stored or the stored code matches no country; String.valueOf
        // turns a null code into "null", which matches none.
        int checked = -1;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getDisplayCountry());
            if (userInfo != null && iso3(countries.get(i)).equalsIgnoreCase(String.valueOf(userInfo.getCountryCode()))) {
                checked = i;
            }
        }
        new SingleChoiceDialog(requireContext(), "", names, checked,
                position -> saveUserInfo(info -> info.setCountryCode(iso3(countries.get(position))))).show();
    }

    private void showHcpDialog() {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        if (userInfo == null) {
            return;
        }
        new InputNumberFloatDialog(requireContext(),
                getString(R.string.profile_hcp_title),
                "",
                userInfo.getHcp(),
                HCP_MIN_VALUE,
                HCP_MAX_VALUE,
                "",
                getString(R.string.profile_hcp_error),
                value -> saveUserInfo(info -> info.setHcp(value))).show();
    }

    /**
     * PictureSelectFragment broadcasts its result to every screen listening, so this screen
     * listens only from its own request to the answer.
     */
    private void pickPicture() {
        // The flag prevents a second registration on repeated taps, and RECEIVER_NOT_EXPORTED
        // keeps out broadcasts sent by other apps.
        if (!pictureReceiverRegistered) {
            ContextCompat.registerReceiver(requireContext(), pictureReceiver,
                    new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED), ContextCompat.RECEIVER_NOT_EXPORTED);
            pictureReceiverRegistered = true;
        }
        PictureSelectFragment.invoke((AppCompatActivity) requireActivity(), R.id.content);
    }

    private void unregisterPictureReceiver() {
        if (pictureReceiverRegistered) {
            // unregisterReceiver throws for a receiver that is not registered, so the flag is
            // checked and cleared here.
            requireContext().unregisterReceiver(pictureReceiver);
            pictureReceiverRegistered = false;
        }
    }

    private void uploadProfile(final File file) {
        showProgressDialog();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        RequestClient.getClient(getContext())
                .uploadProfile(AuthManager.getGfsSessionId(getContext()), body)
                .enqueue(new Callback<ProfileUpload>() {
                    @Override
                    public void onResponse(Call<ProfileUpload> call, Response<ProfileUpload> response) {
                        dismissProgressDialog();
                        // The picked file is deleted once the server answers, whether the upload
                        // succeeded or not.
                        file.delete();
                        if (getContext() == null) {
                            return;
                        }
                        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
                        // The body's result is the new profile image name, and only that field of
                        // the stored info is changed.
                        if (response.isSuccessful() && response.body() != null && !TextUtils.isEmpty(response.body().result) && userInfo != null) {
                            userInfo.setProfile(response.body().result);
                            AuthManager.updateLoginUserInfo(getContext(), userInfo);
                            updateView(userInfo);
                        } else {
                            Logger.e(TAG, "uploadProfile onResponse " + response);
                            FieldYardage.showToast(getString(R.string.photo_load_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileUpload> call, Throwable t) {
                        dismissProgressDialog();
                        file.delete();
                        Logger.e(TAG, "uploadProfile onFailure", t);
                        if (getContext() != null) {
                            FieldYardage.showToast(getString(R.string.not_available_internet));
                        }
                    }
                });
    }

    /**
     * The picture that PictureSelectFragment broadcasts once it is picked, cropped and turned
     * upright; no uri means the user cancelled.
     */
    private final BroadcastReceiver pictureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters on the first answer, so broadcasts meant for other screens are ignored
            // afterwards.
            unregisterPictureReceiver();
            Uri uri = intent.getParcelableExtra(PictureSelectFragment.KEY_PICTURE_SELECTED_URI);
            // No uri or no path means the pick was cancelled, so nothing is uploaded.
            if (uri != null && uri.getPath() != null) {
                uploadProfile(new File(uri.getPath()));
            }
        }
    };

    private static String iso3(Locale country) {
        try {
            // getISO3Country throws MissingResourceException when a country has no three-letter
            // code, and then the two-letter code is returned.
            return country.getISO3Country();
        } catch (Exception e) {
            return country.getCountry();
        }
    }

    /**
     * The country's name in the device's language, or the code itself when it names no ISO
     * country.
     */
    private static String countryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // Scans every ISO country and accepts either the alpha-3 code ("KOR") or the alpha-2 code
        // ("KR").
        for (String iso : Locale.getISOCountries()) {
            Locale country = new Locale("", iso);
            if (iso3(country).equalsIgnoreCase(code) || iso.equalsIgnoreCase(code)) {
                return country.getDisplayCountry();
            }
        }
        return code;
    }

    /**
     * birthdayYmd when the server has one, otherwise the birthday timestamp; null when neither is
     * set (the timestamp is -1 then).
     */
    private static Calendar birthDate(LogInUserInfo userInfo) {
        Calendar calendar = Calendar.getInstance();
        String ymd = userInfo.getBirthdayYmd();
        if (!TextUtils.isEmpty(ymd)) {
            try {
                // Non-digits are stripped first, so "1990-05-15" and "1990.05.15" both parse as
                // 19900515. A string that still fails to parse falls through to the timestamp.
                calendar.setTime(new SimpleDateFormat(BIRTH_YMD_FORMAT, Locale.US).parse(ymd.replaceAll("[^0-9]", "")));
                return calendar;
            } catch (ParseException e) {
                Logger.e(TAG, "birthDate " + ymd, e);
            }
        }
        // A timestamp of -1 means no birthday is on record.
        if (userInfo.getBirthday() == -1) {
            return null;
        }
        calendar.setTimeInMillis(userInfo.getBirthday());
        return calendar;
    }

    private static String birthText(LogInUserInfo userInfo) {
        Calendar birth = birthDate(userInfo);
        // Empty text when there is no birth date.
        return birth == null ? "" : new SimpleDateFormat(BIRTH_DISPLAY_FORMAT, Locale.US).format(birth.getTime());
    }
}
