/*
 * Groups a course's English and local names, hole count and sequence number with its list of
 * holes.
 */
package com.dorravel.smartcaddie.model.round;

import java.util.ArrayList;

public class RoundCourseList {
	public int courseHoleCnt;
	public String courseNameEng;
	public String courseNameLocal;
	public int golfCourseSeq;
	public ArrayList<RoundHoleList> roundHoleList;
}
