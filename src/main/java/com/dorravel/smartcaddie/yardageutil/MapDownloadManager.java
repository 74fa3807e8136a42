/*
 * Bound service that downloads golf course maps in the background. Callers bind through
 * LocalBinder and call addDownloadGolfclub, which records a DownloadItem by club seq and queues
 * the seq. A MapDownloadTaskForService takes seqs from the queue and later calls
 * onDownloadFinished, which drops the item, sends a broadcast and reloads the downloaded MapInfo
 * list from the database. getMapInfo answers from in-progress items first, then from that list.
 * Progress reaches the UI through each DownloadItem's listeners, with -2, -1 and 100 marking
 * error, cancel and completion.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.ormlite.tables.impl.ImplGolfclubSeq;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.common.MyAlertActivity;
import com.dorravel.smartcaddie.view.course.MapDownloadReceiver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class MapDownloadManager extends Service {

    private LocalBinder localBinder = new LocalBinder();

    /**
     * Seqs waiting to be downloaded; the task blocks on take() until one is added.
     */
    private LinkedBlockingQueue<Integer> downloadQueue = null;
    /**
     * Maps a club seq to its in-progress item. An entry lives from addDownloadGolfclub until
     * onDownloadFinished or a cancel removes it.
     */
    private HashMap<Integer, DownloadItem> downloadingItems = null;
    private MapDownloadTask downloadTask = null;

    /**
     * Downloaded maps read from the database, refreshed by reloadDownloadedList after each
     * finished download.
     */
    private List<MapInfo> downloadedMapInfoList;
    private RecordOrmHelper helper = null;
    private CommonDialog closeAppDialog;

    @Override
    public void onCreate() {
        super.onCreate();

        helper = RecordOrmHelper.getHelper(this);
        downloadQueue = new LinkedBlockingQueue<>();
        downloadingItems = new HashMap<>();
        reloadDownloadedList();
    }

    @Override
    public void onDestroy() {
        if(downloadTask != null) {
            try {
                // cancel(true) interrupts the task's thread, which can wake it from a blocking
                // take().
                downloadTask.cancel(true);
            } catch (Exception e) {

            } finally {
                downloadTask = null;
            }
        }

        try {
            downloadQueue.clear();
            downloadQueue.iterator();
        } catch (Exception e){

        } finally {
            downloadQueue = null;
        }

        try {
            helper.close();
        } catch (Exception e){

        } finally {
            helper = null;
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service if it is killed; work arrives through onBind
        // instead.
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
        public MapDownloadManager getService() {
            return MapDownloadManager.this;
        }
    }

    public enum DownloadFinishStatus {
        Complete,
        Error,
        Cancel
    }

    public void reloadDownloadedList(){
        try {
            // On failure the previous list is kept; if the first load fails, the list stays null.
            downloadedMapInfoList = helper.getDaoMapInfo().queryForAll();
        } catch(Exception e) {
            // nothing to do
        }
    }

    public DownloadItem addDownloadGolfclub(int golfClubSeq){
        // A new task starts when none exists or the last one was cancelled or finished; otherwise
        // the running task picks up the queued seq.
        if(downloadTask == null || downloadTask.isCancelled() || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
            downloadTask = new MapDownloadTaskForService(this, helper, true,true);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        DownloadItem item = null;
        try {
            item = new DownloadItem(golfClubSeq);
            // The item is stored before its seq is queued, so when the task takes the seq,
            // getDownloadItem finds the item. Adding the same seq twice replaces the item but
            // queues the seq twice.
            synchronized(downloadingItems){
                downloadingItems.put(golfClubSeq, item);
            }
            downloadQueue.put(golfClubSeq);
        } catch(InterruptedException e){

        }
        // If put is interrupted, the item is still returned and stays in the map even though its
        // seq may not be queued.
        return item;
    }

    public void cancelDownloadGolfclub(int golfclubSeq){
        // The seq being downloaded is cancelled through the task; a waiting seq is removed from
        // the queue and the map, and the int is boxed so the removal matches by value.
        if(downloadTask.getDownloadingGolfclubSeq() == golfclubSeq) {
            downloadTask.cancelDownload();
        } else {
            downloadQueue.remove(golfclubSeq);
            downloadingItems.remove(golfclubSeq);
        }
    }


    public void showAppRestartDialog(){
        // Posted to the main looper so the activity is started on the main thread even when this
        // is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MapDownloadManager.this, MyAlertActivity.class);
                // NEW_TASK is required to start an activity from a service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }, 0);
    }




    public MapInfo getMapInfo(GolfClub information){
        // An in-progress DownloadItem takes precedence over the stored record, so callers see its
        // current progress.
        DownloadItem findDownloadingItem = downloadingItems.get(information.getGolfclubSeq());
        if(findDownloadingItem != null){
            return findDownloadingItem;
        } else {
            // indexOf matches a GolfClub against the list using the list elements' equals.
            int idx = downloadedMapInfoList.indexOf(information);
            if(idx>=0){
                return downloadedMapInfoList.get(idx);
            }
        }
        return null;
    }


    public static class DownloadItem extends MapInfo implements MapDownloadTask.OnDownloadListener {
        View listRowView;
        OnItemStatusChangeListener statusChangeListener;
        OnDownloadMapStateListener downloadMapStateListener;
        /**
         * Last value given to onProgress, including the negative end codes that onDownloadFinished
         * reads.
         */
        int currProgress = 0;

        public DownloadItem(int golfclubSeq){
            super();
            this.golfclubSeq = golfclubSeq;
        }

        public void setStatusChangeListener(OnItemStatusChangeListener listener){
            statusChangeListener = listener;
        }

        public void setDownloadMapStateListener(OnDownloadMapStateListener listener){
            downloadMapStateListener = listener;
        }

        public int getCurrProgress(){
            return currProgress;
        }

        public void setListRowView( View view ){
            this.listRowView = view;
        }

        @Override
        public void onProgress(int progress) {
            // The map-state listener gets every raw value, while the row listener below fires only
            // while the row still shows this club.
            currProgress = progress;
            if(downloadMapStateListener != null){
                downloadMapStateListener.onProgressChanged(progress);
            }

            if(isValidCallback()) {
                // -2 means error, -1 cancel and 100 complete; any other value, such as 42, goes to
                // onProgressChanged(42).
                switch (progress) {
                    case -2:
                        statusChangeListener.onFinished(MapDownloadManager.DownloadFinishStatus.Error);
                        break;
                    case -1:
                        statusChangeListener.onFinished(MapDownloadManager.DownloadFinishStatus.Cancel);
                        break;
                    case 100:
                        statusChangeListener.onFinished(MapDownloadManager.DownloadFinishStatus.Complete);
                        break;
                    default:
                        currProgress = progress;
                        statusChangeListener.onProgressChanged(progress);
                        break;
                }
            }
        }

        private boolean isValidCallback(){
            // The row's tag is cast to ImplGolfclubSeq and compared with this item's seq, so a row
            // view reused for another club is not updated.
            return (listRowView!=null && golfclubSeq == ((ImplGolfclubSeq)listRowView.getTag()).getGolfclubSeq());
        }
    }

    public interface OnItemStatusChangeListener{
        void onFinished(DownloadFinishStatus status);
        void onProgressChanged(int progress);
    }

    public interface OnDownloadMapStateListener{
        void onProgressChanged(int progress);
    }





    static class MapDownloadTaskForService extends  MapDownloadTask {

        WeakReference<MapDownloadManager> mapDownloadManagerWeakReference;
        MapDownloadTaskForService(MapDownloadManager downloadManager, RecordOrmHelper helper, boolean registToDb, boolean loadMapImage) {
            // The service is held only weakly and the application context is passed on, so the
            // running task does not keep the service object reachable.
            super(downloadManager.getApplicationContext(), helper, true, true);
            mapDownloadManagerWeakReference = new WeakReference<>(downloadManager);
        }

        public MapDownloadManager getMapDownloadManager(){
            if(mapDownloadManagerWeakReference!=null && mapDownloadManagerWeakReference.get()!=null){
                return mapDownloadManagerWeakReference.get();
            }
            return null;
        }

        @Override
        protected DownloadItem getDownloadItem() throws InterruptedException {

            // Returns null once the service object has been collected.
            MapDownloadManager manager = getMapDownloadManager();
            if(manager == null ){
             return null;
            }

            // Blocks until a seq is queued. If the map has no entry for it, for example a seq
            // queued twice whose first download already finished, null is returned.
            int golfClubSeq = manager.downloadQueue.take();
            DownloadItem item = manager.downloadingItems.get(golfClubSeq);
            return item;
        }

        @Override
        protected void onDownloadFinished(YardageInfo yardageInfo, DownloadItem item) {

            MapDownloadManager manager = getMapDownloadManager();
            if(manager == null ){
                return;
            }

            // Removing the item makes getMapInfo fall back to the reloaded database list.
            manager.downloadingItems.remove(item.getGolfclubSeq());
            MapDownloadReceiver.Companion.sendMapDownloadBroadcast(getContext());
            manager.reloadDownloadedList();
            // Negative progress (-1 cancel or -2 error) shows the restart dialog.
            if(item.getCurrProgress() < 0){
                manager.showAppRestartDialog();
            }
        }
    }
}
