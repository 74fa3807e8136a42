package com.dorravel.smartcaddie.view.photoscore.object;

import android.content.Context;

import com.dorravel.smartcaddie.R;

/**
 * Reasons a photo score card comes back from the scoring desk. The card's recallType is a bit
 * mask, and the n-th constant here is bit n, so declaration order and index must stay in step.
 */
public enum RECALL_TYPE {
    /**
     * index is 1 << ordinal. For example, Invalid_Photo2, the fourth constant, is 8, so a
     * recallType of 12 means the card came back for both photos.
     */
    Invalid_Course_Name(1, R.string.photoscore_recall_course_name),
    Invalid_Player_Name(2, R.string.photoscore_recall_player_name),
    Invalid_Photo1(4, R.string.photoscore_recall_photo1),
    Invalid_Photo2(8, R.string.photoscore_recall_photo2),
    Invalid_Score_Count(16, R.string.photoscore_recall_score_count),
    Invalid_Hole_Count(32, R.string.photoscore_recall_hole_count),
    Unreadable_Photo(64, R.string.photoscore_recall_unreadable_photo);

    public final int index;
    private final int messageResId;

    RECALL_TYPE(int index, int messageResId) {
        this.index = index;
        this.messageResId = messageResId;
    }

    public String getMessage(Context context) {
        return context.getString(messageResId);
    }
}
