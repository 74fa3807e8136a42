/*
 * Dialog base that opens on a translucent, title-less theme, keeps the screen on while it is
 * showing, and shows short toasts through one reused Toast, so a new message replaces the current
 * toast's text instead of stacking another toast.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.util.Logger;

public class BaseDialog extends AppCompatDialog {
    private static final String TAG = "BaseDialog";

    /**
     * Kept for subclasses and used as the context for toasts.
     */
    protected Context m_context;

    private Toast m_toast = null;
    
    public BaseDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        m_context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is set on this dialog's own window, so it holds only while the dialog is
        // showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    
    public void toast(String msg) {
        try {
            // The Toast is made on the first call and reused after that; any exception is logged
            // and swallowed.
            if (m_toast == null)
                m_toast = Toast.makeText(m_context, msg, Toast.LENGTH_SHORT);
            else
                m_toast.setText(msg);
            m_toast.show();
        } catch (Exception e) {
            Logger.e(TAG, "toast exception", e);
        }
    }

    public void toast(int stringResId) {
        try {
            if (m_toast == null)
                m_toast = Toast.makeText(m_context, stringResId, Toast.LENGTH_SHORT);
            else
                m_toast.setText(stringResId);
            m_toast.show();
        } catch (Exception e) {
            Logger.e(TAG, "toast exception", e);
        }
    }
}
