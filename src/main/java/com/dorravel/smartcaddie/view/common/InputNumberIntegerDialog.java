package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.databinding.DialogInputNumberBinding;

/**
 * Dialog for entering one whole number within [minValue, maxValue], the integer twin of
 * InputNumberFloatDialog (same layout): the confirm button is disabled while the text is out of
 * range or not a whole number, and cancel closes without calling the listener.
 */
public class InputNumberIntegerDialog extends AppCompatDialog {

    private final String title;
    private final String contents;
    private final int baseValue;
    private final int minValue;
    private final int maxValue;
    private final String normalMsg;
    private final String errorMsg;

    /**
     * Called with the parsed value when the right button confirms.
     */
    public OnHandicapListener listener;

    private DialogInputNumberBinding binding;

    /**
     * minValue and maxValue are inclusive bounds checked on each edit, for example 0 to 400 accepts
     * 400 and rejects 401.
     */
    public InputNumberIntegerDialog(Context context, String title, String contents, int baseValue, int minValue, int maxValue, String normalMsg, String errorMsg, OnHandicapListener onHandicapListener) {
        super(context);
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
        binding = DialogInputNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and taps outside do not close it; only the two buttons do.
        setCancelable(false);

        initView();
    }

    private void initView() {
        binding.tvTitle.setText(title);
        binding.tvContents.setText(contents);
        // The text is set first and the block is then hidden, so a null or empty title leaves no
        // empty row.
        if (title == null || title.length() == 0) {
            binding.lTitle.setVisibility(View.GONE);
        }
        if (contents == null || contents.length() == 0) {
            binding.lContents.setVisibility(View.GONE);
        }

        // Cancel closes without reading the field, so text that does not parse is never parsed
        // here.
        binding.lBtnLeft.setOnClickListener(v -> dismiss());
        binding.lBtnRight.setOnClickListener(v -> {
            // The watcher keeps this button disabled while the text does not parse.
            int value = Integer.parseInt(binding.etValue.getText().toString());
            // With no listener the value is dropped, but the dialog still closes.
            if (listener != null) {
                listener.onSetValue(value);
            }
            dismiss();
        });

        binding.tvError.setText(normalMsg);
        // The normal message shows in white; the watcher switches to the error message in red
        // (204, 0, 0) and back.
        binding.tvError.setTextColor(Color.rgb(255, 255, 255));
        // Set before the watcher is attached, as in InputNumberFloatDialog, so the start value is
        // taken as it is.
        binding.etValue.setText(String.valueOf(baseValue));
        binding.etValue.setSelection(binding.etValue.getText().length());
        binding.etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                boolean valid;
                try {
                    // Empty text, a lone "-", decimals, spaces and numbers past the int range all
                    // throw here and count as invalid.
                    int value = Integer.parseInt(text.toString());
                    valid = value >= minValue && value <= maxValue;
                } catch (NumberFormatException e) {
                    valid = false;
                }
                binding.tvError.setText(valid ? normalMsg : errorMsg);
                binding.tvError.setTextColor(valid ? Color.rgb(255, 255, 255) : Color.rgb(204, 0, 0));
                // Both the button area and its label are toggled, so the label also shows the
                // disabled state.
                binding.lBtnRight.setEnabled(valid);
                binding.tvBtnRight.setEnabled(valid);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public interface OnHandicapListener {
        void onSetValue(int value);
    }
}
