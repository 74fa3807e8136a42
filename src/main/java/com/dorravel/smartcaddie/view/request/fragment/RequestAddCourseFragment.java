/*
 * Builds the form for requesting a new course: a name field, a detail field, and a country
 * spinner. The spinner's adapter starts with a null prompt row and is then filled from the
 * server's country list. Only a non-empty name is required, so country and detail are optional.
 * The country request runs once when the view is created. The send request runs per tap of the
 * send item. On success the host activity finishes with RESULT_OK.
 */
package com.dorravel.smartcaddie.view.request.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.CountryResponse;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.databinding.RequestAddCourseFragmentBinding;
import com.dorravel.smartcaddie.databinding.RequestAddCourseSpinnerItemBinding;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a golf course the app doesn't serve yet: its name, its country (from the server's
 * country list) and any details, sent as POST courseRequests.
 */
public class RequestAddCourseFragment extends BaseFragment {
    /**
     * Serves as the log tag and as the fragment tag that invoke passes to replace.
     */
    private static final String TAG = "RequestAddCourseFragment";

    /**
     * Body of POST courseRequests.
     */
    public static class CourseRequest {
        public String golfclubName;
        /**
         * countryCode and countryName stay null when the prompt row is selected.
         */
        public String countryCode;
        public String countryName;
        /**
         * Never null: the text is trimmed, and an absent text becomes "".
         */
        public String detail;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The country callback checks it before
     * touching the adapter.
     */
    private RequestAddCourseFragmentBinding binding;
    /**
     * Holds the null prompt at position 0, followed by the server's countries in the order they
     * arrive.
     */
    private CountryAdapter countryAdapter;
    private final Locale locale = Locale.getDefault();

    /**
     * Takes no arguments and adds nothing to the back stack.
     */
    public static void invoke(AppCompatActivity activity, int containerId) {
        RequestAddCourseFragment fragment = new RequestAddCourseFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, TAG);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RequestAddCourseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.request_add_course_title));
        }

        binding.tvRequestAdditionalDetail.setText(getString(R.string.request_additional_detail));

        countryAdapter = new CountryAdapter(requireContext());
        // The first row is the prompt; a request may be sent without a country.
        countryAdapter.add(null);
        // A spinner starts on position 0, so the prompt row is selected until the user picks a
        // country.
        binding.spinnerAddCourse.setAdapter(countryAdapter);

        requestCountries();
    }

    private void requestCountries() {
        RequestClient.getClient(getContext()).getContries(false).enqueue(new Callback<List<CountryResponse>>() {
            @Override
            public void onResponse(Call<List<CountryResponse>> call, Response<List<CountryResponse>> response) {
                // A null binding means the view is gone. An unsuccessful reply or a missing body
                // leaves only the prompt row, and the form can still be sent without a country.
                if (binding == null || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                // Appends after the prompt row. ArrayAdapter by default notifies the spinner,
                // which then shows the new rows.
                countryAdapter.addAll(response.body());
            }

            @Override
            public void onFailure(Call<List<CountryResponse>> call, Throwable t) {
                // The failure is only logged. The user sees just the prompt row and gets no
                // message.
                Logger.e(TAG, "getContries onFailure", t);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        // Trimmed, so a name of only spaces is refused with a toast and nothing is sent.
        String golfclubName = binding.etextRequestGolfCourse.getText() == null ? ""
                : binding.etextRequestGolfCourse.getText().toString().trim();
        if (TextUtils.isEmpty(golfclubName)) {
            FieldYardage.showToast(getString(R.string.request_empty_golf_course));
            return;
        }

        CourseRequest request = new CourseRequest();
        request.golfclubName = golfclubName;
        // The selected adapter item is null for the prompt row and a CountryResponse otherwise.
        CountryResponse country = (CountryResponse) binding.spinnerAddCourse.getSelectedItem();
        if (country != null) {
            request.countryCode = country.countryCode;
            // The English country name is sent whatever the device locale.
            request.countryName = country.countryNameEng;
        }
        request.detail = binding.etextRequestAdditionalInputDetail.getText() == null ? ""
                : binding.etextRequestAdditionalInputDetail.getText().toString().trim();

        // Dismissed in both callbacks before the isAdded check.
        showProgressDialog();
        RequestClient.getClientOnce(getContext()).registrationCourseRequest(request).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                dismissProgressDialog();
                if (!isAdded()) return; // the screen was left while the request went
                // Success needs a parsed body whose result is true. Anything else keeps the form
                // for another try.
                if (response.body() != null && response.body().result) {
                    FieldYardage.showToast(getString(R.string.send_success_msg));
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } else {
                    FieldYardage.showToast(getString(R.string.error_popup_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "registrationCourseRequest onFailure", t);
                if (!isAdded()) return;
                FieldYardage.showToast(getString(R.string.not_available_internet));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the view binding. A late callback relies on isAdded rather than this field.
        binding = null;
    }

    /**
     * Countries by name (Korean name under Locale.KOREA); the null row shows the prompt.
     */
    private class CountryAdapter extends ArrayAdapter<CountryResponse> {

        CountryAdapter(Context context) {
            // Passes 0 as the layout resource because getView and getDropDownView build every row
            // themselves through bindRow.
            super(context, 0);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return bindRow(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return bindRow(position, convertView, parent);
        }

        /**
         * The closed spinner and its drop-down use the same row layout. A new row stores its
         * binding as the view's tag, and a recycled convertView hands that binding back.
         */
        private View bindRow(int position, View convertView, ViewGroup parent) {
            RequestAddCourseSpinnerItemBinding row;
            if (convertView == null) {
                row = RequestAddCourseSpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                row.getRoot().setTag(row);
            } else {
                row = (RequestAddCourseSpinnerItemBinding) convertView.getTag();
            }

            // Position 0 holds null and shows the prompt text. Otherwise the Korean name is shown
            // under Locale.KOREA when it is non-empty, else the English name. For example, under
            // Locale.US a country always shows countryNameEng.
            CountryResponse country = getItem(position);
            if (country == null) {
                row.tvSpinnerText.setText(getString(R.string.request_select_country));
            } else if (locale.equals(Locale.KOREA) && !TextUtils.isEmpty(country.countryNameKor)) {
                row.tvSpinnerText.setText(country.countryNameKor);
            } else {
                row.tvSpinnerText.setText(country.countryNameEng);
            }
            return row.getRoot();
        }
    }
}
