/*
 * Plain holder of public integer altitude, latitude and longitude values, with no behaviour.
 */
package com.dorravel.smartcaddie.model.round;

public class Back {
	public int altitude;
	public int latitude;
	public int longitude;
}
