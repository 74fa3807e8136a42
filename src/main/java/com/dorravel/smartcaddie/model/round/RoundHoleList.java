/*
 * Holds one hole of a round: par, score, putting, penalty, bunker, draw and fairway counts, a
 * memo, a map image, and lists of green and tee locations, shot tracking entries, photos and nasmo
 * media.
 */
package com.dorravel.smartcaddie.model.round;

import java.util.ArrayList;

public class RoundHoleList {
	public int bunker;
	public int draw;
	public int fairwayHit;
	public ArrayList<GreenLocationList> greenLocationList;
	public int holeNo;
	public MapImage mapImage;
	public String memo;
	public int par;
	public int penalty;
	public int putting;
	public int roundHoleSeq;
	public int score;
	public ArrayList<ScoreNasmoList> scoreNasmoList;
	public ArrayList<ScorePhotoList> scorePhotoList;
	public ArrayList<ShotTrackingList> shotTrackingList;
	public ArrayList<TeeLocationList> teeLocationList;
}
