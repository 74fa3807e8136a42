/*
 * Decides what happens when the user opens yardage for a golf club from the record list. In the
 * background it loads the club and runs a yardage modify-date update transaction on the club
 * database. Back on the UI thread it shows a course-request dialog when the club is missing or its
 * status or yardage status is 0. Otherwise it opens YardageActivity if the downloaded map is at
 * least as new as the club's yardage, or starts a map download through the fragment. The fragment
 * is held weakly, and each UI step checks it for null.
 */
package com.dorravel.smartcaddie.view.record.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;
import com.dorravel.smartcaddie.yardageutil.GcInfoSyncService;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

public class MoveYardageTask extends AsyncTask<Void, Void, GolfClub> {

    private int golfClubSeq;

    /**
     * A weak reference keeps the task from holding the fragment alive; getFragment returns null
     * once it has been collected.
     */
    private WeakReference<RecordFragment> mainFragmentWeakReference;

    private long localRecordSeq;

    public MoveYardageTask(RecordFragment fragment, int golfClubSeq, long localRecordSeq) {

        mainFragmentWeakReference = new WeakReference<>(fragment);
        this.golfClubSeq = golfClubSeq;
        this.localRecordSeq = localRecordSeq;
    }


    public RecordFragment getFragment() {
        if(mainFragmentWeakReference!=null && mainFragmentWeakReference.get()!=null) {
            return mainFragmentWeakReference.get();
        } else {
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (getFragment() != null) {
            getFragment().showProgressDialog();
        }
    }

    @Override
    protected GolfClub doInBackground(Void... params) {
        // The context is taken from the fragment when the background step runs; a null context
        // makes the task deliver a null club.
        Context context = getFragment().getContext();
        if(context!=null){

            GolfClub gc = Utils.getGolfClubInfo(context, golfClubSeq);
            GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(context);

            if (gc != null) {
                try {
                    // The runnable is run inside a single transaction on the helper's connection
                    // source. A SQLException is only printed, so the club is still returned and
                    // the UI step goes on.
                    GcInfoSyncService.YardageModifyDateUpdateTransactionRunnable deleteRequestTransactionRunnable =
                            new GcInfoSyncService.YardageModifyDateUpdateTransactionRunnable(helper, gc);

                    TransactionManager.callInTransaction(helper.getConnectionSource(), deleteRequestTransactionRunnable);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            return gc;
        }
        return null;

    }

    @Override
    protected void onPostExecute(GolfClub gc) {
        super.onPostExecute(gc);

        RecordFragment fragment = getFragment();
        if(fragment!=null)
        {
            fragment.dismissProgressDialog();
            if (gc == null) {
                // If the background step returned null, the fragment's own club lookup is tried
                // before the club is judged unavailable.
                gc = fragment.getGolfClub(golfClubSeq);
            }

            MapDownloadManager yardageDownloadSerive = FieldYardage.getYardageDownloadSerive(fragment.getContext());
            // Map info is looked up only for a non-null club; a null mapInfo later sends the flow
            // to download.
            MapInfo mapInfo = gc != null ? yardageDownloadSerive.getMapInfo(gc) : null;

            // A null club is treated as having no usable yardage, whatever the map info.
            if (gc == null || gc.getStatus() == 0 || gc.getYardageStatus() == 0) {
                // Confirm opens RequestFragmentActivity with the ADD_REQUEST type, and cancel only
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(), R.style.AlertDialogCustom));
                AlertDialog alertDialog = builder.setMessage(fragment.getString(R.string.main_request_course))
                        .setPositiveButton(fragment.getContext().getString(R.string.popup_confirm),
                                (dialog, which) -> {
                                    Intent intent = new Intent(fragment.getActivity(), RequestFragmentActivity.class);
                                    intent.putExtra("type", RequestFragmentActivity.TYPE.ADD_REQUEST);
                                    fragment.startActivity(intent);
                                }).setNegativeButton(fragment.getContext().getString(R.string.popup_cancel),
                                (dialog, which) -> {
                                }).show();

            } else {
                // Equal dates count as current. With map date 100 and club date 100 the yardage
                // screen opens, while a club date of 120 or a missing map leads to downloadMap.
                if (mapInfo != null && mapInfo.getYardageModifyDate() >= gc.getYardageModifyDate()) {
                    Intent intent = new Intent(fragment.getContext(), YardageActivity.class);
                    intent.putExtra("localRecordSeq", localRecordSeq);
                    fragment.startActivity(intent);
                } else {
                    fragment.downloadMap(yardageDownloadSerive, gc.getGolfclubSeq(), localRecordSeq);
                }
            }
        }
    }
}
