package com.dorravel.smartcaddie.view.record;

/**
 * Filters of the round record list, shared by the record screens. They outlive the fragments on
 * purpose, so MainActivity and RecordFragment put them back to "ALL" when they are done.
 */
public class RecordConstants {
    // year of the rounds shown, e.g. "2024", or "ALL"
    public static String FILTER_YEAR = "ALL";
    // service the rounds were recorded with, or "ALL"
    public static String FILTER_SERVICE = "ALL";
    // round status, e.g. the completed (18 holes) filter, or "ALL"
    public static String FILTER_STATUS = "ALL";
}
