/*
 * Holds four corner points, each with integer altitude, latitude and longitude.
 */
package com.dorravel.smartcaddie.model.round;

public class ImageCoordinate {
	public LeftBottom leftBottom;
	public LeftTop leftTop;
	public RightBottom rightBottom;
	public RightTop rightTop;
}
