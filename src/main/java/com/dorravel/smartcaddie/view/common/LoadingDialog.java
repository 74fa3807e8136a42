/*
 * Both factories go through the private constructor, which inflates the layout on a transparent
 * window and finds the views at once, so callers can change them before show. show and dismiss
 * pair the window with starting and stopping the frame animation. setPercent rewrites the message
 * line from the text kept in msg.
 */
package com.dorravel.smartcaddie.view.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;

/**
 * Progress dialog of the syncs and of FieldYardage.showProgressDialog: a looping frame animation
 * and a message line; built only through the static factories.
 */
public class LoadingDialog extends Dialog {
    private AnimationDrawable mAnimationDrawable;
    private ImageView mImageView;
    private TextView mTvMessage;
    private String msg;

    /**
     * The message line appears only for a non-empty msg, which is also kept for setPercent; this
     * dialog is left cancelable.
     */
    public static LoadingDialog getMsgLoadingProgress(Context context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context);
        if (msg != null && msg.length() > 0) {
            dialog.mTvMessage.setVisibility(View.VISIBLE);
            dialog.mTvMessage.setText(msg);
            dialog.msg = msg;
        }
        return dialog;
    }

    /**
     * No message, and back cannot close it, so the caller has to dismiss it.
     */
    public static LoadingDialog getLoadingDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(false);
        return dialog;
    }

    private LoadingDialog(Context context) {
        super(context, R.style.LoadiDialogTheme);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.loading_dialog);
        this.mImageView = (ImageView) findViewById(R.id.imgview_loading_progress);
        this.mAnimationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.location_loading_progress);
        this.mImageView.setImageDrawable(this.mAnimationDrawable);
        this.mTvMessage = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * The animation starts only after the window is up.
     */
    public void show() {
        super.show();
        if (this.mAnimationDrawable != null) {
            this.mAnimationDrawable.start();
        }
    }

    public void dismiss() {
        super.dismiss();
        if (this.mAnimationDrawable != null) {
            this.mAnimationDrawable.stop();
        }
    }

    /**
     * Replaces the line with msg followed by the number and a percent sign: msg "Sync " and 40
     * give "Sync 40%".
     */
    public void setPercent(int percent) {
        mTvMessage.setText(msg + percent + "%");
    }
}
