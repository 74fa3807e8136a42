/*
 * Wraps an AlertDialog that shows map download progress and has a cancel button. The owner shows
 * it, passes progress values and can attach a MapDownloadTask; pressing cancel dismisses the
 * dialog and stops that task.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;

public class DownloadProgressDialog {

    private Dialog mDialog;
    private ProgressBar mProgressBar;
    private MapDownloadTask mMapDownloadTask;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * builder receives it.
     */
    DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
            if (mMapDownloadTask != null) {
                mMapDownloadTask.cancelDownload();
                mMapDownloadTask.cancel(true);
            }
        }
    };

    public DownloadProgressDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_DownloadProgressDialog);
        builder.setNegativeButton(context.getString(R.string.popup_cancel), mOnClickListener);
        builder.setMessage(context.getString(R.string.download_popup_message));
        // Back presses and outside taps do not close the dialog; only the cancel button or
        // dismiss() does.
        builder.setCancelable(false);
        builder.setView(R.layout.download_dialog);

        mDialog = builder.create();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();

            // The layout from setView is inflated when the dialog is shown, so the bar can only be
            // found here; setProgress before show() does nothing.
            mProgressBar = mDialog.findViewById(R.id.progressBar_dialog);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    public void setMapDownloadTask(MapDownloadTask task) {
        this.mMapDownloadTask = task;
    }
}
