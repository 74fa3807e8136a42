/*
 * Reads one round record from the local database when the view is made, shows its club and course
 * names in the device's language, and posts the user's checked problems and detail text when the
 * toolbar's send item is tapped. In onViewCreated, loadRecord fills record and courses before
 * showRound reads them. send reuses the same two fields to fill the request body. A successful
 * reply finishes the host activity with RESULT_OK. Any other reply or a failure leaves the form as
 * it is and shows a toast.
 */
package com.dorravel.smartcaddie.view.request.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.databinding.RequestRoundCompleteFragmentBinding;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a round: reports what was wrong with the course (hole or par, the map imagery, or
 * something else, with details), sent as POST courseUpdateRequests. The round is the local
 * record "recordSeq", whose club and courses head the form.
 */
public class ReqeustRoundCompleteFragment extends BaseFragment {
    /**
     * Serves as the log tag and as the fragment tag that invoke passes to replace.
     */
    private static final String TAG = "ReqeustRoundCompleteFragment";
    /**
     * Bundle key under which invoke stores the round's id as a long.
     */
    private static final String ARG_RECORD_SEQ = "recordSeq";

    /**
     * Body of POST courseUpdateRequests.
     */
    public static class RequestCourseUpdate {
        public int golfclubSeq;
        public String golfclubName;
        /**
         * Holds one seq per entry of courses, in the same order. It stays empty when no record was
         * loaded.
         */
        public List<Integer> golfcourseSeqs = new ArrayList<>();
        /**
         * Copied unchanged from record.getRoundDate(); its unit is not set here.
         */
        public long roundDate;
        public boolean isHolePar;
        public boolean isImagery;
        public boolean isOthers;
        public String detail;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. showRound and send dereference it, so they
     * must run only while the view exists.
     */
    private RequestRoundCompleteFragmentBinding binding;
    /**
     * Stays null when there is no argument, no row for the id, or the query throws. showRound then
     * blanks the header, and send posts the request without club, course or date.
     */
    private Record record;
    /** The round's courses, read while the database is open (the record's list is lazy). */
    private final List<RecordCourse> courses = new ArrayList<>();
    /**
     * Read once, when the fragment is constructed, and used for both the club name and the course
     * names.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Nothing is added to the back stack, so pressing back does not bring back the fragment this
     * one replaced.
     */
    public static void invoke(AppCompatActivity activity, int containerId, long recordSeq) {
        ReqeustRoundCompleteFragment fragment = new ReqeustRoundCompleteFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(ARG_RECORD_SEQ, recordSeq);
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, TAG);
        transaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RequestRoundCompleteFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called and the send item never appears.
        setHasOptionsMenu(true);

        if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.request_round_complete_title));
        }

        binding.chHolePar.setText(getString(R.string.request_hole_par));
        binding.chImagery.setText(getString(R.string.request_imagery));
        binding.chOthers.setText(getString(R.string.request_others));

        // Falls back to -1 when the arguments or the key are missing, and that id goes to the
        // query unchanged.
        long recordSeq = getArguments() == null ? -1 : getArguments().getLong(ARG_RECORD_SEQ, -1);
        loadRecord(recordSeq);
        showRound();
    }

    private void loadRecord(long recordSeq) {
        // The helper is closed in finally, even when the query throws.
        RecordOrmHelper helper = RecordOrmHelper.getHelper(requireContext());
        try {
            record = helper.getDaoRecord().queryForId(recordSeq);
            // A record with a null course list leaves courses empty, so the course line shows "".
            if (record != null && record.getRoundCourseList() != null) {
                courses.addAll(record.getRoundCourseList());
            }
        } catch (Exception e) {
            // The exception is only logged. record may already be set while courses is empty or
            // partly filled, and the screen still shows.
            Logger.e(TAG, "loadRecord exception", e);
        } finally {
            helper.close();
        }
    }

    private void showRound() {
        if (record == null) {
            binding.tvRequestRoundCompleteCcName.setText("");
            binding.tvRequestRoundCompleteCourse.setText("");
            return;
        }

        binding.tvRequestRoundCompleteCcName.setText(getGolfclubName(record));

        // Names are joined with " / ", placed before every name but the first. For example,
        // courses East and West give "East / West", and a single course gives just its name.
        StringBuilder courseNames = new StringBuilder();
        for (RecordCourse course : courses) {
            if (courseNames.length() > 0) {
                courseNames.append(" / ");
            }
            // The local name is used only under Locale.KOREA and only when it is non-empty; in
            // every other case the English name is appended.
            if (locale.equals(Locale.KOREA) && !TextUtils.isEmpty(course.getCourseNameLocal())) {
                courseNames.append(course.getCourseNameLocal());
            } else {
                courseNames.append(course.getCourseNameEng());
            }
        }
        binding.tvRequestRoundCompleteCourse.setText(courseNames.toString());
    }

    /**
     * Follows the same rule as the course names: the local club name only under Locale.KOREA when
     * it is non-empty, otherwise the English one.
     */
    private String getGolfclubName(Record record) {
        if (locale.equals(Locale.KOREA) && !TextUtils.isEmpty(record.getGolfclubNameLocal())) {
            return record.getGolfclubNameLocal();
        }
        return record.getGolfclubNameEng();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning true marks the send item as handled; other items go to the superclass.
        if (item.getItemId() == R.id.menu_send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        // Trimmed, so a detail of only spaces counts as empty.
        String detail = binding.etextRequestRoundCompleteDetail.getText() == null ? ""
                : binding.etextRequestRoundCompleteDetail.getText().toString().trim();
        boolean isHolePar = binding.chHolePar.isChecked();
        boolean isImagery = binding.chImagery.isChecked();
        boolean isOthers = binding.chOthers.isChecked();

        // The form is refused only when all three boxes are unchecked and the detail is empty. For
        // example, only the imagery box ticked with no text is still sent.
        if (!isHolePar && !isImagery && !isOthers && TextUtils.isEmpty(detail)) {
            FieldYardage.showToast(getString(R.string.request_empty_problem));
            return;
        }

        RequestCourseUpdate request = new RequestCourseUpdate();
        if (record != null) {
            request.golfclubSeq = record.getGolfclubSeq();
            // The English club name is sent whatever the device locale.
            request.golfclubName = record.getGolfclubNameEng();
            request.roundDate = record.getRoundDate();
            for (RecordCourse course : courses) {
                request.golfcourseSeqs.add(course.getGolfCourseSeq());
            }
        }
        request.isHolePar = isHolePar;
        request.isImagery = isImagery;
        request.isOthers = isOthers;
        request.detail = detail;

        // Both callbacks dismiss the dialog before checking isAdded, so it is dismissed even after
        // the user has left the screen.
        showProgressDialog();
        RequestClient.getClientOnce(getContext()).updateCourseRequest(request).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                dismissProgressDialog();
                if (!isAdded()) return; // the screen was left while the request went
                // Success needs a parsed body whose result is true. An HTTP error reply without a
                // body falls to the error toast.
                if (response.body() != null && response.body().result) {
                    FieldYardage.showToast(getString(R.string.send_success_msg));
                    // RESULT_OK tells the activity that opened this screen that the report went
                    // through. The whole host activity then closes, not just this fragment.
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } else {
                    FieldYardage.showToast(getString(R.string.error_popup_msg));
                }
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG, "updateCourseRequest onFailure", t);
                if (!isAdded()) return;
                FieldYardage.showToast(getString(R.string.not_available_internet));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the view binding. The send callbacks check isAdded rather than binding.
        binding = null;
    }
}
