/*
 * Loads the yardage data for one stored MapInfo and answers course, hole, default tee-box and
 * hole-map-image queries from it. The constructor fetches the MapInfo synchronously. An AsyncTask
 * on the thread pool then decrypts and parses the data file, and onPostExecute stores the result
 * in rawInfo on the main thread and calls the listener. Every getter that reads rawInfo needs
 * onPrepared to have fired first, because rawInfo is null until then. Static helpers build a
 * club's on-disk data path and show the load-error dialog.
 */
package com.dorravel.smartcaddie.provider;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.yardageutil.YardageInfoDecryptFileReader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class YardageProvider {
    /**
     * Per-club data folders sit under this root, named by getRawYardageInfoPath.
     */
    private static final String YARDAGE_INFO_ROOT_PATH = "/data/data/com.dorravel.smartcaddie/files/yardageInfo";
    private static final String YARDAGE_INFO_FILE_NAME = ".data.bin";

    public interface OnPrepareListener {
        void onPrepared();
        void onFail();
    }

    MapInfo mapInfo = null;
    YardageInfo rawInfo = null;

    private Locale locale = Locale.getDefault();

    public enum LangType {
        ENG, LOCAL
    }

    public MapInfo getMapInfo() {
        return mapInfo;
    }

    public YardageInfo getRawInfo() {
        return rawInfo;
    }

    public int getGolfclubSeq() {
        return rawInfo.getGolfclubSeq();
    }

    /**
     * The enum has only two constants, so neither reaches the closing return; a null type throws
     * from the switch.
     */
    public String getGolfclubName(LangType type) {
        switch (type) {
            case ENG:
                return rawInfo.getGolfclubNameEng();
            case LOCAL:
                return rawInfo.getGolfclubNameLocal();
        }
        return rawInfo.getGolfclubNameEng();
    }

    public ArrayList<YardageInfo.CourseInfo> getCourseInfoList() {
        return rawInfo.courseList;
    }

    public YardageInfo.CourseInfo getCourseInfo(int courseNo) {
        return rawInfo.courseInfoMap.get(courseNo);
    }

    /**
     * holeNo is 1-based, so hole 1 reads index 0 of the course's hole list.
     */
    public YardageInfo.HoleInfo getHoleInfo(int courseNo, int holeNo) {
        return getCourseInfo(courseNo).holeList.get(holeNo - 1);
    }

    public String getHoleMapImagePath(int courseNo, int holeNo) {
        YardageInfo.CourseInfo courseInfo = getCourseInfo(courseNo);

        // For course id A and hole 3, this yields <local map path>/A/3_HOLE.jpg.
        return String.format("%s/%s/%d_HOLE.jpg", mapInfo.getLocalMapPath(), courseInfo.courseId, holeNo);
    }

    public MapLocation getDefaultTeebox(int courseNo, int holeNo) {
        ArrayList<MapLocation> teePointList = getCourseInfo(courseNo).holeList.get(holeNo - 1).teeLocationList;

        int locationSize = teePointList.size();
        // Picks a tee by list size: none gives null, one gives index 0, two or three give index 1,
        // and four or more give the third from last, so five tees return index 2.
        switch (locationSize) {
            case 0:
                return null;
            case 1:
                return teePointList.get(0);
            case 2:
            case 3:
                return teePointList.get(1);
            default:
                return teePointList.get(teePointList.size() - 3);
        }
    }

    public YardageProvider(Context context, int mapInfoSeq, OnPrepareListener listener) {
        RecordOrmHelper helper = null;
        try {
            helper = RecordOrmHelper.getHelper(context);
            mapInfo = helper.getDaoMapInfo().queryForId(mapInfoSeq);

            if (mapInfo == null) {
                // This runs before the constructor returns, so the listener must be ready for a
                // synchronous failure.
                listener.onFail();
                return;
            }

            // This anonymous subclass captures the provider, so onPostExecute, which AsyncTask
            // runs on the main thread, can store the result before notifying the listener.
            YardageInfoLoader loader = new YardageInfoLoader(mapInfo) {
                @Override
                protected void onPostExecute(YardageInfo yardageInfo) {
                    if (yardageInfo != null) {
                        rawInfo = yardageInfo;
                        listener.onPrepared();
                    }
                    else {
                        listener.onFail();
                    }
                }
            };

            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) { listener.onFail(); }
        finally {
            try {
                helper.close();
            } catch (Exception e) {}
        }
    }

    /**
     * Static, so it holds no provider reference; it receives the MapInfo it reads through its
     * constructor.
     */
    private static class YardageInfoLoader extends AsyncTask<Void, Void, YardageInfo> {
        MapInfo mapInfo;

        public YardageInfoLoader(MapInfo mapInfo) {
            this.mapInfo = mapInfo;
        }

        @Override
        protected YardageInfo doInBackground(Void... voids) {
            // Reading and parsing share one catch, so a failure in either step yields null, which
            // the caller reports as onFail.
            try {
                YardageInfo yardageInfo = YardageInfoDecryptFileReader.readDecryptFile(
                        getRawYardageInfoFile(mapInfo.getLocalMapPath()),
                        YardageInfo.class
                );

                courseListParsing(yardageInfo);
                return yardageInfo;
            } catch (Exception e) {
                return null;
            }
        }

        // parseCourseList is private in YardageInfo, so it is invoked via reflection
        private void courseListParsing(YardageInfo yardageInfo) throws Exception {
            Method method = YardageInfo.class.getDeclaredMethod("parseCourseList");
            // getDeclaredMethod finds the no-argument method regardless of access;
            // setAccessible(true) must come before invoke, which would otherwise throw
            // IllegalAccessException.
            method.setAccessible(true);
            method.invoke(yardageInfo);
        }
    }

    public static String getRawYardageInfoPath(MapInfo info) {
        // For golfclubSeq 12 and yardageModifyDate 340, this gives the root path followed by
        // /12_340.
        return String.format("%s/%d_%d", YARDAGE_INFO_ROOT_PATH,
                info.getGolfclubSeq(), info.getYardageModifyDate());
    }

    public static File getRawYardageInfoFile(String yardageInfoPath) {
        return new File(yardageInfoPath, YARDAGE_INFO_FILE_NAME);
    }

    /**
     * The confirm button has no listener, so tapping it just dismisses the dialog, which then
     * calls the supplied dismiss listener.
     */
    public static void showYardageInfoExceptionDialog(Context context, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.yardage_info_exception_dialog_message))
                .setPositiveButton(context.getString(R.string.popup_confirm), null)
                .setOnDismissListener(listener)
                .show();
    }
}
