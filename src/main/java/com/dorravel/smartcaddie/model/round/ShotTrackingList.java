/*
 * Records one shot: club id, name and loft, shot number, integer x, y, z location, plus
 * encLocationX and encLocationY strings.
 */
package com.dorravel.smartcaddie.model.round;

public class ShotTrackingList {
	public int clubId;
	public String clubName;
	public String encLocationX;
	public String encLocationY;
	public int locationX;
	public int locationY;
	public int locationZ;
	public int loft;
	public int shotNo;
}
