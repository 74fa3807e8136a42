/*
 * Shows a full-screen translucent dialog built from the dialog_permission_info layout, with one
 * button that forwards its click to an optional listener and then closes the dialog. The
 * constructors only store the context and up to two listeners. onCreate inflates the layout,
 * clears the window background, blocks cancelling and wires the handlers through initView.
 * Listeners must therefore be supplied at construction, before show() triggers onCreate.
 */
package com.dorravel.smartcaddie.view.splash;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;

public class PermissionInfoDialog extends AppCompatDialog {

	protected Context m_context;

	private LinearLayout lBtnRight;
	private View.OnClickListener listener;
	private View.OnClickListener cancelListener;

	/**
	 * Rectangle dialog
	 * 
	 * @param context
	 */
	public PermissionInfoDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
	}

	/**
	 * Rectangle dialog
	 * 
	 * @param context
	 * @param listener
	 */
	public PermissionInfoDialog(Context context, View.OnClickListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
		this.listener = listener;
	}

	/**
	 * Rectangle dialog
	 * 
	 * @param context
	 * @param listener
	 * @param cancelListener
	 */
	public PermissionInfoDialog(Context context, View.OnClickListener listener, View.OnClickListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_context = context;
		this.listener = listener;
		this.cancelListener = cancelListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_permission_info);
		// A ColorDrawable of 0 is fully transparent, so no default window frame is drawn and only
		// the layout's own shapes appear.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back presses and outside touches no longer cancel, so the cancel listener below only
		// runs if cancel() is called explicitly.
		setCancelable(false);
		initView();
	}

	private void initView() {
		lBtnRight = (LinearLayout) findViewById(R.id.lBtnRight);

		lBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(v);
				// The dialog closes after the listener runs, whether or not a listener was
				// supplied.
				dismiss();
			}
		});

		this.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismiss();
				// The cancel listener gets a null view because no view triggered the cancel.
				if (cancelListener != null)
					cancelListener.onClick(null);
			}
		});
	}
}
