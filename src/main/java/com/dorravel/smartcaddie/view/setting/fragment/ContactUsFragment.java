/*
 * Contact form with its own back button, a type list that opens and closes, title and detail
 * fields, and a send button; the action bar is hidden. enquiryItem holds the chosen type, 1 to 3,
 * or 0 until one is picked. selectType sets it, ticks the matching check image, copies the row's
 * label into the selected-type text and closes the list. send requires a type, a title and a
 * detail, posts them, and goes back on success.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.databinding.ContactUsFragmentBinding;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.setting.object.ContactUs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact us: the user picks one of three enquiry types, writes a title and the detail, and sends
 * them (POST contactUs). Opened from the settings host with a "type" extra, or by invoke with an
 * action and a message to start the detail with (the membership screen's payment failure).
 */
public class ContactUsFragment extends BaseFragment {
    private static final String TAG = ContactUsFragment.class.getSimpleName();
    private static final String ARG_TYPE = "type";
    private static final String ARG_MESSAGE = "message";

    private ContactUsFragmentBinding binding;
    /**
     * 0 means no type has been chosen yet, and send refuses the form while it is 0.
     */
    private int enquiryItem = 0;

    public static void invoke(AppCompatActivity activity, int containerId, String type, String message) {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TYPE, type);
        arguments.putString(ARG_MESSAGE, message);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, TAG);
        // Unlike the request screens, this one is added to the back stack. onBackPressed, used by
        // the top back button and after a successful send, therefore pops this fragment.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ContactUsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(false);
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }

        binding.btnTopBack.setOnClickListener(v -> requireActivity().onBackPressed());
        // Each tap on the selected-type row switches the type list between VISIBLE and GONE.
        binding.lSelectedType.setOnClickListener(v ->
                binding.lPopupType.setVisibility(binding.lPopupType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.btnContactUsType01.setOnClickListener(v -> selectType(1));
        binding.btnContactUsType02.setOnClickListener(v -> selectType(2));
        binding.btnContactUsType03.setOnClickListener(v -> selectType(3));
        binding.btnSend.setOnClickListener(v -> send());
        binding.lPopupType.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        String message = arguments == null ? null : arguments.getString(ARG_MESSAGE);
        // A non-empty message pre-fills the detail field, which the user can still edit.
        if (!TextUtils.isEmpty(message)) {
            binding.etextContactDetail.setText(message);
        }
        // An enquiry opened from a link or after a failed payment starts as a question (type 1).
        if (arguments != null && !TextUtils.isEmpty(arguments.getString(ARG_TYPE))) {
            selectType(1);
        }
    }

    /**
     * type must be 1, 2 or 3, because rows[type - 1] is indexed directly. For example,
     * selectType(2) shows only ivContactUsType02 as on and copies btnContactUsType02's label.
     */
    private void selectType(int type) {
        enquiryItem = type;
        ImageView[] checks = {binding.ivContactUsType01, binding.ivContactUsType02, binding.ivContactUsType03};
        View[] rows = {binding.btnContactUsType01, binding.btnContactUsType02, binding.btnContactUsType03};
        for (int i = 0; i < checks.length; i++) {
            checks[i].setImageResource(i + 1 == type ? R.drawable.icn_checkbox_on : R.drawable.icn_checkbox_off);
        }
        // The label is read from the row's first child, so each type row must be a ViewGroup whose
        // first child is a TextView.
        binding.tvSelectedType.setText(((android.widget.TextView) ((ViewGroup) rows[type - 1]).getChildAt(0)).getText());
        binding.lPopupType.setVisibility(View.GONE);
    }

    private void send() {
        // Title and detail are trimmed, so text of only spaces counts as empty.
        String title = binding.etextContactUsTitle.getText().toString().trim();
        String detail = binding.etextContactDetail.getText().toString().trim();
        // A missing type, title or detail all lead to the same generic error toast.
        if (enquiryItem == 0 || TextUtils.isEmpty(title) || TextUtils.isEmpty(detail)) {
            FieldYardage.showToast(getString(R.string.error_popup_msg));
            return;
        }
        ContactUs contactUs = new ContactUs();
        contactUs.enquiryItem = enquiryItem;
        contactUs.title = title;
        contactUs.detail = detail;

        showProgressDialog();
        RequestClient.getClientOnce(getContext()).registrationContactUs(contactUs).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                dismissProgressDialog();
                if (!isAdded()) return; // the screen was left while the request went
                if (response.body() != null && response.body().result) {
                    FieldYardage.showToast(getString(R.string.send_success_msg));
                    // Goes back, which pops this fragment, instead of finishing the activity as
                    // the request screens do.
                    requireActivity().onBackPressed();
                } else {
                    FieldYardage.showToast(getString(R.string.error_popup_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "registrationContactUs onFailure", t);
                if (!isAdded()) return;
                FieldYardage.showToast(getString(R.string.not_available_internet));
            }
        });
    }
}
