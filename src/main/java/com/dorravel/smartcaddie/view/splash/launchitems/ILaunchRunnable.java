/*
 * Base for the launch tasks. Each AsyncTask shares a context and a pending-intent list, and counts
 * down a latch on the UI thread when done, so a waiter knows when all have finished.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class ILaunchRunnable extends AsyncTask<Void, Integer, Void> {

    Context context;
    ArrayList<PendingIntent> pendingIntents;
    CountDownLatch cdl;

    public ILaunchRunnable(Context context, ArrayList<PendingIntent> pendingIntents) {
        this.context = context;
        this.pendingIntents = pendingIntents;
        cdl = cdl;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        cdl.countDown();
        super.onPostExecute(aVoid);
    }

    /**
     * Must be called before the task finishes, since onPostExecute counts down this latch.
     */
    public void setCountDownLatch(CountDownLatch cdl) {
        this.cdl = cdl;
    }
}
