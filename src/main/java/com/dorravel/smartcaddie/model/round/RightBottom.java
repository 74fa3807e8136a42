/*
 * Plain holder of integer altitude, latitude and longitude for the right-bottom corner.
 */
package com.dorravel.smartcaddie.model.round;

public class RightBottom {
	public int altitude;
	public int latitude;
	public int longitude;
}
