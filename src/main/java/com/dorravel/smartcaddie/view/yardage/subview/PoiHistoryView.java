/*
 * Label for a past shot on the map. It is bound to a RecordShotHistory through setTag, which also
 * registers it for that record's change events, and it shows text only while selected. The text is
 * the club's short display name when a club is set, otherwise the shot number.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.util.AttributeSet;

import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

public class PoiHistoryView extends TextViewEx implements RecordShotHistory.OnDataChangeListener {

    public PoiHistoryView(Context context) {
        super(context);
    }

    public PoiHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Overloads View.setTag for the record type and refreshes the text at once.
     */
    public void setTag(RecordShotHistory tag) {
        super.setTag(tag);

        tag.setOnDataChangeListener(this);

        this.update();
    }

    public void update() {
        if (this.isSelected()) {
            this.setText(getDisplayText());
        } else {
            this.setText(null);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.update();
    }

    private String getDisplayText() {
        RecordShotHistory item = (RecordShotHistory) this.getTag();
        if (item == null) {
            return "";
        }
        String displayText;
        if (item.getClubId() != 0) {
            displayText = Club.getShotHistoryDisplayName(item.getClubId());
            // Names longer than two characters are cut to their first character, while a
            // two-character name stays whole.
            if (displayText.length() > 2) {
                displayText = displayText.substring(0, 1);
            }
        } else {
            // A club id of 0 means no club is set, so the shot number is shown instead, e.g. 3 for
            // the third shot.
            displayText = String.valueOf(item.getShotNo());
        }
        return displayText;
    }

    @Override
    public void onShotNoChanged(int newValue) {
        this.update();
    }

    @Override
    public void onClubidChanged(int newValue) {
        this.update();
    }
}
