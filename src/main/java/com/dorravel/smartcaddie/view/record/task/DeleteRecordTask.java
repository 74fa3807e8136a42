/*
 * Deletes one stored round record, first on the server and then locally, and updates whoever
 * started the deletion. doInBackground loads the Record by its local sequence, picks one of two
 * server delete calls and deletes the local row only after the server reports success. If that
 * deleted record is the fragment's ongoing round, the saved ongoing round is cleared too. A
 * network exception makes onProgressUpdate show a no-internet toast. onPostExecute then either
 * refreshes the RecordFragment or passes the sequence to the listener, depending on which
 * constructor built the task.
 */
package com.dorravel.smartcaddie.view.record.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.DeleteScoreCard;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;
import com.j256.ormlite.dao.Dao;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteRecordTask extends AsyncTask<Long, Void, Void> {
    public final static String TAG = DeleteRecordTask.class.getSimpleName();
    /**
     * Set from the first execute argument inside doInBackground and read later in onPostExecute,
     * so it holds 0 until the background step has run.
     */
    private long localRecordSeq;
    private Context context;
    private RecordFragment fragment;
    private OnDeleteRecordListener listener;

    /**
     * Listener mode: fragment stays null, so no progress dialog is shown and onPostExecute reports
     * to the listener.
     */
    public DeleteRecordTask(Context context, OnDeleteRecordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fragment mode: the fragment gets the progress dialog, the toast and the list refresh, and
     * the listener stays null.
     */
    public DeleteRecordTask(Context context, RecordFragment fragmet) {
        this.context = context;
        this.fragment = fragmet;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (fragment != null) {
            fragment.showProgressDialog();
        }
    }

    @Override
    protected Void doInBackground(Long... params) {
        // Only the first argument is read, so execute must be given at least one Long.
        localRecordSeq = params[0];
        RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
        try {
            Dao<Record, Long> dao = helper.getDaoRecord();
            Record item = dao.queryForId(localRecordSeq);
            if (item != null) {
                try {

                    // A photo score card with round member seq 0 is deleted by its request seq.
                    // Any other record, for example one with member seq 5, goes to deleteRecord
                    // with its round seq and 5.
                    if (item.isPhotoScore() && item.getRoundMemberSeq() == 0) {
                        Call<DeleteScoreCard> call = RequestClient.getClient(context).deletePhotoScoreCard(item.getRequestSeq());

                        Response<DeleteScoreCard> response = call.execute();
                        if (response.isSuccessful()) {
                            // A successful HTTP reply whose result flag is false, or a
                            // non-successful reply, returns early and keeps the local row.
                            if (!response.body().result) {

                                //fail
                                return null;
                            }
                        } else {

                            return null;
                        }

                    } else {
                        Call<ResponseObject> call = RequestClient.getClient(context).deleteRecord(item.getRoundSeq(), item.getRoundMemberSeq());

                        Response<ResponseObject> response = call.execute();
                        if (response.isSuccessful()) {
                            if (!response.body().result) {

                                //fail
                                return null;
                            }
                        } else {

                            return null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only an exception from the network step reaches here; the empty
                    // publishProgress makes onProgressUpdate show the toast on the UI thread.
                    publishProgress();
                    return null;
                }

                // Reached only after the server confirmed the delete on either branch.
                dao.delete(item);

                // Clears the saved ongoing round if it pointed at the record just deleted, both in
                // preferences and on the fragment.
                if (fragment != null && fragment.onGoingRound != null) {
                    if (localRecordSeq == fragment.onGoingRound.localRecordSeq) {
                        PrefConfigurationStore.OnGoingRound.set(fragment.getContext(), null);
                        fragment.onGoingRound = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including the early returns after a server failure.
            helper.close();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        if (fragment != null) {
            Utils.showShortToast(fragment.getContext(), fragment.getString(R.string.not_available_internet));
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);

        // onPostExecute runs whether or not the delete succeeded. The fragment reloads its list
        // for its current year, and the listener still receives the sequence.
        if (fragment != null) {
            fragment.dismissProgressDialog();

            fragment.loadRecords(fragment.m_year, 0);
            fragment.setButtonStatusView();

        } else {
            listener.onDeleteRecord(localRecordSeq);
        }
    }


    public interface OnDeleteRecordListener {
        void onDeleteRecord(long seq);
    }


}
