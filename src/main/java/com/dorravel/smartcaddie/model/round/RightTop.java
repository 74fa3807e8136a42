/*
 * Plain holder of integer altitude, latitude and longitude for the right-top corner.
 */
package com.dorravel.smartcaddie.model.round;

public class RightTop {
	public int altitude;
	public int latitude;
	public int longitude;
}
