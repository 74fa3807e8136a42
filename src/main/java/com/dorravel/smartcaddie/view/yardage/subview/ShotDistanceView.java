/*
 * Shows one shot's distance and the club used for it as a row of two labels. The labels are looked
 * up in onFinishInflate, so the setters only work on an inflated instance. As a RecordShotHistory
 * listener, it redraws the club label whenever the shot's club id changes.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public class ShotDistanceView extends LinearLayout implements RecordShotHistory.OnDataChangeListener {

    TextViewEx distance;
    TextViewEx club;

    public ShotDistanceView(Context context) {
        super(context);
    }

    public ShotDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShotDistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        club = (TextViewEx) findViewById(R.id.club);
        distance = (TextViewEx) findViewById(R.id.distance);
    }

    public void setDistanceText(String text) {
        distance.setText(text);
    }

    public void setClubName(int nClubId) {    updateClubName(nClubId); }

    public void setClubName(String name) {    updateClubName(name); }

    /**
     * Typed overload that stores the shot record as the view tag.
     */
    public void setTag(RecordShotHistory rsh) { super.setTag(rsh); }

    /**
     * A null or empty name leaves the label hidden.
     */
    public void updateClubName(String name) {
        club.setVisibility(GONE);
        if (!TextUtils.isEmpty(name)) {
            String clubName = name;
            club.setText(clubName);
            club.setVisibility(VISIBLE);
        }
    }

    public void updateClubName(int clubId) {
        club.setVisibility(GONE);
        String clubName = getClubName(clubId);
        if (clubName != null ) {
            club.setText(clubName);
            club.setVisibility(VISIBLE);
        }
    }

    /**
     * A club id of 0 means no club and gives null, which hides the label; a display name longer
     * than two characters is cut to its first character.
     */
    private String getClubName(int clubId) {
        String clubName = null;
        if (clubId != 0) {
            clubName = Club.getShotHistoryDisplayName(clubId);
            if (clubName.length() > 2) {
                clubName = clubName.substring(0, 1);
            }
        }
        return clubName;
    }

    /**
     * A change of shot number does not affect this view.
     */
    @Override
    public void onShotNoChanged(int index) {
    }

    /**
     * 클럽타입이 변경되었을 때, 클럽표시를 변경해준다.
     */
    @Override
    public void onClubidChanged(int clubId) {
        updateClubName(clubId);
    }
}
