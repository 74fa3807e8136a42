/*
 * Groups front, center and back points with an average altitude, an elevation and an image path.
 */
package com.dorravel.smartcaddie.model.round;

public class GreenLocationList {
	public int avgAltitude;
	public Back back;
	public Center center;
	public int elevation;
	public Front front;
	public String imagePath;
}
