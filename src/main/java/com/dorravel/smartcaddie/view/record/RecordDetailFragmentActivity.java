/*
 * Hosts one round's detail page and routes back through RecordViewModel. onBackPressed only raises
 * mOnBackPressed, and the activity finishes when mGoBack turns true, so closing waits on the
 * page's answer.
 */
package com.dorravel.smartcaddie.view.record;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.record.fragment.RecordCourseFragment;
import com.dorravel.smartcaddie.view.record.viewmodel.RecordViewModel;

/**
 * Round detail host: RecordCourseFragment shows the round's web page. Back is first handed to the
 * page, which answers GOBACK when it has nothing left to go back to.
 */
public class RecordDetailFragmentActivity extends BaseActivity {
    private RecordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_detail_fragment_activity);

        // Scoped to this activity, so a fragment asking the activity's provider gets the same
        // instance and both sides share the two LiveData.
        viewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        viewModel.mGoBack.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean goBack) {
                // mGoBack starts false, and LiveData hands that value to the new observer, so only
                // a later true closes the screen.
                if (goBack) {
                    finish();
                }
            }
        });

        if (savedInstanceState == null) {
            // Each seq is -1 when its extra is absent; the fragment gets all three as they are.
            long roundSeq = getIntent().getLongExtra("roundSeq", -1);
            long roundMemberSeq = getIntent().getLongExtra("roundMemberSeq", -1);
            long localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1);
            RecordCourseFragment.invoke(this, R.id.content, roundSeq, roundMemberSeq, localRecordSeq);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back never finishes the screen by itself; the mGoBack
        // observer does.
        viewModel.mOnBackPressed.setValue(true);
    }
}
