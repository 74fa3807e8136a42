/*
 * Refreshes one golf club in the background while a shared progress dialog is shown. The club seq
 * given to execute is looked up through Utils and, when found, applied in a transaction by
 * GcInfoSyncService's modify-date update runnable. The result, null when no club was found, goes
 * to the callback on the UI thread before the dialog is dismissed.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.content.Context;
import android.os.AsyncTask;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;

public class UpdateGolfClubTask extends AsyncTask<Integer, Void, GolfClub> {

    public final String TAG = getClass().getSimpleName();
    private Context mContext;
    private OnUpdateGolfClubCallback mCallbacks;

    public UpdateGolfClubTask(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this so the callback can be set in the same expression as construction, before
     * execute.
     */
    public UpdateGolfClubTask setCallbacks(OnUpdateGolfClubCallback callbacks) {
        this.mCallbacks = callbacks;
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        showProgressDialog();
    }

    @Override
    protected GolfClub doInBackground(Integer... params) {
        // execute must be given at least one Integer; with none this index throws.
        int updateGolfClubSeq = params[0];
        GolfClub updatedGolfClub = Utils.getGolfClubInfo(mContext, updateGolfClubSeq);
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(mContext);

        if (updatedGolfClub != null) {
            try {
                TransactionManager.callInTransaction(helper.getConnectionSource(), new GcInfoSyncService.YardageModifyDateUpdateTransactionRunnable(helper, updatedGolfClub));
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (helper != null) {
                    helper.close();
                }
            }
        }

        return updatedGolfClub;
    }

    @Override
    protected void onPostExecute(GolfClub golfClub) {
        super.onPostExecute(golfClub);

        // The callback runs while the progress dialog is still shown.
        if (mCallbacks != null) {
            mCallbacks.responseGolfClub(golfClub);
        }

        dismissProgressDialog();
    }

    public interface OnUpdateGolfClubCallback {
        public void responseGolfClub(GolfClub golfClub);
    }

    /**
     * Failures of the shared FieldYardage dialog are logged so they never stop the task.
     */
    public void showProgressDialog() {
        try {
            FieldYardage.showProgressDialog();
        } catch(Exception e) {
            Logger.e(TAG, "showProgressDialog exception", e);
        }
    }

    public void dismissProgressDialog() {
        try {
            FieldYardage.dismissProgressDialog();
        } catch(Exception e) {
            Logger.e(TAG, "dismissProgressDialog exception", e);
        }
    }
}
