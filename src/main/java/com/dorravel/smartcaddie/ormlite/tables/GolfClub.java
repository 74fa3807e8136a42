/*
 * Persists a golf club row through ORMLite, keyed by a golfclubSeq that the caller supplies rather
 * than the database generating it. The DAO named in the table annotation handles storage, and
 * BaseDaoEnabled lets an instance obtained through that DAO call create, update or refresh on
 * itself. The club's courses and tees are reached through lazy foreign collections. Identity
 * follows golfclubSeq alone: hashCode returns it, and equals compares it against any
 * ImplGolfclubSeq or an Integer, so a MapInfo or Record with the same number also matches.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.ormlite.dao.DaoGolfClub;
import com.dorravel.smartcaddie.ormlite.tables.impl.ImplGolfclubSeq;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(daoClass = DaoGolfClub.class)
public class GolfClub extends BaseDaoEnabled<GolfClub, Integer> implements ImplGolfclubSeq {

	/**
	 * Primary key set by code, so two instances with the same value refer to the same row.
	 */
	@DatabaseField(id=true)
	private int golfclubSeq;
	@DatabaseField
	private String countryCode;
	@DatabaseField
	private String golfclubNameEng;
	@DatabaseField
	private String golfclubNameLocal;
	@DatabaseField
	private String stateEng;
	@DatabaseField
	private double locationX;
	@DatabaseField
	private double locationY;
	@DatabaseField
	private long registDate;
	@DatabaseField
	private long modifyDate;
	/**
	 * Starts at 0, as do status and yardageStatus, so a new club that never has them set stores 0.
	 */
	@DatabaseField
	private long yardageModifyDate = 0;
	@DatabaseField
	private String cityEng;
	@DatabaseField
	private int status = 0;
	@DatabaseField
	private int yardageStatus = 0;
	
	/**
	 * Not a database column, so ORMLite neither stores nor loads it; it holds whatever object a
	 * caller attaches to this instance.
	 */
	@RequestClient.GsonIgnore
	private Object tag;
	
	/**
	 * Lazy collection: it is not filled when the club loads but queries the Course rows that point
	 * to this club when used, sorted by courseNameEng in descending order.
	 */
	@ForeignCollectionField(eager = false, orderAscending=false, orderColumnName = "courseNameEng")
	private Collection<Course> courseList;
	
	/**
	 * Lazy like courseList, but ordered by teeName ascending, the default direction.
	 */
	@ForeignCollectionField(eager = false, orderColumnName = "teeName")
	private Collection<Tee> teeList;
	
	@DatabaseField
	private boolean isSmartPin = false;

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

	public String getStateEng() {
		return stateEng;
	}

	public void setStateEng(String stateEng) {
		this.stateEng = stateEng;
	}

	public double getLocationX() {
		return locationX;
	}

	public void setLocationX(double locationX) {
		this.locationX = locationX;
	}

	public double getLocationY() {
		return locationY;
	}

	public void setLocationY(double locationY) {
		this.locationY = locationY;
	}

	public long getRegistDate() {
		return registDate;
	}

	public void setRegistDate(long registDate) {
		this.registDate = registDate;
	}

	public long getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public long getYardageModifyDate() {
		return yardageModifyDate;
	}

	public void setYardageModifyDate(long yardageModifyDate) {
		this.yardageModifyDate = yardageModifyDate;
	}
	
	public String getCityEng() {
		return cityEng;
	}

	public void setCityEng(String cityEng) {
		this.cityEng = cityEng;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getYardageStatus() {
		return yardageStatus;
	}

	public void setYardageStatus(int yardageStatus) {
		this.yardageStatus = yardageStatus;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Collection<Course> getCourseList() {
		return courseList;
	}

	public void setCourseList(Collection<Course> courseList) {
		this.courseList = courseList;
	}

	public Collection<Tee> getTeeList() {
		return teeList;
	}

	public void setTeeList(Collection<Tee> teeList) {
		this.teeList = teeList;
	}
	
	public void setSmartPin(boolean isSmartPin) {
		this.isSmartPin = isSmartPin;
	}
	
	public boolean isSmartPin() {
		return this.isSmartPin;
	}

	@Override
	public int hashCode() {
		return golfclubSeq;
	}

	@Override
	public boolean equals(Object o) {
		
		// Compares by sequence number alone; e.g. a club with seq 42 equals a MapInfo or Record
		// with seq 42 and also Integer 42, while any other argument, null included, gives false.
		if( o instanceof ImplGolfclubSeq ){
			return this.golfclubSeq != ((ImplGolfclubSeq)o).getGolfclubSeq() ? false : true;
		}else if( o instanceof Integer ) {
			return this.golfclubSeq != ((Integer)o).intValue() ? false : true;
		}else{
			return false;
		}
		
	}
}
