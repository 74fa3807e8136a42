/*
 * A non-cancelable two-button confirmation on the dialog_delete_account layout. Each button's text
 * view takes the click, runs the listener passed for that button and then dismisses the dialog,
 * and initView wires this after onCreate inflates the layout.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;

public class DeleteAccountDialog extends AppCompatDialog {
    protected Context m_context;

    private TextView tvBtnLeft;
    private TextView tvBtnRight;

    private View.OnClickListener leftListener;      //왼쪽 버튼 클릭 이벤트 핸들러
    private View.OnClickListener rightListener;     //오른쪽 버튼 클릭 이벤트 핸들러

    /**
     * This theme-only constructor leaves both listeners null, so both buttons only close the
     * dialog.
     */
    public DeleteAccountDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
    }

    /**
     * A null listener is skipped, and its button then only closes the dialog.
     */
    public DeleteAccountDialog(Context context, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        this.m_context = context;

        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_account);

        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key and outside touches are ignored, so the dialog only closes through the
        // buttons or the caller.
        setCancelable(false);

        initView();
    }

    private void initView() {
        tvBtnLeft       = (TextView)findViewById(R.id.tvBtnLeft);
        tvBtnRight      = (TextView)findViewById(R.id.tvBtnRight);

        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss always follows the listener, so the listener runs while the dialog is
                // still showing and does not need to close it.
                if (leftListener != null) leftListener.onClick(view);
                dismiss();
            }
        });

        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) rightListener.onClick(view);
                dismiss();
            }
        });
    }
}
