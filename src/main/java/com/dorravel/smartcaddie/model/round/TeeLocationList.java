/*
 * Holds one tee point's altitude, latitude, longitude and elevation as integers.
 */
package com.dorravel.smartcaddie.model.round;

public class TeeLocationList {
	public int altitude;
	public int elevation;
	public int latitude;
	public int longitude;
}
