/*
 * Holds one numbered nasmo entry with an image URL and a movie URL.
 */
package com.dorravel.smartcaddie.model.round;

public class ScoreNasmoList {
	public int holeNasmoSeq;
	public String imageUrl;
	public String movieUrl;
}
