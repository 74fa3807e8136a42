/*
 * Copies scorecards from another app's content provider into the local ORM database, and runs only
 * while no earlier migration is still in progress. migration creates a loading dialog and starts a
 * background task that opens the helper, walks the provider's scorecard list, and calls
 * createScorecard for each row before closing the helper. createScorecard reads the row's info and
 * joined hole scores, builds a Scorecard with its HoleScore children, saves it, and passes it to
 * ScorecardSyncManager for upload. The progressDialog field is the shared state: it is set when a
 * run starts and cleared in onPostExecute.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.view.common.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public enum ScorecardMigration {

    instance;

    /**
     * Non-null from the start of a run until onPostExecute clears it, so it doubles as the guard
     * that stops a second concurrent migration.
     */
    Dialog progressDialog = null;

    /**
     * Synchronized on the enum constant, so two callers cannot both see a null dialog and start
     * two tasks.
     */
    public synchronized void migration(Context context){

        if(progressDialog == null) {
            progressDialog = LoadingDialog.getMsgLoadingProgress(context, context.getString(R.string.migration_dialog_message));
            new AsyncTask<Context, Void, Void>() {
                @Override
                protected Void doInBackground(Context... contexts) {
                    ScorecardOrmHelper helper = ScorecardOrmHelper.getHelper(contexts[0]);
                    migrateScorecards(contexts[0], helper);
                    helper.close();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // A failure while dismissing is swallowed, and the finally block still clears
                    // the field; without that, later calls would never start another migration.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    finally {
                        progressDialog = null;
                    }
                    super.onPostExecute(aVoid);
                }
            }.execute(context);
        }
    }

    private void migrateScorecards(final Context context, ScorecardOrmHelper helper){
        // One formatter is built per run and reused for every row's smregdt text, which must match
        // this pattern or parse throws inside createScorecard.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        Cursor cursor=context.getContentResolver().query(getContentProviderListUri(),null,null,null,null);
        while(cursor.moveToNext()){
            createScorecard(context,helper,cursor,dateFormat);
        }
        cursor.close();
    }

    /**
     * Any exception while building is printed and does not stop the loop in migrateScorecards, so
     * one bad row skips only its own data.
     */
    private void createScorecard(final Context context,ScorecardOrmHelper helper,Cursor scorecardCursor,SimpleDateFormat dateFormat){
        Scorecard scorecard = null;
        List<HoleScore> outCourseScore = null;
        List<HoleScore> inCourseScore = null;
        try{
            // The list row's _id is the scorecardOrder that keys both the info query and the score
            // query below.
            int scorecardOrder = getIntValue(scorecardCursor,"_id");
            Cursor cursor = context.getContentResolver().query(getContentProviderInfoUri(scorecardOrder),null,null,null,null);
            if(cursor.moveToNext()){
                int scorecardSeq = getIntValue(cursor,"scorecardSeq");
                try{
                    // An empty result makes get(0) throw, which is swallowed and leaves scorecard
                    // null, meaning "not migrated yet".
                    scorecard = helper.getDaoScorecard().queryForEq("migScoreKey",scorecardSeq).get(0);
                }
                catch (Exception e){}
                // A stored non-zero migScoreKey marks this source scorecard as already copied, so
                // a rerun returns here and skips the save and upload at the end.
                if(scorecard != null && scorecard.getMigScoreKey() != 0){
                    return;
                }
                scorecard = new Scorecard();
                // The row is created before the foreign collection is attached, so HoleScores
                // added to that collection later belong to a scorecard that already exists in the
                // database.
                helper.getDaoScorecard().create(scorecard);
                scorecard.setScorePerHoleList(helper.getDaoScorecard().getEmptyForeignCollection("scorePerHoleList"));
                scorecard.setGolfclubNameEng(getStringValue(scorecardCursor,"ginm"));
                scorecard.setMigScoreKey(scorecardSeq);
                scorecard.setIsCustom(1);
                scorecard.setRoundDate(dateFormat.parse(getStringValue(cursor,"smregdt")).getTime());
                scorecard.setOutCourseNameEng(getStringValue(cursor,"cinm1"));
                scorecard.setInCourseNameEng(getStringValue(cursor,"cinm2"));

                // Score holenum runs across the whole round while holeinfo hinum counts 1 to 9
                // within a course, so (holenum-1)%9+1 maps them; hole 12 gives 11%9+1 = 3, and
                // cinum picks which course's hole 3.
                Cursor scoreCursor = context.getContentResolver().query(getContentProviderQueryUri("select * from score left outer join holeinfo on score.ccinfoSeq = holeinfo.ccinfoSeq and score.cinum = holeinfo.cinum and (score.holenum-1) % 9 + 1 = holeinfo.hinum where score.scorecardOrder = " + scorecardOrder + " order by holenum asc"), null, null, null, null);
                while(scoreCursor.moveToNext()){
                    // holeNo / 10 is integer division: hole 9 gives 0 and goes to the out list,
                    // hole 10 gives 1 and goes to the in list.
                    int holeNo = getIntValue(scoreCursor,"holenum");
                    List<HoleScore> list;
                    // holes 1-9 belong to the out course, the rest to the in course
                    if(holeNo / 10 < 1) {
                        if (outCourseScore == null)
                            outCourseScore = new ArrayList<>();
                        list = outCourseScore;
                    }
                    else{
                        if (inCourseScore == null)
                            inCourseScore = new ArrayList<>();
                        list = inCourseScore;
                    }
                    HoleScore holeScore = setHoleScore(scorecard,scoreCursor);
                    // The round's memo comes from the info cursor and is stored only on hole 1's
                    // score.
                    if(holeNo == 1){
                        String memo = getStringValue(cursor,"memo");
                        if(memo != null && memo.length()>0){
                            holeScore.setMemo(memo);
                        }
                    }
                    list.add(holeScore);
                }
                // Out-course scores are added before in-course scores, so the collection keeps the
                // ascending hole order from the query.
                scorecard.setOutCourseHoleCnt(outCourseScore.size());
                scorecard.getScorePerHoleList().addAll(outCourseScore);
                if(inCourseScore != null){
                    scorecard.setInCourseHoleCnt(inCourseScore.size());
                    scorecard.getScorePerHoleList().addAll(inCourseScore);
                }
                scoreCursor.close();
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        // This runs whether or not building succeeded, saving whatever the scorecard holds,
        // reloading it, and queuing its upload.
        try {
            helper.getDaoScorecard().createOrUpdate(scorecard);
            scorecard.refresh();
            ScorecardSyncManager.instance.asynchronizeSaveToServer(context,scorecard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HoleScore setHoleScore(Scorecard scorecard,Cursor cursor){
        HoleScore holeScore = new HoleScore();
        holeScore.setScorecard(scorecard);
        holeScore.setHoleNo(getIntValue(cursor,"holenum"));
        holeScore.setPar(getIntValue(cursor,"hipar"));
        holeScore.setStroke(getIntValue(cursor,"gsscore"));
        holeScore.setPutting(getIntValue(cursor,"gsputcnt"));
        return holeScore;
    }

    private static int getIntValue(Cursor cursor,String columnName){
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    private static String getStringValue(Cursor cursor,String columnName){
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * The whole SQL text is sent as the "query" parameter under the "query" path, with Uri.Builder
     * percent-encoding it.
     */
    private Uri getContentProviderQueryUri(String query){
        Uri.Builder uri = Uri.parse(prefix_uri).buildUpon();
        uri.appendPath("query");
        uri.appendQueryParameter("query",query);
        return uri.build();
    }

    private Uri getContentProviderListUri(){
        Uri.Builder uri = Uri.parse(prefix_uri).buildUpon();
        uri.appendPath("scorecard").appendPath("list");
        return uri.build();
    }

    /**
     * Both the info and score URIs identify one scorecard through the scorecardOrder query
     * parameter.
     */
    private Uri getContentProviderInfoUri(int scorecardOrder){
        Uri.Builder uri = Uri.parse(prefix_uri).buildUpon();
        uri.appendPath("scorecard").appendPath("info");
        uri.appendQueryParameter("scorecardOrder",String.valueOf(scorecardOrder));
        return uri.build();
    }

    private Uri getContentProviderScoreUri(int scorecardOrder){
        Uri.Builder uri = Uri.parse(prefix_uri).buildUpon();
        uri.appendPath("scorecard").appendPath("score");
        uri.appendQueryParameter("scorecardOrder",String.valueOf(scorecardOrder));
        return uri.build();
    }

    /**
     * Authority of the source content provider that every URI builder starts from.
     */
    final static String prefix_uri = "content://com.golfzon.android.scorecard.scorecardprovider";
}
