/*
 * Runs a map download for the record screen on top of MapDownloadTask. It supplies the download
 * item from the club sequence and mirrors progress into an optional dialog. When the download
 * finishes it reloads the manager's downloaded list and opens YardageActivity for the record. The
 * fragment and manager are held weakly and can disappear mid-download. Progress is shown only if
 * setProgressDialog was called before updates arrive.
 */
package com.dorravel.smartcaddie.view.record.task;

import android.content.Intent;
import android.os.Message;

import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.view.main.subview.DownloadProgressDialog;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;

import java.lang.ref.WeakReference;

public class RecordMapDownloadTask extends MapDownloadTask {

    private WeakReference<RecordFragment> weakReferenceFragment;
    private DownloadProgressDialog mProgressDialog;
    private WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;
    private long golfClubSeq;

    private long localRecordSeq;

    public RecordMapDownloadTask(RecordFragment fragment, RecordOrmHelper helper, MapDownloadManager mapDownloadManager,
                                        boolean withRequest, long golfClubSeq, long localRecordSeq) {
        // The fragment's context is read here, so the constructor needs a non-null fragment.
        super(fragment.getContext(), helper, withRequest);
        weakReferenceFragment = new WeakReference<>(fragment);
        mapDownloadManagerWeakReference = new WeakReference<>(mapDownloadManager);
        this.golfClubSeq = golfClubSeq;
        this.localRecordSeq = localRecordSeq;
    }

    public RecordFragment getFragment() {
        if(weakReferenceFragment!=null && weakReferenceFragment.get()!=null) {
            return weakReferenceFragment.get();
        } else {
            return null;
        }
    }

    public void setProgressDialog(DownloadProgressDialog progressDialog) {
        mProgressDialog = progressDialog;
    }

    public MapDownloadManager getMapDownloadManager() {
        if(mapDownloadManagerWeakReference!=null && mapDownloadManagerWeakReference.get()!=null) {
            return mapDownloadManagerWeakReference.get();
        } else {
            return null;
        }
    }

    @Override
    protected MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException {
        RecordFragment fragment = getFragment();
        if(fragment!=null) {

            // The club sequence is narrowed to int, so a value above the int range would wrap.
            // When the fragment is gone, no item is produced.
            return new MapDownloadManager.DownloadItem((int) golfClubSeq);

        } else {
            return null;
        }
    }

    @Override
    protected void onDownloadFinished(YardageInfo yardage, final MapDownloadManager.DownloadItem item) {
        // The dialog is dismissed before any other check, so it closes even when navigation is
        // skipped.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        RecordFragment fragment = getFragment();
        // A negative progress on the item skips both the list reload and the navigation.
        if (fragment!=null && item.getCurrProgress() >= 0) {
            if (getMapDownloadManager() != null) {
                getMapDownloadManager().reloadDownloadedList();
            }
            Intent intent = new Intent(fragment.getContext(), YardageActivity.class);
            intent.putExtra("localRecordSeq", localRecordSeq);
            fragment.startActivity(intent);
        }
    }

    @Override
    protected void onProgressUpdate(Message... params) {
        super.onProgressUpdate(params);

        if (mProgressDialog != null) {
            // The progress value comes from the what field of the first Message, so every update
            // must carry at least one.
            mProgressDialog.setProgress(params[0].what);
        }
    }
}
