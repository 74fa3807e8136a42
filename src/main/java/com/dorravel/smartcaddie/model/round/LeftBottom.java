/*
 * Plain holder of integer altitude, latitude and longitude for the left-bottom corner.
 */
package com.dorravel.smartcaddie.model.round;

public class LeftBottom {
	public int altitude;
	public int latitude;
	public int longitude;
}
