/*
 * Plain holder of integer altitude, latitude and longitude for the front point.
 */
package com.dorravel.smartcaddie.model.round;

public class Front {
	public int altitude;
	public int latitude;
	public int longitude;
}
