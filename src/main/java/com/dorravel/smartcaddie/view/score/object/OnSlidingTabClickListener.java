package com.dorravel.smartcaddie.view.score.object;

import com.dorravel.smartcaddie.view.score.view.ScoreSlidingTabLayout;

/**
 * Told when a hole tab of a ScoreSlidingTabLayout is tapped. The position is the pager position
 * of the hole, that is the tab's index plus the strip's start index.
 */
public interface OnSlidingTabClickListener {
    /**
     * For example, tab 2 on a strip that starts at 9 reports 11.
     */
    void OnTabClick(ScoreSlidingTabLayout slidingTabLayout, int position);
}
