/*
 * Golf club list entry with its names and distance; the yardage date defaults to 0 and the
 * smart-pin flag to false.
 */
package com.dorravel.smartcaddie.api.response;

public class GolfClubListItem {
    public int golfClubSeq;
    public String golfclubNameEng;
    public String golfclubNameLocal;
    public double distance;
    public long yardageModifyDate = 0;
    public boolean isSmartPin = false;
}
