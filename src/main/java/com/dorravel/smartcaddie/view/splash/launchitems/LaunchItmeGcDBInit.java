/*
 * Makes sure yardage_gcinfo.db exists at version 7, copying it from a bundled asset when it is
 * missing or at another version. On low storage or a failed copy it posts an error code to the UI
 * thread, whose dialog ends the process, while the background thread blocks on a monitor.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.util.StorageSizeUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LaunchItmeGcDBInit extends ILaunchRunnable {

    /**
     * Monitor string; nothing here notifies it, so a wait ends only by interruption or when the
     * dialog kills the process.
     */
    private static final String WAIT_OBJECT = "LaunchItmeGcDBInit";

    private static final int INIT_FAIL = 0;
    private static final int INIT_FAIL_STOORAGE_LACK = 1;

    public LaunchItmeGcDBInit(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File gcDbFile = context.getDatabasePath("yardage_gcinfo.db");
        // Any version other than 7 is deleted so that a fresh copy replaces it.
        if (gcDbFile.exists()) {
            if (GcInfoOrmHelper.getDatabaseLastVersion(context) == 7)
                return null;
            else
                gcDbFile.delete();
        }

        // Shows the storage message and blocks; the copy below runs only if that wait is
        // interrupted.
        if (StorageSizeUtil.GetAvailableInternalMemorySize() < 10000000L) {
            showErrorPopup(INIT_FAIL_STOORAGE_LACK);
        }

        try {
            InputStream inputStream = context.getAssets().open("gcinfos/yardage_gcinfo.raw");
            copyFromAssets(inputStream, gcDbFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A copy error deletes the output and an asset open error skips the copy, so absence here
        // means the copy failed.
        if (!gcDbFile.exists())
            showErrorPopup(INIT_FAIL);

        return null;
    }

    /**
     * Hands the code to onProgressUpdate on the UI thread, then parks this thread so the task
     * cannot finish while the dialog is up.
     */
    private void showErrorPopup(int failType) {
        publishProgress(failType);
        try {
            synchronized (WAIT_OBJECT) {
                WAIT_OBJECT.wait();
            }
        } catch (InterruptedException ie) {  }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                .setMessage(getInitFailMessage(values[0]))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } catch (Exception aex) {
                        }
                    }
                })
                .show();
    }

    /**
     * Code 1 gives the storage message; 0 or any other value gives the generic one.
     */
    private String getInitFailMessage(int failType) {
        String retValue;
        switch (failType) {
            case INIT_FAIL_STOORAGE_LACK:
                retValue = context.getString(R.string.db_init_fail_storage_lack);
                break;
            default:
                retValue = context.getString(R.string.db_init_fail_message);
        }

        return retValue;
    }

    /**
     * Creates missing parent directories, then copies in 1024-byte chunks; any exception deletes
     * the partial file.
     */
    private void copyFromAssets(InputStream in, File outFile) {
        if (!outFile.getParentFile().exists())
            outFile.getParentFile().mkdirs();
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            bis = new BufferedInputStream(in);
            fos = new FileOutputStream(outFile);
            bos = new BufferedOutputStream(fos);

            byte[] buffer = new byte[1024];
            int readByte = 0;
            while ((readByte = bis.read(buffer, 0, 1024)) != -1) {
                // Only readByte bytes are written, so a final short read of, say, 300 bytes writes
                // no stale buffer data.
                bos.write(buffer, 0, readByte);
            }
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
        } finally {
            try {
                bos.close();
                bis.close();
            } catch (Exception e2) {
            }
        }
    }
}
