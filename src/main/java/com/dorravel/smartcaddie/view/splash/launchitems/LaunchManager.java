/*
 * Starts the launch tasks, then waits on its own thread until each has finished and hands the
 * shared pending-intent list to the listener. The latch, sized to the task count, is the only
 * signal that they are done.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LaunchManager extends Thread {

    public interface OnLaunchListener {
        public void onPrepareLauch(ArrayList<PendingIntent> launchIntent);
    }

    OnLaunchListener listener;
    List<ILaunchRunnable> launchItems = null;
    ArrayList<PendingIntent> pendingIntents;
    CountDownLatch countDownLatch;

    /**
     * Starts the tasks and this thread itself, so calling start() again would throw.
     */
    public LaunchManager(Context context, boolean excludeDbInit, OnLaunchListener listener) {
        this.listener = listener;
        pendingIntents = new ArrayList<PendingIntent>();
        launchItems = new ArrayList<ILaunchRunnable>();

        launchItems.add(new LaunchItmeLoadAppConfig(context, pendingIntents));
        launchItems.add(new LaunchItmeLoadWearConfig(context, pendingIntents));
        launchItems.add(new LaunchItemSendDeviceInfo(context, pendingIntents));
        if (!excludeDbInit) {
            launchItems.add(new LaunchItmeGcDBInit(context, pendingIntents));
        }

        // Three tasks, or four when the database step is included.
        countDownLatch = new CountDownLatch(launchItems.size());

        for (ILaunchRunnable run : launchItems) {
            run.setCountDownLatch(countDownLatch);
            // The latch is set before execute so onPostExecute finds it; the default serial
            // executor runs the tasks one by one, so a task blocked on a dialog delays the rest.
            run.execute();
        }

        start();
    }

    public LaunchManager(Context context, OnLaunchListener listener) {
        this(context, false, listener);
    }

    @Override
    public void run() {

        try {
            countDownLatch.await();
        } catch (InterruptedException ie) {  }

        if (listener != null)
            listener.onPrepareLauch(pendingIntents);

        super.run();
    }
}
