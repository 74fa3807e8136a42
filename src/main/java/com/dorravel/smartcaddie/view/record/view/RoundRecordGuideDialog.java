/*
 * Shows a translucent, non-cancelable guide dialog for the round record screen that closes only
 * through its OK button.
 */
package com.dorravel.smartcaddie.view.record.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;

public class RoundRecordGuideDialog extends AppCompatDialog {

	protected Context m_context = null;

	private TextView btnOk;

	public RoundRecordGuideDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.m_context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_round_record);
		// Colour 0 is fully transparent, so only the layout itself is visible over the screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back and outside taps are ignored, which leaves the OK button as the only exit.
		setCancelable(false);

		initView();
	}
		
	private void initView() {
		btnOk = (TextView)findViewById(R.id.btnOk);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
