/*
 * Shows a full-screen ad banner described by an AdInfo passed in the launching intent, and hides
 * ads the user asked not to see again. showBanner and getShowBannerPendingIntent compare the ad's
 * adSeq with the one stored in PrefConfigurationStore.AdSeq. onCreate reads the AdInfo back under
 * AdInfo.KEY before binding views. Tapping the image opens executeUrl in a Custom Tab and falls
 * back to installUrl when that launch throws. The "no more" text stores the ad's adSeq, so later
 * show calls skip that ad.
 */
package com.dorravel.smartcaddie.ad;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.util.google.CustomTabsHelper;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class BannerActivity extends BaseActivity {

    /**
     * Travels as a Serializable intent extra; the literal key "adinfo" used by both launch methods
     * must stay equal to KEY, which loadData reads.
     */
    public static class  AdInfo implements Serializable{
        private static final long serialVersionUID = -7382270278188847969L;
        public static final String KEY = "adinfo";

        public String imageUrl;
        public String executeUrl;
        public String installUrl;
        public String bgColor;
        public long adSeq;
    }

    private AdInfo mAdInfo;

    /**
     * Example: after the user picks "no more" on ad 5 the store holds 5, so a call with adSeq 5
     * starts nothing while adSeq 6 opens the banner.
     */
    public static void showBanner(Context context, AdInfo info) {

        int adSeq = PrefConfigurationStore.AdSeq.getIntValue(context);
        if (info.adSeq != adSeq) {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra("adinfo", info);
            context.startActivity(intent);
        }
    }

    public static PendingIntent getShowBannerPendingIntent(Context context, AdInfo info) {

        int adSeq = PrefConfigurationStore.AdSeq.getIntValue(context);
        if (info.adSeq != adSeq) {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra("adinfo", info);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same pending
            // intent, with its AdInfo extra replaced by the latest one.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Null when the ad is suppressed, so callers must check the result before using it.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        loadData();
    }

    public void loadData() {
        mAdInfo = (AdInfo)getIntent().getExtras().getSerializable(AdInfo.KEY);
        // With no AdInfo extra the activity closes at once instead of showing an empty banner.
        if (mAdInfo != null) {
            initView();
            return;
        }

        finish();
    }

    public void initView() {

        View layout = findViewById(R.id.banner_background);
        try {
            // A null or unparsable bgColor throws and is ignored, which leaves the layout's own
            // background; a value such as "#1A2B3C" parses.
            int color = Color.parseColor(mAdInfo.bgColor);
            layout.setBackgroundColor(color);
        } catch (Exception ignored) {}
        ImageView imageView = findViewById(R.id.imgview_banner);
        imageView.setOnClickListener(mOnClickListener);
        Picasso.get().load(mAdInfo.imageUrl).into(imageView);
        ((TextViewEx)findViewById(R.id.tv_no_more_show_banner)).setOnClickListener(mOnClickListener);
        ((TextViewEx)findViewById(R.id.tv_close_banner)).setOnClickListener(mOnClickListener);
    }

    public void moveBannerClick() {
        try {
            // An empty or absent executeUrl makes the tap do nothing, and the banner stays open.
            if (mAdInfo.executeUrl == null || mAdInfo.executeUrl.length() == 0) {
                return;
            }

            showChromeIntent();
        } catch (Exception e) {
            e.printStackTrace();
            movePlayStore();
        }
    }

    public void showChromeIntent() {
        String packageName = CustomTabsHelper.getPackageNameToUse(BannerActivity.this);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();

        // The tab is pinned to the helper's browser package only when no installUrl is set;
        // otherwise the system picks the handler for executeUrl.
        if (packageName != null && mAdInfo.installUrl == null) {
            customTabsIntent.intent.setPackage(packageName);
        }

        customTabsIntent.launchUrl(BannerActivity.this, Uri.parse(mAdInfo.executeUrl));
    }

    public void movePlayStore() {
        try {
            Utils.sendToBrowser(this, mAdInfo.installUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.imgview_banner) {
                moveBannerClick();
            } else if (id == R.id.tv_no_more_show_banner) {
                // Storing this adSeq is what makes both launch methods skip this ad afterwards.
                PrefConfigurationStore.AdSeq.set(getApplicationContext(), mAdInfo.adSeq);
                finish();
            } else if (id == R.id.tv_close_banner) {
                finish();
            }
        }
    };
}
