/*
 * Stores an image URL for one hole score through ORMLite, keyed by a holePhotoSeq that the caller
 * sets.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoHolePhoto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoHolePhoto.class)
public class HolePhoto extends BaseDaoEnabled<HolePhoto, Long> {

	@DatabaseField(id=true)
	private long holePhotoSeq;
	/**
	 * Must not be null; the parent HoleScore is loaded along with each photo, and HoleScore
	 * reaches its photos back through its scorePhotoList collection.
	 */
	@DatabaseField(canBeNull=false, foreign=true, foreignAutoRefresh=true)
	private HoleScore holeScore;
	@DatabaseField
	private String imageUrl;
	
	public HoleScore getHoleScore() {
		return holeScore;
	}
	public void setHoleScore(HoleScore holeScore) {
		this.holeScore = holeScore;
	}
	public long getHolePhotoSeq() {
		return holePhotoSeq;
	}
	public void setHolePhotoSeq(long holePhotoSeq) {
		this.holePhotoSeq = holePhotoSeq;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
