/*
 * Downloads golf club records in the background, writes them into the local golf club table, then
 * stops the service. onStartCommand gets the ORM helper once and starts a low-priority worker
 * thread unless a live one already exists. The worker reads the newest stored modify or register
 * date, requests pages of clubs from the server with that date, and replaces each club row in its
 * own transaction. When the worker ends, whether it succeeds or throws, it calls stopSelf, and
 * onDestroy interrupts the worker and closes the helper.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.GcinfoWithPage;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * 스마트 캐디장과 골프장 정보를 동기화 한다.
 */
public class GcInfoSyncService extends Service {

    /**
     * Number of clubs asked for in each page request.
     */
    private static final int REQUEST_PAGE_SIZE = 100;

    GcInfoOrmHelper helper = null;

    GcInfoSyncThread syncThread = null;

    public GcInfoSyncService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is driven through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Initialize
        if(null == helper) {
            // Locks on the class so the helper is fetched once, before any worker thread is
            // created with it.
            synchronized (GcInfoSyncService.class) {
                if(null == helper) {
                    helper = GcInfoOrmHelper.getHelper(this);
                }
            }
        }

        // Sync
        if (null==syncThread || !syncThread.isAlive() || syncThread.isInterrupted()) {
            // A new worker is made only when there is none, the previous one is no longer alive,
            // or it has been interrupted. Repeated start commands during a running sync therefore
            // start no second download.
            syncThread = new GcInfoSyncThread(this, helper);
            syncThread.setPriority(Thread.MIN_PRIORITY);
            syncThread.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        if (null != syncThread) {
            try {
                // Interrupting only signals the worker. The reference is cleared in every case so
                // that a later start command creates a fresh thread.
                syncThread.interrupt();
            }
            catch (Exception ex) { }
            finally {
                syncThread = null ;
            }
        }
        if (null != helper) {
            helper.close();
        }
        helper = null ;

        super.onDestroy();
    }

    private class GcInfoSyncThread extends Thread {

        Context context;
        GcInfoOrmHelper helper;

        public GcInfoSyncThread(Context context, GcInfoOrmHelper helper) {
            this.context = context;
            this.helper = helper;
        }

        @Override
        public void run() {

            try {
                doSync();
            }
            catch(Exception ex) {

            }
            finally {
                // Because stopSelf is in finally, the service ends after every sync attempt. Any
                // exception from doSync is swallowed, and there is no retry.
                stopSelf() ;
            }

            super.run();
        }

        private void doSync() throws Exception {

            long loadedDate=0;

            // getting recently updated date.
            try {

                // Finds the newest change time already stored, which is sent as the date in every
                // page request.
                GenericRawResults<Long> rawResults = helper.getDaoGolfClub().queryRaw(
                        "select max(modifyDate), max(registDate) from golfclub",
                        new DataType[] { DataType.LONG, DataType.LONG },
                        new RawRowObjectMapper<Long>() {

                            @Override
                            public Long mapRow(String[] columnNames, DataType[] resultColumnTypes,
                                               Object[] resultValues) throws SQLException {

                                long result = (long)resultValues[0];
                                // Prefers the latest modifyDate and falls back to the latest
                                // registDate only when it is 0. For example, 0 and 1500 give 1500,
                                // while 1700 and 1500 give 1700.
                                return (result==0) ? (long)resultValues[1] : result ;
                            }

                        }
                );

                loadedDate = rawResults.getFirstResult();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while reading the date sends 0 to the server instead.
                loadedDate = 0;
            }

            // loading by paged.
            int requestPage=0;
            // Starting at 1 forces the first request, and each response then replaces the count. A
            // totalPages of 3 requests pages 0, 1 and 2.
            int totalPage=1;
            while (requestPage < totalPage ) {

                // Request.
                Response<GcinfoWithPage> response =
                        RequestClient.getClient(context)
                        .getGolfClubsWithPage(loadedDate, REQUEST_PAGE_SIZE, requestPage)
                        .execute();

                if (null == response || !response.isSuccessful()) {
                    // throw null raises a NullPointerException. This abandons the remaining pages
                    // and is caught in run.
                    throw null ;
                }

                GcinfoWithPage gcinfos = response.body();
                if (null == gcinfos) {
                    throw null ;
                }

                // 페이지 수 확인
                totalPage = gcinfos.totalPages;

                for (GolfClub gc : gcinfos.content) {

                    // Each club gets its own transaction, so clubs saved before a later failure
                    // stay stored.
                    TransactionManager.callInTransaction(
                            helper.getConnectionSource(),
                            new GcInfoUpdateTransactionRunnable(helper, gc));

                    try {
                        Thread.sleep(0);
                    }
                    catch(Exception ex) {

                    }
                }

                requestPage++;

            }
        }
    }

    private static class GcInfoUpdateTransactionRunnable implements Callable<Void> {

        GcInfoOrmHelper helper;
        GolfClub golfClub;

        public GcInfoUpdateTransactionRunnable(GcInfoOrmHelper helper, GolfClub golfClub) {
            this.helper = helper;
            this.golfClub = golfClub;
        }
        /**
         * Replaces one club row: it deletes any row with the same golfclubSeq, then writes the
         * received object, with both steps inside the transaction started by doSync.
         */
        @Override
        public Void call() throws Exception {

            // Delete Exist GolfClub data
            helper.getDaoGolfClub().deleteById(golfClub.getGolfclubSeq());

            // generate new data.
            helper.getDaoGolfClub().createOrUpdate(golfClub);

            return null;
        }
    }
}
