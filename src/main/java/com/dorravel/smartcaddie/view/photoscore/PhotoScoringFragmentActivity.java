/*
 * Hosts a PhotoScoringFragment for the score card named by the "cardSeq" extra and asks for
 * confirmation before leaving. The back key, the toolbar's navigation icon and the home menu item
 * all open the same dialog, and only that dialog's button finishes the activity.
 * showRejectPhotoScore launches the activity with isReject set to true.
 */
package com.dorravel.smartcaddie.view.photoscore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.photoscore.fragment.PhotoScoringFragment;
import com.dorravel.smartcaddie.yardageutil.RecordSyncAllThread;

import java.lang.ref.WeakReference;

public class PhotoScoringFragmentActivity extends BaseActivity {

    /**
     * Stays -1 when the launching intent has no "cardSeq" extra.
     */
    private long cardSeq = -1;
    private boolean isReject = false;
    private CommonDialog warningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        cardSeq = getIntent().getLongExtra("cardSeq", -1);
        isReject = getIntent().getBooleanExtra("isReject", false);
        initView();
        // Skipped on recreation because the fragment manager restores the fragment itself, and
        // adding it again would create a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    public void initFragment() {
        PhotoScoringFragment.invoke(this, R.id.content, cardSeq);
    }

    /**
     * Passes the activity to RecordSyncAllThread and also keeps it only through a WeakReference.
     */
    public static class RecordSyncAllThreadMain extends RecordSyncAllThread {

        WeakReference<PhotoScoringFragmentActivity> mActivityWeakReference;

        public RecordSyncAllThreadMain(PhotoScoringFragmentActivity activity) {
            super(activity);
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPostExecute(Void v) {
            mActivityWeakReference.get();
            super.onPostExecute(v);
        }
    }

    public static void showRejectPhotoScore(Context context, long cardSeq) {
        // The extra keys used here are the ones onCreate reads back.
        Intent intent = new Intent(context, PhotoScoringFragmentActivity.class);
        intent.putExtra("cardSeq", cardSeq);
        intent.putExtra("isReject", true);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only through the dialog's confirm
        // button.
        showExitDialog();
    }

    private void showExitDialog() {

        String strTitle = "";
        // The dialog shows only the message from resources; its click listener closes this
        // activity.
        String strMessage = getResources().getString(R.string.score_card_activity_backkey_dialog_txt);
        new CommonDialog(
                this, strTitle, strMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoScoringFragmentActivity.this.finish();
            }
        }
        ).show();
    }

}
