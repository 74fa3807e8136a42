/*
 * onCreate inflates the binding, makes the window background transparent and wires the close
 * button to dismiss; nothing else on the dialog is set.
 */
package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.databinding.DialogSmartpinBinding;

/**
 * Explains the SmartPin mark of the course lists (layout dialog_smartpin); the close button
 * dismisses it.
 */
public class SmartpinDialog extends AppCompatDialog {

    /**
     * Assigned in onCreate, so it is null until the dialog is first created.
     */
    private DialogSmartpinBinding binding;

    public SmartpinDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSmartpinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A zero colour is fully transparent, leaving only the layout's own drawing.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
