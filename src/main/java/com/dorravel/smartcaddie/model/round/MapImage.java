/*
 * Pairs an image path with the four corner coordinates of that image.
 */
package com.dorravel.smartcaddie.model.round;

public class MapImage {
	public ImageCoordinate imageCoordinate;
	public String imagePath;
}
