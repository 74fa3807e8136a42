package com.dorravel.smartcaddie.view.course;

import com.dorravel.smartcaddie.ormlite.tables.GolfClub;

/**
 * Handed by CourseFragmentActivity to the course lists (nearby, countries, club list, my courses,
 * search): a club chosen in score-input mode, and whether the list of a pager page shows a
 * SmartPin club.
 */
public interface OnSelectGolfCourse {

    /**
     * A club was chosen in score-input (or photo-score) mode.
     */
    void onSelectGolfCourse(GolfClub golfClub);

    /**
     * @param page the pager page of the list: 0 nearby, 1 countries, 2 my courses
     * @param isShow true when that list holds at least one SmartPin club
     */
    void onShowSmartPinInfo(int page, boolean isShow);
}
