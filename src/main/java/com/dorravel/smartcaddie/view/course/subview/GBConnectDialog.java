/*
 * Shows a dialog built from its view binding in onCreate, with a transparent window background,
 * and dismisses it when either of its two buttons is tapped.
 */
package com.dorravel.smartcaddie.view.course.subview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.databinding.DialogGbconnectBinding;

/**
 * Information dialog of the round setting screen's GB connect row (layout dialog_gbconnect).
 * Either button closes it.
 */
public class GBConnectDialog extends AppCompatDialog {

    private DialogGbconnectBinding binding;

    public GBConnectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogGbconnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ColorDrawable(0) is fully transparent, so only the layout's own shapes show, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // One shared listener; neither button does anything but close the dialog.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        binding.lBtnLeft.setOnClickListener(closeListener);
        binding.lBtnRight.setOnClickListener(closeListener);
    }
}
