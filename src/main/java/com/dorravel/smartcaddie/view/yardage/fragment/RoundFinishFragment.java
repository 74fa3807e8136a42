/*
 * Shows the end-of-round screen for one stored round record. invoke passes the record's sequence
 * number in the arguments, and onViewCreated reads it back, loads the Record from the local
 * ORMLite database and shows its club name. One button finishes the host activity. The other opens
 * a request screen for the same record and waits for its result; any result other than cancel also
 * finishes the host activity. The fragment sets its own action bar title and hides the up arrow.
 */
package com.dorravel.smartcaddie.view.yardage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;
import com.j256.ormlite.dao.Dao;

public class RoundFinishFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = RoundFinishFragment.class.getSimpleName();

    private long mRecordSeq;
    private Record mRecord;

    public static Fragment getInstance() {
        return new RoundFinishFragment();
    }

    /**
     * Uses add rather than replace, so the fragment is layered over whatever is already in resId,
     * tagged with TAG and not put on the back stack. The "recordSeq" key must match the key
     * onViewCreated reads.
     */
    public static void invoke(AppCompatActivity parent, int resId, long recordSeq) {
        Fragment fragment = RoundFinishFragment.getInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("recordSeq", recordSeq);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = parent.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment, TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu is never called and the title below is
        // not set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Drops menu items added by the activity or other fragments, so this screen shows only its
        // title.
        menu.clear();

        // Assumes the host is an AppCompatActivity that has a support action bar set.
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.round_finish_fragment));

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public void loadRecord() {
        // A helper is obtained on every call and released in finally, even when the query throws.
        // On failure the trace is printed and mRecord keeps its previous value, which is null on
        // the first load.
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());

        try {
            Dao<Record, Long> daoRecord = helper.getDaoRecord();
            // queryForId returns null when no row has this id.
            mRecord = daoRecord.queryForId(mRecordSeq);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.round_finish_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments mRecordSeq stays 0 and loadRecord is not called.
        if (getArguments() != null) {
            mRecordSeq = getArguments().getLong("recordSeq");
            loadRecord();
        }

        TextViewEx tvClubName = (TextViewEx)view.findViewById(R.id.tv_finish_club_name);
        tvClubName.setText(mRecord.getGolfclubNameEng());

        view.findViewById(R.id.btn_round_end).setOnClickListener(this);
        view.findViewById(R.id.btn_problem).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode decides the outcome; requestCode is not checked, and this fragment
        // starts only request 0.
        switch(resultCode)
        {
            // Backing out of the request screen leaves the user on the finish screen.
            case Activity.RESULT_CANCELED: {
                return;
            }

            // Every other code, RESULT_OK or any custom value, closes the host activity.
            default: {
                getActivity().finish();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_round_end: {
                getActivity().finish();
                break;
            }

            case R.id.btn_problem: {
                // Passes the same recordSeq so the request refers to this round. Because the
                // fragment's own startActivityForResult is used, the result comes back to
                // onActivityResult above.
                Intent intent = new Intent(getActivity(), RequestFragmentActivity.class);
                intent.putExtra("type", RequestFragmentActivity.TYPE.ROUND_COMPLETE_REQUEST);
                intent.putExtra("recordSeq", mRecordSeq);
                startActivityForResult(intent, 0);
                break;
            }
        }
    }
}
