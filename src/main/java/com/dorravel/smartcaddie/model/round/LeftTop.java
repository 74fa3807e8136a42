/*
 * Plain holder of integer altitude, latitude and longitude for the left-top corner.
 */
package com.dorravel.smartcaddie.model.round;

public class LeftTop {
	public int altitude;
	public int latitude;
	public int longitude;
}
