package com.dorravel.smartcaddie.view.common;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.DialogNetworkErrorBinding;
import com.dorravel.smartcaddie.util.Utils;

/**
 * Full-screen notice that the network is unavailable (Utils.showNerworkErrorDialog). Retry closes
 * it once a network is connected again; until then it only repeats the message. Back closes it.
 */
public class NetworkErrorDialog extends AppCompatDialog {

    public NetworkErrorDialog(Context context) {
        // The translucent no-title theme makes the dialog fill the screen over the current one.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogNetworkErrorBinding binding = DialogNetworkErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnRetry.setOnClickListener(v -> {
            // Connectivity is checked on each tap; there is no callback, so closing is the only
            // sign the network is back.
            if (Utils.isConnectedInternet(getContext())) {
                dismiss();
            } else {
                FieldYardage.showToast(getContext().getString(R.string.not_available_internet));
            }
        });
    }
}
