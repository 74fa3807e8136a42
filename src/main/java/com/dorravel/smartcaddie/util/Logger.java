/*
 * Wraps android.util.Log so that warning, error, info and verbose messages go to logcat and are
 * also appended to a per-day file under the app's external files "logs" directory, one line each
 * with timestamp, tag and level. init stores the tag and debug flag, makes sure the directory
 * exists and points logFile at today's path. checkLogDate later moves logFile to a new path when
 * the computed name changes, and cleanUpLogAsync deletes files older than the day limit. All state
 * is static and shared across the process, and writeLog opens and closes the file for each line.
 */
package com.dorravel.smartcaddie.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 로그 Wrapper<br>Logcat과 로그 파일에 동시에 기록
 */
public class Logger {
    /**
     * Age limit in days that cleanUpLogAsync compares against each file's last-modified time.
     */
    private static final int FILE_DELETE_DAY = 30;
    private static String tag = "smartcaddie";
    private static String logPath = "logs";
    /**
     * Absolute path of the current day's file; it is null until init or checkLogDate sets it, and
     * writeLog appends to whatever path it holds.
     */
    private static String logFile;
    /**
     * fileDebugEnabled gates only the file writes, while debugEnabled only feeds isLoggable.
     */
    private static boolean fileDebugEnabled = true;
    private static boolean debugEnabled = false;

    private static void closeStream() {}

    /**
     * 초기화
     * @param context Context
     * @param debug debug 여부
     * @param tag 앱 태그
     */
    public static void init(Context context, boolean debug, String tag) {
        debugEnabled = debug;
        Logger.tag = tag;
        closeStream();
        // create path
        checkDirExists(context);
        // checkDirExists runs before cleanUpLog so the directory exists by the time writeLog first
        // creates the file, because FileWriter does not create missing parent directories.
        cleanUpLog(context);
    }

    /**
     * log 파일 목록
     * @param context Context
     * @param post 파일 post fix
     * @return 로그 파일 목록
     */
    public static List<String> getLogFiles(Context context, String post) {
        List<String> result = new ArrayList<>();
        try {
            File dir = new File(context.getExternalFilesDir(null), Logger.logPath);
            if(dir.exists()) {
                File[] files = dir.listFiles();
                if((files != null) && (files.length > 0)) {
                    for(File file : files) {
                        // An empty post returns every name ending ".log"; post "_a" keeps only
                        // names ending "_a.log".
                        if(TextUtils.isEmpty(post)) {
                            if(file.getName().endsWith(".log")) {
                                result.add(file.getName());
                            }
                        } else {
                            if(file.getName().endsWith(post+".log")) {
                                result.add(file.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On failure the error is logged and the names gathered so far are returned.
            e("getLogFiles exception", e);
        }
        return result;
    }

    /**
     * log dir check
     * @param context Context
     */
    public static void checkDirExists(Context context) {
        if(!TextUtils.isEmpty(Logger.logPath)) {
            File dir = new File(context.getExternalFilesDir(null), Logger.logPath);
            if(!dir.exists()) {
                if(!dir.mkdirs()) {
                    Log.e(Logger.tag, "logPath mkdirs fail " + dir.getAbsolutePath());
                } else {
                    Log.i(Logger.tag, "logPath mkdirs " + dir.getAbsolutePath());
                }
            } else {
                Log.d(Logger.tag, "logPath exist " + dir.getAbsolutePath());
            }
        }
    }

    /**
     * Unlike checkDirExists, it tries mkdirs silently and returns the path whether or not creation
     * succeeded.
     */
    public static String getLogsDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), Logger.logPath);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getTodayFileName(Context context) {
        String loggerFileName ;
        String day = Utils.getTodayDate();
        // The name joins the app version and today's date from Utils, so a version change on the
        // same day also produces a new name.
        loggerFileName = "ver"+DeviceInfo.Companion.getAppVersion()+"_phone_"+day+".log";
        // When logPath is empty, the bare file name is returned instead of an absolute path.
        if(!TextUtils.isEmpty(Logger.logPath)) {
            File dir = new File(context.getExternalFilesDir(null), Logger.logPath);
            File file = new File(dir, loggerFileName);
            loggerFileName = file.getAbsolutePath();
        }
        return loggerFileName;
    }

    /**
     * log date check<br>
     * 날짜가 변경되면 로그 파일을 새로 생성
     * @param context Context
     */
    public static void checkLogDate(Context context) {
        String today = getTodayFileName(context);
        Log.d(Logger.tag, "checkLogDate " + logFile + " " + today);
        // Does nothing until logFile is set, so init must run first; the names are compared
        // ignoring case.
        if(!TextUtils.isEmpty(Logger.logFile)) {
            if (Logger.logFile.equalsIgnoreCase(today)) {
                // same date
                Log.d("Logger", "checkLogDate same");
            } else {
                // new log file
                Logger.createFile(context);
                // printAppInfo runs after createFile so its lines land at the head of the new
                // file.
                Logger.printAppInfo(context);
            }
        }
    }

    /**
     * log file cleanup
     * @param context Context
     */
    private static void cleanUpLog(Context context) {
        // Only selects the log file; deleting old files is done by cleanUpLogAsync.
        Logger.creatLog(context);
    }

    /**
     * log file creator<br>
     * 동일 명의 로그 파일이 있으면 open<br>
     * 없으면 신규생성
     * @param context Context
     */
    private static void creatLog(Context context) {
        Log.d(Logger.tag, "creatLog " + logFile);
        // Both branches end with logFile holding today's path, because openFile and createFile
        // alike just store it; whether the file exists only changes which debug line is printed,
        // and no file is created here.
        if(TextUtils.isEmpty(Logger.logFile)) {
            // empty path
            String today = getTodayFileName(context);
            File file = new File(today);
            if(file.exists()) {
                // file exist
                openFile(today);
            } else {
                // create new
                createFile(context);
            }
        } else {
            String today = getTodayFileName(context);
            if(today.equalsIgnoreCase(Logger.logFile)) {
                openFile(Logger.logFile);
            } else {
                createFile(context);
            }
        }
    }

    private static void openFile(String path) {
        Logger.logFile = path;
        Log.d(Logger.tag, "openFile " + Logger.logFile);
    }

    /**
     * log file create
     * @param context Context
     */
    private static void createFile(Context context) {
        // closeStream has no body, so only the path is recorded; the file itself appears on the
        // first writeLog.
        closeStream();
        String path = getTodayFileName(context);
        Logger.logFile = path;
        Log.d(Logger.tag, "createFile " + Logger.logFile);
    }

    /**
     * log file info
     * @param context Context
     */
    public static void printAppInfo(Context context) {
        // These lines go through Logger.i, so they reach both logcat and the current file, and a
        // failure while reading device info is logged as an error instead of propagating.
        try {
            Logger.i("Android Version " + DeviceInfo.Companion.getAndroidVersion());
            Logger.i("build_date 20250522041509 release");
            Logger.i("min_sdk 28");
            Logger.i("target_sdk 34");
            Logger.i("appInfo 4.1.0 10003211");
            Logger.i("NetworkInfo " + DeviceInfo.Companion.getNetworkState(context));
        }catch(Exception e) {
            Logger.e("printAppInfo Exception", e);
        }
    }

    /**
     * Does its work on the calling thread; callers must schedule it elsewhere if they want it off
     * that thread.
     */
    public static void cleanUpLogAsync(Context context) {
        Logger.i("cleanUpLogAsync start");
        try {
            File dir = new File(context.getExternalFilesDir(null), Logger.logPath);
            if(!dir.exists()) {
                // A missing directory is only created, and nothing is deleted on that run.
                dir.mkdirs();
                Logger.i("cleanUpLogAsync mkdirs " + dir);
            } else {
                File[] files = dir.listFiles();
                if((files == null) || (files.length == 0)) {
                    Logger.i("cleanUpLogAsync files null " + dir);
                } else {
                    Logger.i("cleanUpLogAsync files " + files.length + " " + dir);
                    Calendar cal = Calendar.getInstance();
                    // Example: run at 10:00 on the 31st, the cutoff is 10:00 on the 1st, so a file
                    // last modified at 09:59 that day is deleted.
                    cal.add(Calendar.DAY_OF_MONTH, -FILE_DELETE_DAY);
                    // dateFormat is used only in the summary message.
                    @SuppressLint("SimpleDateFormat") String dateFormat = new SimpleDateFormat("yyyyMMdd").format(cal.getTimeInMillis());
                    List<String> fileLis = new ArrayList<>();
                    long deleteDate = cal.getTimeInMillis();
                    for(File file : files) {
                        try {
                            long lastModified = file.lastModified();
                            // lastModified returns 0 when the time can't be read, so such files
                            // are kept; every file in the directory is considered, not only ".log"
                            // files.
                            if(lastModified != 0) {
                                if(lastModified < deleteDate) {
                                    // The name is recorded before delete and its boolean result is
                                    // not checked, so the final count reports attempts.
                                    fileLis.add(file.getName());
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            // An error on one file is logged and the loop moves on to the next
                            // file.
                            Logger.e("cleanUpLogAsync delete exception", e);
                        }
                    }
                    Logger.i("cleanUpLogAsync end "+ fileLis.size() +" files deleted date:" + dateFormat);
                }
            }
        }catch(Exception e) {
            Logger.e("cleanUpLogAsync exception", e);
        }
    }

    /**
     * add caller info
     * @param message message
     * @return message
     */
    private static String addPrefix(String message) {
        return getCallerInfo() + message;
    }

    /**
     * caller의 위치 2step<br>
     */
    private static String getCallerInfo() {
        // Frame 0 is getCallerInfo, 1 is addPrefix and 2 is the Logger method that called it, so
        // index 3 is normally the outside caller; when that frame is still a Logger overload, such
        // as d(message) calling d(tag, message), it steps one further to index 4.
        StackTraceElement[] e = (new Throwable()).fillInStackTrace().getStackTrace();
        StackTraceElement element = e[3];
        if(element.getClassName().equalsIgnoreCase(Logger.class.getName())) {
            element = e[4];
        }
        String classFullName = element.getClassName();
        return classFullName.substring(classFullName.lastIndexOf('.') + 1) + "." + element.getMethodName() + "(" + "Line " + element.getLineNumber() + ") ";
    }

    public static void d(String message) {
        d(Logger.tag, message);
    }

    public static void d(String tag, String message) {
    }

    public static void w(String message) {
        w(Logger.tag, message);
    }

    public static void w(String tag, String message) {
        w(tag, message, null);
    }

    public static void w(String message, Exception e) {
        w(Logger.tag, message, e);
    }

    public static void w(String tag, String message, Exception e) {
        if(e != null) {
            Log.w(tag, message, e);
        } else {
            Log.w(tag, message);
        }
        // The file gets the message line, then a second line holding the stack trace text.
        writeLog(tag, "W", message, e);
    }

    public static void e(String message) {
        e(Logger.tag, message);
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    public static void e(String message, Exception e) {
        // The exception is passed on as is, so the logged trace points to where it was thrown;
        // a null e logs the message alone.
        e(Logger.tag, message, e);
    }

    public static void e(String tag, String message, Throwable e) {
        if(e != null) {
            Log.e(tag, message, e);
        } else {
            Log.e(tag, message);
        }
        writeLog(tag, "E", message, e);
    }

    public static void v(String message) {
        v(Logger.tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
        // The three-argument writeLog writes only the message line, with no trace line.
        writeLog(tag, "V", message);
    }

    public static void i(String message) {
        i(Logger.tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        writeLog(tag, "I", message);
    }

    public static boolean isLoggable() {
        return false;
    }

    public static boolean isLoggable(int level) {
        return isLoggable(Logger.tag, level);
    }

    public static boolean isLoggable(String tag, int level) {
        // True only when init enabled debug and Android's per-tag level setting allows the given
        // level.
        return Logger.debugEnabled && Log.isLoggable(tag, level);
    }

    // logcat truncates long lines, so print in 2000 char chunks
    public static void printFullLog(String tag, String message) {
        // Example with 4500 chars: index 2000 prints 0–2000, 4000 prints 2000–4000, and 6000
        // prints 4000–4500 because Math.min clamps the end; shorter messages print in one call,
        // and every chunk goes out at error level.
        if(message.length() > 2000) {
            int index = 0;
            int MAX_CHUNK = 2000;
            int length = message.length();
            while (index < length) {
                index += MAX_CHUNK;
                Log.e(tag, message.substring(index - MAX_CHUNK, Math.min(index, length)));
            }
        }else{
            Log.e(tag, message);
        }
    }

    private static void writeLog(String tag, String level, String log, Throwable tr) {
        // Log.getStackTraceString returns an empty string for a null throwable, so a call without
        // an exception still writes a second line with an empty message.
        String logEx = Log.getStackTraceString(tr);
        Logger.writeLog(tag, level, log);
        Logger.writeLog(tag, level, logEx);
    }

    public static void writeLog(String tag, String level, String log) {
        if (Logger.fileDebugEnabled) {
            try {
                @SuppressLint("SimpleDateFormat") String file_day = new SimpleDateFormat("yyyyMMdd").format(new Date());
                @SuppressLint("SimpleDateFormat") String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());

                // logFile is used as the format pattern; a path with no format specifiers ignores
                // the extra argument and stays unchanged.
                String snapshot_filename = String.format(Logger.logFile, Logger.tag + "_" + file_day);
                File fout = new File(snapshot_filename);
                // Opens in append mode for this one line, so no handle stays open; a null logFile
                // or any IO failure is swallowed and the line is lost.
                FileWriter snapshot_fw = new FileWriter(fout, true);
                // Columns are tab-separated in the order timestamp, tag, level, message.
                snapshot_fw.write(timestamp + "\t" + tag + "\t" + level + "\t" + log+"\n");
                snapshot_fw.close();
            } catch (Exception ignored) {
            }
        }
    }
}
