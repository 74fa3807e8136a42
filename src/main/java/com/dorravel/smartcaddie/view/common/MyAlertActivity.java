package com.dorravel.smartcaddie.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.ActivityMyAlertBinding;

/**
 * Dialog-themed activity (layout activity_my_alert) that MapDownloadManager starts from its
 * service, with no activity of its own, when a map download failed or was cancelled: it asks the
 * user to restart the app. The left button closes it; the right one starts the app again from its
 * launch screen on a new task.
 */
public class MyAlertActivity extends AppCompatActivity {

    private ActivityMyAlertBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Taps outside the dialog window do not finish it; only the buttons and back do.
        setFinishOnTouchOutside(false);

        binding.tvTitle.setText(R.string.app_name);
        binding.tvContents.setText(R.string.map_download_restart_message);
        // The alert layout's highlight line and check zone have no use in this message.
        binding.tvHighlightTxt.setVisibility(View.GONE);
        binding.lCheckZone.setVisibility(View.GONE);
        binding.tvBtnLeft.setText(R.string.popup_cancel);
        binding.tvBtnRight.setText(R.string.map_download_restart);

        binding.lBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.lBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartApp();
            }
        });
    }

    private void restartApp() {
        // This is null when the package has no launcher activity; the alert then just closes.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            // CLEAR_TASK with NEW_TASK removes the task's old activities, so the app starts over
            // from its launch screen.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
        }
        finish();
    }
}
