/*
 * Persists a golf club's map data through ORMLite: club id and names, a map zip file path, a local
 * map path and the yardage modification date, keyed by a caller-supplied golfclubSeq. Several
 * fields are public, so they can be set directly as well as through the setters. Equality follows
 * golfclubSeq the same way GolfClub's does, and Record.createRecordWithMapInfo copies its id and
 * names into a new round record.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoMapInfo;
import com.dorravel.smartcaddie.ormlite.tables.impl.ImplGolfclubSeq;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoMapInfo.class)
public class MapInfo extends BaseDaoEnabled<MapInfo, Integer> implements ImplGolfclubSeq{

	/**
	 * Primary key supplied by code rather than generated by the database.
	 */
	@DatabaseField(id=true)
	public int golfclubSeq;
	@DatabaseField
	private String countryCode;
	@DatabaseField
	private String golfclubNameEng;
	@DatabaseField
	private String golfclubNameLocal;

	@DatabaseField
	public String mapZipFilePath;
	@DatabaseField
	public String localMapPath;
	
	@DatabaseField
	public long yardageModifyDate;
	
	
	@Override
	public int getGolfclubSeq() {
		return golfclubSeq;
	}

	public void setGolfclubSeq(int golfclubSeq) {
		this.golfclubSeq = golfclubSeq;
	}
	
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getGolfclubNameEng() {
		return golfclubNameEng;
	}

	public void setGolfclubNameEng(String golfclubNameEng) {
		this.golfclubNameEng = golfclubNameEng;
	}

	public String getGolfclubNameLocal() {
		return golfclubNameLocal;
	}

	public void setGolfclubNameLocal(String golfclubNameLocal) {
		this.golfclubNameLocal = golfclubNameLocal;
	}
	
	public String getMapZipFilePath() {
		return mapZipFilePath;
	}

	public void setMapZipFilePath(String mapZipFilePath) {
		this.mapZipFilePath = mapZipFilePath;
	}
	
	public long getYardageModifyDate() {
		return yardageModifyDate;
	}

	public void setYardageModifyDate(long yardageModifyDate) {
		this.yardageModifyDate = yardageModifyDate;
	}

	public String getLocalMapPath() {
		return localMapPath;
	}

	public void setLocalMapPath(String localMapPath) {
		this.localMapPath = localMapPath;
	}
	
	@Override
	public boolean equals(Object o) {
		
		// Matches any ImplGolfclubSeq or Integer with the same sequence number; anything else,
		// null included, gives false.
		if( o instanceof ImplGolfclubSeq ){
			return this.golfclubSeq != ((ImplGolfclubSeq)o).getGolfclubSeq() ? false : true;
		}else if( o instanceof Integer ) {
			return this.golfclubSeq != ((Integer)o).intValue() ? false : true;
		}else{
			return false;
		}
		
	}
}
