/*
 * Holds one numbered photo entry and its image URL.
 */
package com.dorravel.smartcaddie.model.round;

public class ScorePhotoList {
	public int holePhotoSeq;
	public String imageUrl;
}
