/*
 * Pulls the logged-in user's scorecards changed since the last sync into the local database, then
 * pushes local unsynced scorecards. onPreExecute shows or hides a progress dialog according to
 * isVisibleProgress. doInBackground loads a per-user timestamp map from preferences, fetches the
 * round list modified after it, merges each card in one transaction through compareSyncScorecard
 * while publishing its 1-based index, and stores the newest modifyDate as the next starting point.
 * It then queues an upload for every local scorecard that is unsynced and whose status is neither
 * 0 nor 5. onProgressUpdate turns the index into a percent, and onPostExecute dismisses the
 * dialog.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.content.Context;
import android.os.AsyncTask;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class ScorecardSyncAllThread extends AsyncTask<Void, Integer, Void> {
  /**
   * isVisibleProgress is compared with these; its default 0 equals UI_ID_SHOW_PROGRESS, so the
   * dialog shows unless the caller sets another value.
   */
  private static final int UI_ID_SHOW_PROGRESS = 0;
  private static final int UI_ID_HIDE_PROGRESS = 1;

  private final Context context;
  private LoadingDialog progressDialog = null;

  private LogInUserInfo logInUserInfo = null;
  /**
   * Maps a user id to the newest server modifyDate already merged; persisted in preferences so
   * each account resumes from its own point.
   */
  private HashMap<String, Long> suncTimestempMap = null;
  /**
   * Size of the last fetched list, used as the denominator in getPercent.
   */
  private int mScoreCardCount = 0;
  private int isVisibleProgress = 0;


  public ScorecardSyncAllThread(Context context) {
      this.context = context;
  }

  /**
   * Returns this for chaining; call it before execute, because onPreExecute reads the value.
   */
  public ScorecardSyncAllThread setVisibleProgress(int isVisible) {
    this.isVisibleProgress = isVisible;
    return this;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    showProgress();
  }

  @Override
  protected Void doInBackground(Void... voids) {
    // Without a login, neither the pull nor the push runs.
    if (!AuthManager.isLogin(context))
      return null;

    logInUserInfo = AuthManager.getLoginUserInfo(context);
    suncTimestempMap = (HashMap<String, Long>) PrefConfigurationStore.LastModifyTimestempForScorecard.getObjectValue(context, new TypeToken<HashMap<String, Long>>(){}.getType());

    final ScorecardOrmHelper helper = ScorecardOrmHelper.getHelper(context);
    try {
      final Response<List<Scorecard>> response = RequestClient.getClient(context).getRoundList(getLastModifyDate()).execute();
      if (response.isSuccessful()) {
        mScoreCardCount = response.body().size();
          // Rethrowing any per-card failure rolls back every merge in the transaction and skips
          // setLastModifyDate, so the next sync asks for the same range again; the outer catch
          // then swallows it.
          TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
              long latestModifyDate = 0;
              int idx = 1;

              for (Scorecard scorecard : response.body()) {
                try {
                  compareSyncScorecard(helper, scorecard);

                  if (scorecard.getModifyDate() > latestModifyDate)
                    latestModifyDate = scorecard.getModifyDate();
                } catch (Exception e) {
                  e.printStackTrace();

                  throw e;
                }

                publishProgress(idx++);
              }

              // The stored timestamp changes only when at least one card had a non-zero
              // modifyDate.
              if (latestModifyDate != 0)
                setLastModifyDate(latestModifyDate);
              return null;
            }
          });
        }
      }
      catch (Exception e) {

      }

      try {
          List<Scorecard> arScores = helper.getDaoScorecard().queryBuilder().where().ne("status", 0).and().
                  ne("status", 5).and().
                  eq("isSynced", false).query();
          for (Scorecard scoreCard : arScores) {
              ScorecardSyncManager.instance.asynchronizeSaveToServer(context, scoreCard);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }


      helper.close();
    return null;
  }

    public void showProgress(){

       afterFirstPageViewShowDialog();
    }

    /**
     * Any value other than UI_ID_SHOW_PROGRESS dismisses and drops an existing dialog instead of
     * showing one.
     */
    private void afterFirstPageViewShowDialog() {
        if ( isVisibleProgress == UI_ID_SHOW_PROGRESS ) {
            progressDialog = LoadingDialog.getMsgLoadingProgress(context, context.getString(R.string.syncall_dialog_message));
            progressDialog.show();
        }
        else {
            if ( progressDialog != null ) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    int idx = progress[0];
    if ( isVisibleProgress == UI_ID_SHOW_PROGRESS) {

        if (progressDialog != null) {
            progressDialog.setPercent(getPercent(idx));
        }
    }
    super.onProgressUpdate(progress);
  }

  @Override
  protected void onPostExecute(Void voids) {
    super.onPostExecute(voids);

      if ( progressDialog != null ) {
          if (progressDialog.isShowing())
              progressDialog.dismiss();
          progressDialog = null;
      }
  }

  /**
   * The local match is found by requestSeq when it is non-zero, otherwise by roundSeq. It is
   * replaced only when the server copy is newer, and a server card marked deleted removes the
   * local copy without re-creating it.
   */
  private void compareSyncScorecard(ScorecardOrmHelper helper, final Scorecard scorecard) throws Exception {
    Scorecard _scorecard = null;
    if (scorecard.getRequestSeq() != 0) {
      List<Scorecard> lstScorecard = helper.getDaoScorecard().queryForEq("requestSeq", scorecard.getRequestSeq());
      if (lstScorecard != null && lstScorecard.size() != 0)
        _scorecard = lstScorecard.get(0);
    } else {
      List<Scorecard> lstScorecard = helper.getDaoScorecard().queryForEq("roundSeq", scorecard.getRoundSeq());
      if (lstScorecard != null && lstScorecard.size() != 0)
        _scorecard = lstScorecard.get(0);
    }

    if (_scorecard == null || scorecard.getModifyDate() > _scorecard.getModifyDate()) {
      if (_scorecard != null) {

        helper.getDaoScorecard().deleteById(_scorecard.getLocalScorecardSeq());
      }

      if (!scorecard.isDelete()) {
        scorecard.setIsSynced(true);
        helper.getDaoScorecard().createOrUpdate(scorecard);
      }
    }
  }

  private void setLastModifyDate(long timestamp) {
      suncTimestempMap.put(logInUserInfo.getUsrId(), timestamp);
      PrefConfigurationStore.LastModifyTimestempForScorecard.set(context, suncTimestempMap);
  }

  /**
   * A user with no entry gets 0, so the request starts from the earliest time.
   */
  private long getLastModifyDate() {
    return suncTimestempMap.containsKey(logInUserInfo.getUsrId()) ? suncTimestempMap.get(logInUserInfo.getUsrId()) : 0;
  }

    /**
     * For example, idx 3 of 12 cards gives 3/12*100 = 25; with a count of 0 it reports 100.
     */
    public int getPercent(int idx){
        int percent = 100;
        if (mScoreCardCount> 0){
            percent = (int)((float)idx/(float)mScoreCardCount*100.f);
        }
        return percent;
    }

}
