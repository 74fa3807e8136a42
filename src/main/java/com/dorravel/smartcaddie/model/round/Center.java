/*
 * Plain holder of integer altitude, latitude and longitude for the center point.
 */
package com.dorravel.smartcaddie.model.round;

public class Center {
	public int altitude;
	public int latitude;
	public int longitude;
}
