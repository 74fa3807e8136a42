/*
 * Hosts the round-setting fragment for the golf club sequence carried by the starting intent, and
 * supplies the location request used by the GPS base activity.
 */
package com.dorravel.smartcaddie.view.roundsetting;

import android.content.Intent;
import android.os.Bundle;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.course.fragment.RoundSettingFragment;
import com.dorravel.smartcaddie.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationRequest;

/**
 * Activity container for RoundSettingFragment.
 */

public class RoundSettingFragmentActivity extends GpsBaseActivity  {

    private int golfclubSeq = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        Intent mIntent = getIntent();
        // The value is -1 when the intent has no such extra, and it is handed to the fragment
        // unchanged.
        golfclubSeq = mIntent.getIntExtra("golfclubSeq", -1);
        initFragment();
    }

    public void initFragment() {
        RoundSettingFragment.invoke(this, R.id.content, golfclubSeq);
    }

    /**
     * Asks for high-accuracy updates every 5000 ms, and never faster than every 3000 ms.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return mLocationRequest;
    }

}
