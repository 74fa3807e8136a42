/*
 * A loading dialog with a transparent window, a moving image and an optional message. Its
 * constructor is private, so it is built only through the two factories. getLoadingDialog makes a
 * dialog that can't be cancelled. getMsgLoadingProgress shows the message and keeps it as the
 * prefix for setPercent. The animation starts at construction, restarts on show and is cancelled
 * on dismiss.
 */
package com.dorravel.smartcaddie.view.main.subview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorravel.smartcaddie.R;

public class WebLoadingDialog extends Dialog {
	private Animation mAnimation;
	private ImageView mImageView;
	private TextViewEx mTvMessage;
	private String msg;
	
	public static WebLoadingDialog getMsgLoadingProgress(Context context, String msg) {
		WebLoadingDialog dialog = new WebLoadingDialog(context);
		// A null or empty message leaves the message view as the layout defines it.
		if(msg !=null && msg.length() > 0){
			dialog.mTvMessage.setVisibility(View.VISIBLE);
			dialog.mTvMessage.setText(msg);
			dialog.msg = msg;
		}
		return dialog;	
	}
	
	public static WebLoadingDialog getLoadingDialog(Context context) {
		WebLoadingDialog dialog = new WebLoadingDialog(context);
		dialog.setCancelable(false);
		return dialog;	
	}

	private WebLoadingDialog(Context context) {
	    super(context);
	    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    setContentView(R.layout.web_loading_dialog);
	    mImageView =  ((ImageView) findViewById(R.id.imgview_loading_progress));
	    mAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_updown);
	    mImageView.startAnimation(mAnimation);
	    mTvMessage = (TextViewEx) findViewById(R.id.tv_loading);
	}


	@Override
	public void show() {
	    super.show();
	    if (mAnimation != null) {
	    	mAnimation.start();
	    }
	}

	@Override
	public void dismiss() {
	    super.dismiss();
	    if (mAnimation != null) {
	    	mAnimation.cancel();
	    }
	}
	
	public void setPercent(int percent){
		
		// With a message of "Loading " and a percent of 40, the text becomes "Loading 40%".
		mTvMessage.setText(msg + percent+"%");
		
	}
}
