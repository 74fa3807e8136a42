/*
 * A started service syncs golf club records from the server into the local ORMLite golfclub table
 * on a low-priority background thread. The thread runs two paged passes in order: first general
 * club info changed since the last modify or regist date, then clubs whose yardageModifyDate
 * changed. Each record is written in its own transaction. After each page, a checkpoint date goes
 * into SharedPreferences, and a stored checkpoint overrides the dates read from the table. When
 * both passes end, whether they failed or not, the callback stops the service. onDestroy then
 * interrupts the thread and closes the helper.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.GcinfoWithPage;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class GcInfoSyncService extends Service {

    /**
     * These keys store the last processed modifyDate and yardageModifyDate. They are written after
     * every completed page.
     */
    private static final String PREF_KEY_GCINFO_LAST_UPDATE_MODIFY_DATE = "PREF_KEY_GCINFO_LAST_UPDATE_MODIFY_DATE";
    private static final String PREF_KEY_YARDAGE_LAST_UPDATE_MODIFY_DATE = "PREF_KEY_YARDAGE_LAST_UPDATE_MODIFY_DATE";

    private static final int REQUEST_PAGE_SIZE = 100;

    /**
     * The sync thread calls this once, after both passes. The service uses it to stop itself.
     */
    interface Callback {
        void onFinish();
    }

    GcInfoOrmHelper helper = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    GcInfoSyncThread syncThread = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The helper is created lazily under a class lock. The same helper is handed to the sync
        // thread and closed in onDestroy.
        if (helper == null) {
            synchronized (GcInfoSyncService.class) {
                if (helper == null)
                    helper = GcInfoOrmHelper.getHelper(this);
            }
        }

        // A thread is only started when none is alive, so repeated start commands during a sync do
        // not start a second sync. A live thread that has been flagged as interrupted is replaced.
        if (syncThread == null || !syncThread.isAlive() || syncThread.isInterrupted()) {
            syncThread = new GcInfoSyncThread(this, helper, new Callback() {
                @Override
                public void onFinish() {
                    stopSelf();
                }
            });
            syncThread.setPriority(Thread.MIN_PRIORITY);
            syncThread.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Interruption is requested and the reference is dropped, so the next start command builds
        // a new thread.
        if (syncThread != null) {
            try {
                syncThread.interrupt();
            } catch (Exception e) {
            } finally {
                syncThread = null;
            }
        }

        if (helper != null) helper.close();
        helper = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The preferences file is named after the runtime class, so NewGcInfoDBF keeps its checkpoints
     * in a different file from this class.
     */
    static class GcInfoSyncThread extends Thread {
        Context context;
        GcInfoOrmHelper helper;
        Callback callback;
        SharedPreferences pref;
        SharedPreferences.Editor editor;

        public GcInfoSyncThread(Context context, GcInfoOrmHelper helper, Callback callback) {
            this.context = context;
            this.helper = helper;
            this.callback = callback;
            this.pref = context.getSharedPreferences(getClass().getName(), MODE_PRIVATE);
            this.editor = this.pref.edit();
        }

        @Override
        public void run() {
            // Each pass has its own try block, so a failure in the info pass still lets the
            // yardage pass run. Exceptions are swallowed, and the callback still fires.
            try {
                doSyncGCInfo();
            } catch (Exception e) {

            }
            try {
                doSyncYardageModifyDate();
            } catch(Exception e) {

            }
            // The callback is null for NewGcInfoDBF, so that thread stops nothing when it
            // finishes.
            if (callback != null) callback.onFinish();
            super.run();
        }

        /**
         * <pre><code>
         *    마지막 yardage 수정날짜 이후로 수정된 골프장 정보를 가져와 갱신한다.
         *      - check date column : yardageModifyDate
         *      - post processing :
         *          - update
         * </code></pre>
         */

        private long doSyncYardageModifyDate() throws Exception {
            long lastTimeMillis = getLastYardageModifyTime();

            // This holds the yardageModifyDate of the last club processed. If no club comes back,
            // it stays at the starting time.
            long dateValue = lastTimeMillis;

            int currentPage = 0;
            // totalPages starts at 1 so the first request is always sent. It is then replaced by
            // the server's count, so a reply of 0 pages ends the loop after page 0.
            int totalPages = 1;
            while (currentPage < totalPages) {
                // Every page sends the same start time and only the page index advances. The call
                // is synchronous on this thread.
                Response<GcinfoWithPage> response = RequestClient.getClient(context).getGolfClubsYardageModifyDateWithPage(lastTimeMillis, REQUEST_PAGE_SIZE, currentPage).execute();
                // A failed, null or empty response aborts the pass through an exception. Pages
                // already written keep their checkpoint, and the later pages are requested again
                // on the next start.
                if (response == null || !response.isSuccessful() || response.body() == null) throw new NullPointerException();
                GcinfoWithPage result = response.body();
                totalPages = result.totalPages;
                for (GolfClub golfClub : result.content) {
                    // A club whose transaction throws ends the whole pass. Clubs written earlier
                    // on that page stay committed, but that page's checkpoint is not saved.
                    TransactionManager.callInTransaction(helper.getConnectionSource(), new YardageModifyDateUpdateTransactionRunnable(helper, golfClub));
                    // The checkpoint is the date of the last club in page order, not the largest
                    // date on the page.
                    dateValue = golfClub.getYardageModifyDate();
                    try {
                        Thread.sleep(0);
                    } catch (Exception e) {
                    }
                }
                editor.putLong(PREF_KEY_YARDAGE_LAST_UPDATE_MODIFY_DATE, dateValue);
                editor.apply();
                currentPage++;
            }

            // run ignores this return value.
            return dateValue;
        }

        /**
         * This is protected so NewGcInfoDBF can force a start time of 0.
         */
        protected long getLastYardageModifyTime() {
            long lastModifyTime = 0;
            try {
                // On an empty table, max returns null and unboxing it throws. The catch then keeps
                // 0, which requests every club.
                lastModifyTime = helper.getDaoGolfClub().queryRaw(
                        "select max(yardageModifyDate) from golfclub",
                        new DataType[]{DataType.LONG},
                        new RawRowObjectMapper<Long>() {
                            @Override
                            public Long mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns) throws SQLException {
                                return (Long) resultColumns[0];
                            }
                        }
                ).getFirstResult();
            } catch (Exception e) {

            }

            // The table maximum is only a default. Once any page has completed, the stored
            // preference wins.
            return pref.getLong(PREF_KEY_YARDAGE_LAST_UPDATE_MODIFY_DATE, lastModifyTime);
        }

        /**
         * <pre><code>
         *    기본 골프장 목록 수정내용을 가져온다
         *      - check date column : registDate, modifyDate
         *      - pre condition
         *          golf club 마지막 갱신일(modify date, 단 new는 regist time)
         *      - post processing :
         *          - insert (if new)
         *          - update (if modified)
         *          - except yardage modify date column(yardageModifyDate, yardageStatus)
         *
         * </code></pre>
         */
        private void doSyncGCInfo() throws Exception {
            long lastTimeMillis = getLastModifyTime();
            long dateValue = lastTimeMillis;
            int currentPage = 0;
            int totalPages = 1;
            while (currentPage < totalPages) {
                Response<GcinfoWithPage> response = RequestClient.getClient(context).getGolfClubsWithPage(lastTimeMillis, REQUEST_PAGE_SIZE, currentPage).execute();
                if (response == null || !response.isSuccessful() || response.body() == null) throw new NullPointerException();
                GcinfoWithPage result = response.body();
                totalPages = result.totalPages;
                for (GolfClub golfClub : result.content) {
                    TransactionManager.callInTransaction(helper.getConnectionSource(), new GcInfoUpdateTransactionRunnable(helper, golfClub));
                    dateValue = golfClub.getModifyDate();
                    try { Thread.sleep(0); } catch (Exception e) {}
                }
                editor.putLong(PREF_KEY_GCINFO_LAST_UPDATE_MODIFY_DATE, dateValue);
                editor.apply();
                currentPage++;
            }
        }

        /**
         * The mapper returns max(modifyDate) unless it is 0, in which case it falls back to
         * max(registDate). For example, maxima of 0 and 500 yield 500. A null modifyDate maximum
         * throws, and the outer catch leaves 0.
         */
        protected long getLastModifyTime() {
            long lastModifyTime = 0;
            try {
                lastModifyTime = helper.getDaoGolfClub().queryRaw(
                        "select max(modifyDate), max(registDate) from golfclub",
                        new DataType[]{DataType.LONG, DataType.LONG},
                        new RawRowObjectMapper<Long>() {
                            @Override
                            public Long mapRow(String[] columnNames, DataType[] dataTypes, Object[] resultColumns) throws SQLException {
                                long modifyDateColumnValue = (Long) resultColumns[0];
                                if (modifyDateColumnValue != 0) return modifyDateColumnValue;
                                else return (Long) resultColumns[1];
                            }
                        }
                ).getFirstResult();
            } catch (Exception e) {

            }

            return pref.getLong(PREF_KEY_GCINFO_LAST_UPDATE_MODIFY_DATE, lastModifyTime);
        }

    }

    /**
     * This is the transaction body for the info pass. It carries the local yardageModifyDate and
     * yardageStatus over from the existing row, so only the yardage pass changes those fields. It
     * then replaces the row.
     */
    private static class GcInfoUpdateTransactionRunnable implements Callable<Long> {
        GcInfoOrmHelper helper;
        GolfClub golfClub;

        public GcInfoUpdateTransactionRunnable(GcInfoOrmHelper helper, GolfClub golfClub) {
            this.helper = helper;
            this.golfClub = golfClub;
        }

        @Override
        public Long call() throws Exception {
            GolfClub previousGolfClub = helper.getDaoGolfClub().queryForId(golfClub.getGolfclubSeq());
            if (previousGolfClub != null) {
                // The yardage fields must be copied before the delete, because the old row is gone
                // afterwards.
                golfClub.setYardageModifyDate(previousGolfClub.getYardageModifyDate());
                golfClub.setYardageStatus(previousGolfClub.getYardageStatus());
                previousGolfClub.delete();
            }
            // The row with this id was just deleted, so this creates a fresh row.
            helper.getDaoGolfClub().createOrUpdate(golfClub);
            return golfClub.getModifyDate();
        }
    }

    /**
     * This is the transaction body for the yardage pass. It replaces the whole row with the
     * server's record, including its yardage fields.
     */
    public static class YardageModifyDateUpdateTransactionRunnable implements Callable<Long> {
        GcInfoOrmHelper helper;
        GolfClub golfClub;

        public YardageModifyDateUpdateTransactionRunnable(GcInfoOrmHelper helper, GolfClub golfClub) {
            this.helper = helper;
            this.golfClub = golfClub;
        }

        @Override
        public Long call() throws Exception {
            // 기존 골프장 데이터를 삭제한 뒤 새로 저장한다.
            helper.getDaoGolfClub().deleteById(golfClub.getGolfclubSeq());
            helper.getDaoGolfClub().createOrUpdate(golfClub);

            return golfClub.getYardageModifyDate();
        }
    }

    /**
     * This thread rebuilds the table from scratch. It stops the service, deletes every golfclub
     * row, then runs both passes from time 0, printing row counts before and after.
     */
    public static class  NewGcInfoDBF extends GcInfoSyncThread {

        public NewGcInfoDBF(Context context, GcInfoOrmHelper helper) {
            super(context, helper, null);
            // Stopping the service runs its onDestroy, which interrupts any sync thread the
            // service started.
            context.stopService(new Intent(context, GcInfoSyncService.class));
        }

        @Override
        public void run() {
            try {
                // The thread waits two seconds after the stop request before it clears the table.
                Thread.sleep(2000);
                helper.getDaoGolfClub().queryRaw("delete from golfclub");
                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("remove all - golfclub count : " + helper.getDaoGolfClub().queryForAll().size());

                // This runs both passes with start time 0. The callback is null, so nothing is
                // stopped afterwards.
                super.run();

                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("golfclub count : " + helper.getDaoGolfClub().queryForAll().size());
                System.out.println("golfclub status=1 count : " + helper.getDaoGolfClub().queryForEq("status", 1).size());
                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");

                System.out.println("adb exec-out run-as com.golfzon.fyardage cat databases/yardage_gcinfo.db > yardage_gcinfo.db");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected long getLastModifyTime() {
            // Returning 0 ignores both the table and stored checkpoints, so the server sends every
            // club.
            return 0;
        }

        @Override
        protected long getLastYardageModifyTime() {
            return 0;
        }
    }
}
