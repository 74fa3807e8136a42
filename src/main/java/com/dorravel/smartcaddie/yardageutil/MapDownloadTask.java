/*
 * Downloads yardage map data for golf clubs on a background thread, one item at a time, and
 * reports progress to each item. doInBackground takes items from the subclass through
 * getDownloadItem and corrects for the server clock to build an AES-encrypted hex session token.
 * It fetches the yardage info, downloads and unzips the map archive when its folder is missing,
 * writes an encrypted info file and stores the record through the ORM helper. Progress travels in
 * one reused Message to onProgressUpdate on the UI thread. cancelDownload, called from another
 * thread, cancels whatever request or unzip the shared fields currently reference.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.dorravel.smartcaddie.api.API;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.MapDownloadError;
import com.dorravel.smartcaddie.api.response.ServerTimestemp;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.model.ImageProperty;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.j256.ormlite.misc.TransactionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.sql.SQLException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses supply the work queue through getDownloadItem, which may block, and a completion hook
 * through onDownloadFinished. The hook runs on the background thread once for each item that was
 * taken, whether the item succeeds, fails or is cancelled, unless the thread is interrupted.
 */
public abstract class MapDownloadTask extends AsyncTask<Void, Message, Void> {
    public final static String TAG = "MapDownloadTask";
    private RecordOrmHelper helper = null;
    private File destFolder = null;
    /**
     * The current item and the three in-flight handles below are set while their step runs and
     * reset in the finally block, so cancelDownload only reaches work that belongs to the current
     * item.
     */
    private MapDownloadManager.DownloadItem currDownloadingItem = null;
    private API requestClient = null;
    private Call<YardageInfo> infoRequestCall = null;
    private Call<ResponseBody> downloadCallRequest = null;
    private MapFileUnzipWriter mapUnzipWriter = null;
    /**
     * When an exception ends an item, this flag decides whether it is reported as a cancel or as
     * an error.
     */
    private boolean isDownloadCanceled = false;
    private boolean isContinueDownloadMode = false;

    /**
     * Reused for every publish; its obj is set to the current item before the first publish of
     * that item, so onProgressUpdate knows which item to notify.
     */
    private Message progressMessage = null;
    private Context mContext;
    /**
     * getContext reads only this weak reference.
     */
    private WeakReference<Context> mContextWeakReference;
    private boolean isRequestGolfClub = false;

    /**
     * Progress values 0 to 100 are percentages; the negative values are end states that share the
     * same channel.
     */
    public static final int DOWNLOAD_PROGRESS_STATE_CANCEL = -1;
    public static final int DOWNLOAD_PROGRESS_STATE_ERROR = -2;
    public static final int DOWNLOAD_PROGRESS_STATE_COMPLETE = 100;

    /**
     * isContinueDownloadMode decides whether the loop keeps taking items after the first one.
     */
    public MapDownloadTask(Context context, RecordOrmHelper helper, boolean isContinueDownloadMode) {
        mContext = context;
        mContextWeakReference = new WeakReference<Context>(context);
        this.helper = helper;
        this.isContinueDownloadMode = isContinueDownloadMode;
        requestClient = RequestClient.getClient(context);
        progressMessage = new Message();
    }

    /**
     * Same as the other constructor, and also turns on the golf club data sync that runs before
     * each item.
     */
    public MapDownloadTask(Context context, RecordOrmHelper helper, boolean isContinueDownloadMode, boolean isRequestGolfClub) {
        mContext = context;
        mContextWeakReference = new WeakReference<Context>(context);
        this.helper = helper;
        this.isContinueDownloadMode = isContinueDownloadMode;
        requestClient = RequestClient.getClient(context);
        progressMessage = new Message();
        this.isRequestGolfClub = isRequestGolfClub;
    }

    /**
     * Returns null once the context has been collected; onProgressUpdate then skips all UI work.
     */
    public Context getContext() {
        if (mContextWeakReference != null && mContextWeakReference.get() != null) {
            return mContextWeakReference.get();
        } else {
            return null;
        }
    }

    /**
     * Looks up the club and runs the yardage modify-date update inside a transaction on the club
     * info database, then closes that helper. Every failure is logged and swallowed, so a failed
     * sync never stops the map download that follows.
     */
    public void downloadGolfClub(Context context, int golfClubSeq) {
        if (context == null) {
            return;
        }
        try {
            GolfClub golfClubInfo = Utils.getGolfClubInfo(context, golfClubSeq);
            GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(context);
            if (helper != null && golfClubInfo != null) {
                try {
                    TransactionManager.callInTransaction(helper.getConnectionSource(), new GcInfoSyncService.YardageModifyDateUpdateTransactionRunnable(helper, golfClubInfo));
                } catch (SQLException e) {
                    Logger.e(TAG, "downloadGolfClub SQLException", e);
                }
            }
            if (helper != null) {
                helper.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "downloadGolfClub exception", e);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            while (true) {
                YardageInfo yardageInfo = null;
                boolean isNewFolder = false;
                try {
                    // May block until an item is queued; a null result ends the whole loop.
                    currDownloadingItem = getDownloadItem();
                    if (currDownloadingItem == null) {
                        Logger.e(TAG, "doInBackground currDownloadingItem null");
                        break;
                    }
                    progressMessage.obj = currDownloadingItem;
                    isDownloadCanceled = false;
                    Context context = getContext();

                    if (isRequestGolfClub) {
                        downloadGolfClub(context, currDownloadingItem.golfclubSeq);
                    }

                    // Progress milestones: 10 before any network call, 20 after the info arrives,
                    // 20 to 80 while unzipping, 90 after the info file is written, and 100 after
                    // the database update.
                    progressUpdate(10);
                    long requestTimestamp = System.currentTimeMillis();

                    Call<ServerTimestemp> requestTimestampCall = requestClient.getServerTimestemp();
                    Response<ServerTimestemp> applyTimestamp = requestTimestampCall.execute();
                    long timeGap = 0;
                    if (applyTimestamp.isSuccessful()) {
                        long responseTimestamp = System.currentTimeMillis();
                        // The server time is in seconds and becomes milliseconds, then half the
                        // round trip is added. Example: request at 1,000,000 ms, response at
                        // 1,000,400 ms, serverTime 1005 gives 1,005,000 - 1,000,400 + 200 = 4,800
                        // ms. If the timestamp call fails, the gap stays 0 and local time is used.
                        timeGap = 1000L * applyTimestamp.body().serverTime - responseTimestamp + (responseTimestamp - requestTimestamp) / 2;
                    }
                    // The token is built from the local clock plus the gap, so it carries an
                    // estimate of the server's time.
                    infoRequestCall = requestClient.getYardageInfo(getEncryptGfsSessionId(context, timeGap), currDownloadingItem.golfclubSeq);
                    Response<YardageInfo> response = infoRequestCall.execute();
                    if (response.isSuccessful()) {
                        // Cleared once the call has finished, so a later cancel does not reach a
                        // completed call.
                        infoRequestCall = null;
                        yardageInfo = response.body();
                    } else {
                        // 406 with a "limit." error code means the download limit was reached
                        if (response.code() == 406 && response.errorBody() != null) {
                            // getInstance reads the error body and returns null unless the error
                            // code starts with "limit."; in that case the generic API exception
                            // below is thrown.
                            YardageDownloadLimitException limitException = YardageDownloadLimitException.getInstance(response.errorBody());
                            if (limitException != null) {
                                throw limitException;
                            }
                        }
                        throw new YardageDownloadApiException();
                    }
                    // The folder path comes from the yardage info. If the folder already exists,
                    // the archive is not fetched again; only the info file and the database row
                    // are refreshed.
                    destFolder = new File(YardageProvider.getRawYardageInfoPath(yardageInfo));

                    //found local map path
                    yardageInfo.setLocalMapPath(destFolder.getAbsolutePath());
                    progressUpdate(20);

                    if (!destFolder.exists()) {
                        // Marks the folder as created by this attempt, so the catch block deletes
                        // only a folder this item made and never an existing map.
                        isNewFolder = true;
                        //download yardage map file
                        if (ImageProperty.getInstance() == null) {
                            // Uses a fixed default host when no ImageProperty instance exists;
                            // otherwise the configured domain is the prefix of the archive path.
                            downloadCallRequest = requestClient.downloadYardageMapFile("https://maps.example" + yardageInfo.mapZipFilePath);
                        } else {
                            downloadCallRequest = requestClient.downloadYardageMapFile(ImageProperty.getInstance().getDomain() + yardageInfo.mapZipFilePath);
                        }

                        Response<ResponseBody> downLoadResponseCall = downloadCallRequest.execute();
                        ResponseBody responseBody;
                        if (downLoadResponseCall.isSuccessful() == false) {
                            throw new YardageDownloadDownloadException();
                        }
                        downloadCallRequest = null;
                        responseBody = downLoadResponseCall.body();
                        // The expected entry count from getUnzipFileCount lets the writer report
                        // fractional progress.
                        mapUnzipWriter = new MapFileUnzipWriter(responseBody.byteStream(), getUnzipFileCount(yardageInfo), destFolder.getAbsolutePath());
                        mapUnzipWriter.setOnDecompressListener(new MapFileUnzipWriter.OnDecompressListener() {
                            @Override
                            public void onDecompressProgress(float progress) {
                                // Maps the unzip fraction 0..1 onto 20..80; for example, 0.5 gives
                                // 50.
                                int value = (int) (progress * 60.f + 20);
                                progressUpdate(value);
                            }
                        });
                        mapUnzipWriter.unzip();
                        mapUnzipWriter = null;
                    }

                    //write yardage file
                    YardageInfoEncryptFileWriter.writeEncryptFile(YardageProvider.getRawYardageInfoFile(yardageInfo.getLocalMapPath()), yardageInfo);

                    progressUpdate(90);

                    //save or update map db
                    MapInfo oldMapInfo = null;
                    try {
                        // The old record is read before createOrUpdate so its folder path is still
                        // known. A failed lookup is treated as no old record.
                        oldMapInfo = helper.getDaoMapInfo().queryForId(currDownloadingItem.golfclubSeq);
                    } catch (Exception e) {
                    }
                    helper.getDaoMapInfo().createOrUpdate(yardageInfo);
                    // When the map now lives in a different folder, the old folder is removed; its
                    // deletion errors are ignored.
                    if (oldMapInfo != null && !oldMapInfo.getLocalMapPath().equals(yardageInfo.getLocalMapPath())) {
                        try {
                            deleteFilePath(oldMapInfo.getLocalMapPath());
                        } catch (Exception e) {
                        }
                    }
                    progressUpdate(100);
                    try {
                        // A 300 ms pause between the final publish and the completion callback; an
                        // interrupt during the pause is swallowed.
                        Thread.sleep(300);
                    } catch (Exception e) {}
                    onDownloadFinished(yardageInfo, currDownloadingItem);
                } catch(Exception e){
                    Logger.e(TAG, "exception", e);
                    // Removes a partially written folder that this attempt created, before the
                    // failure is reported.
                    if (isNewFolder && destFolder != null && destFolder.exists()) {
                        try {
                            deleteFilePath(destFolder.getAbsolutePath());
                        } catch (Exception ex) {
                        }
                    }
                    // An interrupt is rethrown to the outer catch, which ends the whole task
                    // without calling onDownloadFinished for this item.
                    if (e instanceof InterruptedException) {
                        throw (InterruptedException) e;
                    }
                    // A cancelled call or unzip ends in an exception, and the flag set by
                    // cancelDownload turns that exception into a cancel state instead of an error.
                    if (isDownloadCanceled) {
                        progressUpdate(DOWNLOAD_PROGRESS_STATE_CANCEL);
                        currDownloadingItem.currProgress = DOWNLOAD_PROGRESS_STATE_CANCEL;
                    } else {
                        if (e instanceof YardageDownloadLimitException) {
                            progressUpdateLimitException(DOWNLOAD_PROGRESS_STATE_ERROR, (YardageDownloadLimitException) e);
                        } else {
                            progressUpdate(DOWNLOAD_PROGRESS_STATE_ERROR);
                        }
                        currDownloadingItem.currProgress = DOWNLOAD_PROGRESS_STATE_ERROR;
                    }
                    // yardageInfo is null here when the failure came before the info response was
                    // read.
                    onDownloadFinished(yardageInfo, currDownloadingItem);
                } finally {
                    // Reset after every item, success or failure, so cancelDownload and
                    // getDownloadingGolfclubSeq see no stale work between items.
                    currDownloadingItem = null;
                    isDownloadCanceled = false;
                    infoRequestCall = null;
                    downloadCallRequest = null;
                    mapUnzipWriter = null;
                    destFolder = null;
                }

                try {
                    Thread.sleep(0);
                } catch (Exception e) {}
                // In single-item mode the task ends after the first item, whatever its outcome.
                if (isContinueDownloadMode == false) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the task quietly.
            Logger.e(TAG, "doInBackground exception", e);
            return null;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Message... values) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }

            MapDownloadManager.DownloadItem downloadItem = (MapDownloadManager.DownloadItem) values[0].obj;
            if (values[0].what == DOWNLOAD_PROGRESS_STATE_ERROR && values.length > 1 && values[1] != null) {
                Utils.showShortToast(context, ((MapDownloadError) values[1].obj).message);
            }
            if (downloadItem != null) {
                downloadItem.onProgress(values[0].what);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onProgressUpdate exception", e);
        }
    }

    /**
     * Every call publishes the same shared Message with a new what value.
     */
    private void progressUpdate(int progressState) {
        try {
            progressMessage.what = progressState;
            publishProgress(progressMessage);
        } catch (Exception e) {
            Logger.e(TAG, "progressUpdate exception", e);
        }
    }


    /**
     * Publishes two messages: the shared progress message and a new one whose obj is the server's
     * MapDownloadError, which onProgressUpdate turns into a toast.
     */
    private void progressUpdateLimitException(int progressState, YardageDownloadLimitException e) {
        try {
            progressMessage.what = progressState;
            Message errorErrorMsg = new Message();
            errorErrorMsg.obj = e.getError();
            publishProgress(progressMessage, errorErrorMsg);
        } catch (Exception ex) {
            Logger.e(TAG, "deleteFilePath exception", ex);
        }
    }


    /**
     * Returns the next item to download, or null to stop the loop; it may block and may throw
     * InterruptedException, which ends the task.
     */
    protected abstract MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException;

    /**
     * Called on the background thread. On failure the item's currProgress already holds the cancel
     * or error state.
     */
    protected abstract void onDownloadFinished(YardageInfo yardageInfo, MapDownloadManager.DownloadItem downloadItem);

    public interface OnDownloadListener {
        public void onProgress(int progress);
    }

    /**
     * Base type for failures inside this task; the throw sites shown use the API, download and
     * limit subclasses.
     */
    public static class YardageInfoException extends Exception {
    }

    public static class YardageInfoReadException extends YardageInfoException {
    }

    public static class YardageInfoWriteException extends YardageInfoException {
    }

    public static class YardageDownloadApiException extends YardageInfoException {
    }

    public static class YardageDownloadDownloadException extends YardageInfoException {
    }

    public static class YardageDownloadUnzipException extends YardageInfoException {
    }

    public static class YardageDownloadLimitException extends YardageInfoException {
        MapDownloadError error;

        /**
         * Parses the JSON error body with the Retrofit Gson instance and returns an exception only
         * for codes that start with "limit."; any other body gives null.
         */
        public static YardageDownloadLimitException getInstance(ResponseBody errorBody) {
            MapDownloadError err_re = RequestClient.getRetrofitGson().fromJson(new InputStreamReader(errorBody.byteStream()), MapDownloadError.class);
            if (err_re != null && err_re.code != null && err_re.code.startsWith("limit.")) {
                YardageDownloadLimitException exception = new YardageDownloadLimitException();
                exception.setError(err_re);
                return exception;
            }
            return null;
        }

        /**
         * Private, so instances come only from getInstance with an error attached.
         */
        private YardageDownloadLimitException() {
        }

        public MapDownloadError getError() {
            return error;
        }

        public void setError(MapDownloadError error) {
            this.error = error;
        }
    }

    /**
     * Encrypts the text "sessionId|time" with AES/CBC/PKCS5Padding, using the key and IV from
     * SecurityKeyCreater. The time is local milliseconds plus timeGap. The ciphertext becomes
     * lowercase hex with two characters per byte, so its length is a multiple of 32. On any
     * failure it returns whatever was appended so far, usually an empty string.
     */
    public static String getEncryptGfsSessionId(Context context, long timeGap) throws Exception {
        StringBuffer sessionBuffer = new StringBuffer();
        try {
            long time = System.currentTimeMillis() + timeGap;
            SecurityKeyCreater keyCreater = new SecurityKeyCreater();
            SecretKeySpec skeySpec = new SecretKeySpec(keyCreater.getSecretKey(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(keyCreater.getIvParameger());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            String sessionId = String.format("%s|", AuthManager.getGfsSessionId(context));
            sessionId += time;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            CipherOutputStream cs = new CipherOutputStream(os, cipher);
            cs.write(sessionId.getBytes());
            cs.flush();
            // Closing the cipher stream writes the final padded block; without it the last block
            // would be missing from os.
            cs.close();
            byte[] securtyText = os.toByteArray();
            for (byte b : securtyText) {
                // A Byte formats as unsigned, so 0x0A becomes "0a" and -1 becomes "ff".
                sessionBuffer.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            Logger.e(TAG, "getEncryptGfsSessionId exception", e);
        }
        return sessionBuffer.toString();
    }

    /**
     * Reverses getEncryptGfsSessionId with the same key and IV and returns the plain text as
     * UTF-8, or null on any failure.
     */
    private String getDecryptGfsSessionId(String encryptGfsSessionId) {
        String decryptSessionId = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            SecurityKeyCreater keyCreater = new SecurityKeyCreater();
            SecretKeySpec skeySpec = new SecretKeySpec(keyCreater.getSecretKey(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(keyCreater.getIvParameger());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            CipherInputStream cs = new CipherInputStream(new ByteArrayInputStream(hexToByteArray(encryptGfsSessionId)), cipher);
            byte[] buffer = new byte[2048];
            int len = 0;
            // Reads until the cipher stream reports no more data, which comes after the padding
            // has been removed from the last block.
            while ((len = cs.read(buffer)) > 0) {
                os.write(buffer, 0, len);
                os.flush();
            }
            decryptSessionId = os.toString("UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, "getDecryptGfsSessionId exception", e);
        }
        return decryptSessionId;
    }

    /**
     * Decodes pairs of hex characters, so "0a1f" gives {0x0a, 0x1f}. A trailing odd character is
     * ignored, and a null or empty string gives null.
     */
    private static byte[] hexToByteArray(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        byte[] byteArray = new byte[hexString.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            // parseInt gives 0 to 255 and the cast wraps values above 127; "ff" becomes 255, then
            // (byte) -1.
            byteArray[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return byteArray;
    }

    /**
     * Returns 0 when no item is in progress. The field is copied once because the background
     * thread may clear it between the check and the read.
     */
    public int getDownloadingGolfclubSeq() {
        try {
            MapDownloadManager.DownloadItem currDownloadingItem = this.currDownloadingItem;
            if (currDownloadingItem != null) {
                return currDownloadingItem.golfclubSeq;
            }
        } catch (Exception e) {
            Logger.e(TAG, "getDownloadingGolfclubSeq exception", e);
        }
        return 0;
    }

    /**
     * Sets the flag first so the exception that follows is reported as a cancel, then cancels each
     * in-flight step in its own try, so one failure does not skip the others. Local copies guard
     * against the field being cleared between the check and the use.
     */
    public void cancelDownload() {
        try {
            isDownloadCanceled = true;
            Call<YardageInfo> infoRequestCall = this.infoRequestCall;
            if (infoRequestCall != null) {
                infoRequestCall.cancel();
            }
        } catch (Exception e) {
            Logger.e(TAG, "cancelDownload infoRequestCall exception", e);
        }

        try {
            Call<ResponseBody> downloadCallRequest = this.downloadCallRequest;
            if (downloadCallRequest != null) {
                downloadCallRequest.cancel();
            }
        } catch (Exception e) {
            Logger.e(TAG, "cancelDownload downloadCallRequest exception", e);
        }

        try {
            MapFileUnzipWriter mapUnzipWriter = this.mapUnzipWriter;
            if (mapUnzipWriter != null) {
                mapUnzipWriter.cancel();
            }
        } catch (Exception e) {
            Logger.e(TAG, "cancelDownload mapUnzipWriter exception", e);
        }
    }

    /**
     * One entry plus one for each hole across all courses; for example, two 9-hole courses give
     * 19. If the course list is null, the error is logged and 1 is returned.
     */
    private int getUnzipFileCount(YardageInfo yardageInfo) {
        int rt = 1;
        try {
            for (YardageInfo.CourseInfo courseInfo : yardageInfo.courseList) {
                rt += courseInfo.holeCnt;
            }
        } catch (Exception e) {
            Logger.e(TAG, "getUnzipFileCount exception", e);
        }
        return rt;
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. For a missing path
     * or a plain file, listFiles returns null, the loop throws, and the error is logged without
     * deleting anything.
     */
    public static void deleteFilePath(String filePath) {
        try {
            File parentFile = new File(filePath);
            for (File childFile : parentFile.listFiles()) {
                if (childFile.isDirectory()) {
                    deleteFilePath(childFile.getAbsolutePath());
                } else {
                    childFile.delete();
                }
            }
            parentFile.delete();
        } catch (Exception e) {
            Logger.e(TAG, "deleteFilePath exception", e);
        }
    }

}
