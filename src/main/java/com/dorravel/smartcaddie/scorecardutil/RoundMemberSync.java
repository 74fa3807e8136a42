/*
 * Pulls the server's round-member scorecards in an AsyncTask and merges them into the local
 * scorecard table, but only while the RequireRoundMemberUpdate preference is set. onPreExecute may
 * show a progress dialog. doInBackground fetches the list and applies every row inside one
 * transaction, publishing a 1-based position per row. onProgressUpdate turns that position into a
 * percentage of mScoreCardCount. onPostExecute dismisses the dialog and clears the preference when
 * the background step returned true, so a false result leaves the preference set for the next run.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class RoundMemberSync  extends AsyncTask<Void, Integer, Boolean> {

    private static final String TAG = RoundMemberSync.class.getName();
    private LoadingDialog progressDialog = null ;
    /**
     * Size of the fetched list and the denominator for getPercent. It stays 0 when the size cannot
     * be read.
     */
    private int mScoreCardCount = 0;
    /**
     * UI_ID_SHOW_PROGRESS (0, the default) shows the dialog, and any other value suppresses it.
     */
    private int isVisibleProgress = 0;

    private static final int UI_ID_SHOW_PROGRESS = 0;
    private static final int UI_ID_HIDE_PROGRESS = 1;

    private Context mContext;
    public RoundMemberSync(Context context) {
        Log.d("jstest181231","jstest181231 RoundMemberSync 11111");
        this.mContext = context;
    }
    /**
     * Must be called before execute, because onPreExecute reads this flag to decide whether to
     * create the dialog. Returns this so calls can be chained.
     */
    public RoundMemberSync setVisibleProgress(int visibleProgress){
        this.isVisibleProgress = visibleProgress;
        return this;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgress();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        if(PrefConfigurationStore.RequireRoundMemberUpdate.getBooleanValue(mContext)){
            Log.d("jstest181231","jstest181231 RoundMemberSync ");
            final ScorecardOrmHelper helper = ScorecardOrmHelper.getHelper(mContext);
            Response<List<Scorecard>> response = null;
            try {
                Log.d("jstest181231","jstest181231 RoundMemberSync 1");
                response =  RequestClient.getClient(mContext).getRoundMemberScorecard().execute();
                // Reading the body here means a null body also throws, and the task then returns
                // false.
                Log.d("jstest181231","jstest181231 RoundMemberSync 1_1 response = "+response.body().toString() );
            }
            catch (Exception e){
                Log.d("jstest181231","jstest181231 RoundMemberSync 2 e = "+e.toString());
                // A network or parsing failure returns false, so the preference stays set.
                return false;
            }

            if(null == response || !response.isSuccessful() ){
                // A null or unsuccessful response returns true, which clears the preference in
                // onPostExecute without storing any rows.
                return true;
            }

            final Response<List<Scorecard>> syncResponse = response;
            try {
                Log.d("jstest181231","jstest181231 RoundMemberSync 2");
                try{ mScoreCardCount = syncResponse.body().size(); Log.d("jstest181231","jstest181231 RoundMemberSync 2 mScoreCardCount = "); }
                catch (Exception e){ Log.d("jstest181231","jstest181231 RoundMemberSync 2 mScoreCardCount e = "+e.toString());}

                // One transaction covers the whole list. Rethrowing any row's exception rolls back
                // every row applied so far, and the task returns false.
                TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        int currentPosition = 1;
                        for(Scorecard row : syncResponse.body()){
                            try {
                                updateScoreCard( helper, row );
                            }
                            catch (Exception e){
                                e.printStackTrace();
                                throw e;
                            }
                            // Positions run from 1 up to the list size, so the last row reports
                            // 100 percent.
                            publishProgress(currentPosition);
                            currentPosition++;
                            Log.d("jstest181231","jstest181231 RoundMemberSync 2 currentPosition = ");
                        }

                        return null ;
                    }
                });
            }catch (Exception e){ Log.d("jstest181231","jstest181231 RoundMemberSync 2 e = "+e.toString());
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int currentPosition = values[0];

        if( isVisibleProgress == UI_ID_SHOW_PROGRESS){
            if (null!=progressDialog)
                progressDialog.setPercent(getPercent(currentPosition));
        }
        super.onProgressUpdate(values);
    }
    /**
     * When the hide flag is set, any existing dialog is dismissed and dropped instead of a new one
     * being shown.
     */
    public void showProgress(){
        if(isVisibleProgress == UI_ID_SHOW_PROGRESS){
            this.progressDialog = LoadingDialog.getMsgLoadingProgress(
                    mContext,
                    mContext.getString(R.string.syncall_dialog_message) );
            this.progressDialog.show();
        }else{
            if(progressDialog != null){
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }

        }
    }

    /**
     * Finds the local copy by requestSeq when the remote row has one, otherwise by roundSeq,
     * taking the first match. Nothing changes when there is no local match or the remote row has
     * no partner. Otherwise the local row is deleted by its localScorecardSeq. Unless the remote
     * row is flagged as deleted, the remote row is then stored and marked as synced, so a remote
     * deletion simply removes the local copy.
     */
    public void updateScoreCard(ScorecardOrmHelper helper, Scorecard remoteData) throws SQLException {


        Scorecard matchRoundMemberScoreCard = null ;
        if(remoteData.getRequestSeq() != 0 ){
            List<Scorecard> matchRoundMember = helper.getDaoScorecard().queryForEq("requestSeq", remoteData.getRequestSeq());
            if (null!=matchRoundMember && 0!=matchRoundMember.size())
                matchRoundMemberScoreCard = matchRoundMember.get(0);
        }else{
            List<Scorecard> matchRoundSetup = helper.getDaoScorecard().queryForEq("roundSeq", remoteData.getRoundSeq());
            if(null!=matchRoundSetup && 0!=matchRoundSetup.size())
                matchRoundMemberScoreCard = matchRoundSetup.get(0);
        }

        if(null == matchRoundMemberScoreCard || !remoteData.isHasPartner()){
            //라운드멤버가 없거나 선수가 아직 등록되지 않은경우
            return;
        }

        //라운드 멤버일떄, 로컬디비에 데이터 삭제
        if(null != matchRoundMemberScoreCard ){
            helper.getDaoScorecard().deleteById(matchRoundMemberScoreCard.getLocalScorecardSeq());
        }
        if(!remoteData.isDelete()){
            remoteData.setIsSynced(true);
            helper.getDaoScorecard().createOrUpdate(remoteData);
        }
    }
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if( null!=progressDialog){
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }

        if(aBoolean){
            //라운드 멤버 싱크가 완료 됐으면 true
            PrefConfigurationStore.RequireRoundMemberUpdate.set(mContext,false);
        }
    }

    /**
     * Integer percentage of rows applied, truncated: 3 of 12 gives 25, and 1 of 3 gives 33. With
     * no known count it reports 100.
     */
    public int getPercent(int currentCnt){

        if(mScoreCardCount > 0)
            return  (int) (((float)currentCnt / (float)mScoreCardCount) * 100);
        else
            return 100;
    }


}
