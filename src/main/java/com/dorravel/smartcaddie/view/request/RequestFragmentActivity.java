package com.dorravel.smartcaddie.view.request;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.request.fragment.ReqeustRoundCompleteFragment;
import com.dorravel.smartcaddie.view.request.fragment.RequestAddCourseFragment;

/**
 * Host of the requests to the course team: asking for a course that isn't served
 * (TYPE.ADD_REQUEST), and reporting a problem with the course of a finished round
 * (TYPE.ROUND_COMPLETE_REQUEST, with the round's local "recordSeq"). The type comes in the "type"
 * extra. A sent report finishes with RESULT_OK; leaving without sending gives RESULT_CANCELED.
 */
public class RequestFragmentActivity extends BaseActivity {

    public enum TYPE {
        ADD_REQUEST, ROUND_COMPLETE_REQUEST
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        initToolbar();

        // On recreation the restored fragment stays, and adding another would stack a second form.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /**
     * The layout's toolbar serves as the action bar only where the theme gives none.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // With no action bar from the theme, the layout's toolbar takes its place; otherwise it is
        // hidden so two bars don't show.
        if (getSupportActionBar() == null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // This runs for both branches, whether the bar is the theme's or the toolbar just set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    private void initFragment() {
        TYPE type = (TYPE) getIntent().getSerializableExtra("type");
        // A missing or unknown type opens the add-course form.
        if (type == TYPE.ROUND_COMPLETE_REQUEST) {
            ReqeustRoundCompleteFragment.invoke(this, R.id.content, getIntent().getLongExtra("recordSeq", -1));
        } else {
            RequestAddCourseFragment.invoke(this, R.id.content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back, and leaving this way keeps the default RESULT_CANCELED.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
