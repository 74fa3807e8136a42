/*
 * Records one hole's result within a scorecard: par, strokes, putts and other per-hole counts,
 * plus a memo and photo and nasmo entries in lazy collections. The stroke and putting setters keep
 * putts below strokes and neither value negative, and the score methods convert between strokes
 * and strokes relative to par. Because of this, par must be set before setScore, and stroke before
 * putting.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoHoleScore;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(daoClass = DaoHoleScore.class)
public class HoleScore extends BaseDaoEnabled<HoleScore, Long> {

	/**
	 * Assigned by the database on insert, so it stays 0 on a new object until it is created.
	 */
	@DatabaseField(generatedId = true)
	private long localHoleScoreSeq;
	@DatabaseField(canBeNull=false, foreign=true, foreignAutoRefresh=true)
	private Scorecard scorecard;
	@DatabaseField
	private int holeNo;
	@DatabaseField
	private int par;
	@DatabaseField
	private int bunker;
	@DatabaseField
	private int draw;
	@DatabaseField
	private int fairwayHit;
	@DatabaseField
	private int penalty;
	@DatabaseField
	private int putting;
	/**
	 * Gson reads and writes this field under the JSON name "score" and fills it directly, not
	 * through setStroke, so values arriving that way are not clamped.
	 */
	@SerializedName("score")
	@DatabaseField
	private int stroke;
	@DatabaseField
	private String memo;
	
	@ForeignCollectionField(eager = false)
	private Collection<HolePhoto> scorePhotoList;

	@ForeignCollectionField(eager = false)
	private Collection<ScoreCardNasmo> scoreNasmoList;

	public Scorecard getScorecard() {
		return scorecard;
	}
	public void setScorecard(Scorecard scorecard) {
		this.scorecard = scorecard;
	}
	public long getLocalHoleScoreSeq() {
		return localHoleScoreSeq;
	}
	public void setLocalHoleScoreSeq(long localHoleScoreSeq) {
		this.localHoleScoreSeq = localHoleScoreSeq;
	}
	public int getHoleNo() {
		return holeNo;
	}
	public void setHoleNo(int holeNo) {
		this.holeNo = holeNo;
	}
	public int getPar() {
		return par;
	}
	public void setPar(int par) {
		this.par = par;
	}
	public int getBunker() {
		return bunker;
	}
	public void setBunker(int bunker) {
		this.bunker = bunker;
	}
	public int getDraw() {
		return draw;
	}
	public void setDraw(int draw) {
		this.draw = draw;
	}
	public int getFairwayHit() {
		return fairwayHit;
	}
	public void setFairwayHit(int fairwayHit) {
		this.fairwayHit = fairwayHit;
	}
	public int getPenalty() {
		return penalty;
	}
	public void setPenalty(int penalty) {
		this.penalty = penalty;
	}
	public int getPutting() {
		return putting;
	}
	public void setPutting(int putting) {
		this.putting = putting;
		// Putts are capped at one below strokes and then floored at 0; e.g. stroke 5 with putting
		// 7 gives 4, and stroke 0 with putting 2 gives -1, then 0.
		if( this.putting >= this.getStroke() ){
			this.putting = this.getStroke() - 1;
		}
		
		if( this.putting <= 0 ){
			this.putting = 0;
		}
	}
	public int getStroke() {
		return stroke;
	}
	public void setStroke(int stroke) {
		this.stroke = stroke;
		if( stroke < 0 ){
			this.stroke = 0;
		}
		
		// Re-clamps the putts already stored when strokes shrink; e.g. putting 3 followed by
		// stroke 2 calls setPutting(1).
		if( this.getPutting() >= this.stroke ){
			setPutting(this.stroke-1);
		}
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public Collection<HolePhoto> getScorePhotoList() {
		return scorePhotoList;
	}
	public void setScorePhotoList(Collection<HolePhoto> scorePhotoList) {
		this.scorePhotoList = scorePhotoList;
	}
	
	/**
	 * Strokes relative to par; par 4 and stroke 6 return 2.
	 */
	public int getScore(){
		return getStroke() - this.par;
	}
	
	public void setScore(int score){
		// Inverse of getScore through setStroke, so clamping applies; with par 4, a score of -5
		// gives stroke -1, which is stored as 0.
		setStroke(this.par + score);
	}
	
	public void setScoreNasmoList(Collection<ScoreCardNasmo> scoreNasmoList) {
		this.scoreNasmoList = scoreNasmoList;
	}
	
	public Collection<ScoreCardNasmo> getScoreNasmoList(){
		return this.scoreNasmoList;
	}

	
}
