/*
 * A non-cancelable dialog that asks for a float value within an inclusive range, prefilled with
 * baseValue, and hands the parsed number to an OnHandicapListener when the right button is
 * pressed. A TextWatcher on the input parses the text again on each edit. It toggles the right
 * button between enabled and disabled and switches a status line between the normal message in
 * white and the error message in red. The left button only dismisses. The watcher is attached
 * after the prefill, so the prefilled value itself never goes through the range check.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.subview.EditTextEx;

public class InputNumberFloatDialog extends AppCompatDialog {
    protected Context m_context = null;

    private TextView tvTitle;
    private TextView tvContents;
    private TextView tvBtnLeft;
    private TextView tvBtnRight;
    private TextView tvError;
    private EditTextEx etValue;


    private LinearLayout lBtnLeft;
    private LinearLayout lBtnRight;
    private LinearLayout lTitle;
    private LinearLayout lContents;

    private String title;
    private String contents;
    private String leftBtn;
    private String rightBtn;

    /**
     * Bounds are inclusive: a value equal to minValue or maxValue passes the watcher's check.
     */
    private float   baseValue;
    private float   minValue;
    private float   maxValue;
    /**
     * normalMsg is shown in white while the text is valid, and errorMsg in red otherwise.
     */
    private String  normalMsg;
    private String  errorMsg;

    private boolean isOneButton = false;

    /**
     * Receives the parsed value from the right button; because it is public, a caller can replace
     * it after construction.
     */
    public OnHandicapListener listener;

    /**
     * This theme-only constructor leaves every float field at 0, so only 0 would pass the range
     * check.
     */
    public InputNumberFloatDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.m_context = context;
    }

    public InputNumberFloatDialog(Context context, String title, String contents, float baseValue, float minValue, float maxValue, String normalMsg, String errorMsg, OnHandicapListener onHandicapListener) {
        super(context);
        this.m_context = context;
        this.title = title;
        this.contents = contents;
        this.baseValue = baseValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.normalMsg = normalMsg;
        this.errorMsg = errorMsg;
        this.listener = onHandicapListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_number);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);

        initView();
    }

    private void initView() {
        tvTitle         = (TextView)findViewById(R.id.tvTitle);
        tvContents      = (TextView)findViewById(R.id.tvContents);
        tvBtnLeft       = (TextView)findViewById(R.id.tvBtnLeft);
        tvBtnRight      = (TextView)findViewById(R.id.tvBtnRight);
        tvError         = (TextView)findViewById(R.id.tvError);
        etValue         = (EditTextEx)findViewById(R.id.etValue);

        tvTitle.setText(title);
        tvContents.setText(contents);

        if (title == null || title.length() == 0) {
            lTitle = (LinearLayout)findViewById(R.id.lTitle);
            lTitle.setVisibility(View.GONE);
        }

        // Unlike the other dialogs, an empty body here also hides its row.
        if (contents == null || contents.length() == 0) {
            lContents = (LinearLayout)findViewById(R.id.lContents);
            lContents.setVisibility(View.GONE);
        }

        lBtnLeft    = (LinearLayout)findViewById(R.id.lBtnLeft);
        lBtnRight   = (LinearLayout)findViewById(R.id.lBtnRight);

        if (leftBtn != null) {
            tvBtnLeft.setText(leftBtn);
        }
        if (rightBtn != null) {
            tvBtnRight.setText(rightBtn);
        }

        // The left button reports nothing and only closes the dialog.
        lBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (isOneButton) {
            lBtnLeft.setVisibility(View.GONE);
        }

        lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the current text again instead of reusing the watcher's result, then
                // reports the value and closes the dialog.
                String str = etValue.getText().toString();
                float nValue  = Float.parseFloat(str);
                listener.onSetValue(nValue);
                dismiss();
            }
        });

        tvError.setText(normalMsg);
        tvError.setTextColor(Color.rgb(255, 255, 255));
        // Concatenation gives Float.toString form; for example, a baseValue of 12 is shown as
        // 12.0.
        etValue.setText(""+this.baseValue);
        // Attached after setText, so the prefill does not trigger validation; only later edits do.
        etValue.addTextChangedListener(mDistanceTextWatcher);
    }

    TextWatcher mDistanceTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // A parse failure, including empty text, and an out-of-range value both end in the catch
        // branch; for example, with min 0 and max 10, 10 enables the button while 10.5 or an empty
        // field disables it.
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            String str = text.toString();
            try {
                float value  = Float.parseFloat(str);
                if(value < minValue || value > maxValue ) {
                    // Throwing here sends out-of-range values through the same catch branch as
                    // parse errors, so both cases share one error display.
                    throw new Exception();
                }

                tvError.setText(normalMsg);
                tvError.setTextColor(Color.rgb(255, 255, 255));
                lBtnRight.setEnabled(true);
                tvBtnRight.setEnabled(true);

            } catch(Exception e) {
                tvError.setText(errorMsg);
                tvError.setTextColor(Color.rgb(204,0,0));
                lBtnRight.setEnabled(false);
                tvBtnRight.setEnabled(false);
            }
        }

    };

    /**
     * Callback for the confirmed value, called from the right-button handler just before the
     * dialog dismisses.
     */
    public interface OnHandicapListener {
        public void onSetValue(float value);
    }
}
