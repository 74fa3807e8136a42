/*
 * Sends a scorecard to the server, either on a new thread through asynchronizeSaveToServer or on
 * the caller's thread through synchronizeSaveToServer, which lets exceptions propagate. Both paths
 * go through createWithSave, which calls createScorecard first when roundSeq is 0 and
 * saveScorecard in every case.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.content.Context;

import com.dorravel.smartcaddie.ormlite.tables.Scorecard;

import java.io.IOException;
import java.sql.SQLException;

public enum ScorecardSyncManager {


    instance;

    /**
     * Each call starts its own thread, and errors are only printed, so callers cannot tell whether
     * the upload succeeded.
     */
    public void asynchronizeSaveToServer(Context context,Scorecard scorecard){
        new ScorecardSaveThread(context,scorecard).start();
    }

    public void synchronizeSaveToServer(Context context,Scorecard scorecard) throws Exception {
        createWithSave(context,scorecard);
    }

    private void createWithSave(Context context,Scorecard scorecard) throws IOException, SQLException {
        // A roundSeq of 0 sends the card through createScorecard before saveScorecard.
        if(scorecard.getRoundSeq() == 0)
            createScorecard(context,scorecard);
        saveScorecard(context,scorecard);
    }

    private void createScorecard(final Context context,Scorecard scorecard) throws IOException, SQLException {
    }

    private void saveScorecard(Context context,Scorecard scorecard) throws IOException, SQLException {
    }

    /**
     * Inner class, so it calls createWithSave on the enclosing singleton.
     */
    private class ScorecardSaveThread extends Thread{

        Context context;
        Scorecard scorecard;

        public ScorecardSaveThread(Context context,Scorecard scorecard){
            this.context = context;
            this.scorecard = scorecard;
        }

        @Override
        public void run() {
            try {
                createWithSave(context, scorecard);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.run();
        }
    }
}
