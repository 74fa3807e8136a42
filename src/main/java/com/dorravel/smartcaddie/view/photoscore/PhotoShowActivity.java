/*
 * Shows one image full screen. The image location arrives as the "imgUri" intent extra, Picasso
 * loads it into the ImageView, and the button closes the screen.
 */
package com.dorravel.smartcaddie.view.photoscore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.squareup.picasso.Picasso;


public class PhotoShowActivity extends BaseActivity {

    private static final String TAG = PhotoShowActivity.class.getSimpleName();

    private String imgUri;

    private ImageView ivPhotoScore;

    private ImageButton btnPhotoScoreDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);

        imgUri = getIntent().getStringExtra("imgUri");
        ivPhotoScore = (ImageView)findViewById(R.id.ivPhotoScore);

        // Picasso fetches and decodes the image off the main thread and sets it on the view when
        // it is ready, so onCreate does not wait for the load.
        Picasso.get()
                .load(imgUri)
                .into(ivPhotoScore);

        btnPhotoScoreDelete = (ImageButton)findViewById(R.id.btnPhotoScoreDelete);

        btnPhotoScoreDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; nothing here deletes the image or returns a result to
                // the caller.
                finish();
            }
        });

    }
}
