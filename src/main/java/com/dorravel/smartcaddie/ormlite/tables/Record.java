/*
 * Persists one round played at a golf club through ORMLite, keyed by a database-generated
 * localRecordSeq. golfclubSeq is an ordinary column, so one club can have many records. The record
 * carries sequence numbers, club names, tee name, dates, sync and status flags, and file URLs,
 * with its courses in a lazy RecordCourse collection. createRecordWithMapInfo builds a new,
 * unsaved record from a MapInfo and optional course data. As an ImplGolfclubSeq, a record compares
 * equal under GolfClub and MapInfo equals when the sequence numbers match.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecord;
import com.dorravel.smartcaddie.ormlite.tables.impl.ImplGolfclubSeq;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(daoClass = DaoRecord.class)
public class Record extends BaseDaoEnabled<Record, Long> implements ImplGolfclubSeq {

	/**
	 * Generated by the database on insert; it stays 0 on an instance until that instance is
	 * created.
	 */
	@DatabaseField(generatedId = true)
	private long localRecordSeq;
	@DatabaseField
	private int golfclubSeq;
	@DatabaseField
	private long roundSeq;
	@DatabaseField
	private long roundMemberSeq;
	@DatabaseField
	private String golfclubNameEng;
	@DatabaseField
	private String golfclubNameLocal;
	@DatabaseField
	private String teeName;
	@DatabaseField
	private long modifyDate;
	@DatabaseField
	private long registDate;
	@DatabaseField
	private long roundDate;
	
	@DatabaseField
	private boolean isSynced = false;
	
	/**
	 * Lazy collection of the RecordCourse rows that point at this record, ordered by
	 * localRecordCourseSeq ascending; createRecordWithMapInfo replaces it with a plain ArrayList.
	 */
	@ForeignCollectionField(eager = false, orderColumnName = "localRecordCourseSeq")
	private Collection<RecordCourse> roundCourseList;
	
	/**
	 * New records start at 1 here, not 0.
	 */
	@DatabaseField
	private int distanceToGreen = 1;
	
	/**
	 * Not a database column, so ORMLite neither stores nor reads it.
	 */
	private int isDelete = 0;
	
	@DatabaseField
	private int serviceNo;
	
	@DatabaseField
	private long externalLogSeq;
	
	@DatabaseField
	private boolean isPreview;
	
	@DatabaseField
	private String logFileUrl;
	
	@DatabaseField
	private String resultFileUrl;
	
	@DatabaseField
	private boolean photoScore = false;
	
	@DatabaseField
	private int requestSeq = 0;
	
	@DatabaseField
	private int status = 0;
	
	@DatabaseField
	private int isCustom = 0;
	

	@Override
	public int getGolfclubSeq() {
		return golfclubSeq;
	}

	public void setGolfclubSeq(int golfclubSeq) {
		this.golfclubSeq = golfclubSeq;
	}
	
	public long getLocalRecordSeq() {
		return localRecordSeq;
	}

	public void setLocalRecordSeq(long localRecordSeq) {
		this.localRecordSeq = localRecordSeq;
	}

	public long getRoundSeq() {
		return roundSeq;
	}

	public void setRoundSeq(long roundSeq) {
		this.roundSeq = roundSeq;
	}

	public long getRoundMemberSeq() {
		return roundMemberSeq;
	}

	public void setRoundMemberSeq(long roundMemberSeq) {
		this.roundMemberSeq = roundMemberSeq;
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

	public String getTeeName() {
		return teeName;
	}

	public void setTeeName(String teeName) {
		this.teeName = teeName;
	}

	public long getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public long getRegistDate() {
		return registDate;
	}

	public void setRegistDate(long registDate) {
		this.registDate = registDate;
	}
	public long getRoundDate() {
		return roundDate;
	}

	public void setRoundDate(long roundDate) {
		this.roundDate = roundDate;
	}

	public Collection<RecordCourse> getRoundCourseList() {
		return roundCourseList;
	}

	public void setRoundCourseList(Collection<RecordCourse> roundCourseList) {
		this.roundCourseList = roundCourseList;
	}

	public int getDistanceToGreen() {
		return distanceToGreen;
	}

	public void setDistanceToGreen(int distanceToGreen) {
		this.distanceToGreen = distanceToGreen;
	}

	public boolean isSynced() {
		return isSynced;
	}

	public void setIsSynced(boolean isSynced) {
		this.isSynced = isSynced;
	}

	/**
	 * True only when the field equals 1; any other value, such as 2 or -1, gives false.
	 */
	public boolean isDelete() {
		return this.isDelete==1 ? true : false;
	}
	
	public int getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(int serviceNo) {
		this.serviceNo = serviceNo;
	}
	
	public long getExternalLogSeq(){
		return this.externalLogSeq;
	}
	
	public void setExternalLogSeq(long externalLogSeq){
		this.externalLogSeq = externalLogSeq;
	}

	public boolean isPreview() {
		return isPreview;
	}

	public void setPreview(boolean isPreview) {
		this.isPreview = isPreview;
	}

	public String getLogFileUrl() {
		return logFileUrl;
	}

	public void setLogFileUrl(String logFileUrl) {
		this.logFileUrl = logFileUrl;
	}
	

	public String getResultFileUrl() {
		return resultFileUrl;
	}

	public void setResultFileUrl(String resultFileUrl) {
		this.resultFileUrl = resultFileUrl;
	}

	public boolean isPhotoScore() {
		return photoScore;
	}

	public void setPhotoScore(boolean photoScore) {
		this.photoScore = photoScore;
	}

	public int getRequestSeq() {
		return requestSeq;
	}

	public void setRequestSeq(int requestSeq) {
		this.requestSeq = requestSeq;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsCustom() {
		return isCustom;
	}

	public void setIsCustom(int isCustom) {
		this.isCustom = isCustom;
	}

	/**
	 * Builds an unsaved record for a club. mapInfo must be non-null because its getters are called
	 * at once, while courseInfos may be omitted.
	 */
	public static Record createRecordWithMapInfo( MapInfo mapInfo, YardageInfo.CourseInfo... courseInfos ){
		
		Record record = new Record();
		record.setGolfclubSeq(mapInfo.getGolfclubSeq());
		record.setGolfclubNameEng(mapInfo.getGolfclubNameEng());
		record.setGolfclubNameLocal(mapInfo.getGolfclubNameLocal());
		// Truncates the current time to a whole minute by integer division; e.g. 125,999 ms
		// becomes 2 minutes, then 120,000 ms.
		record.setRoundDate( System.currentTimeMillis() / (60 * 1000) * (60 * 1000) );
		
		
		// With a null or empty courseInfos, roundCourseList stays null rather than becoming an
		// empty list.
		if( courseInfos != null && courseInfos.length > 0 ){
			record.setRoundCourseList(new ArrayList<RecordCourse>());
			
			for(YardageInfo.CourseInfo courseInfo : courseInfos){
				// Null entries are skipped, so the list can be shorter than the arguments; each
				// other entry becomes a RecordCourse through
				// RecordCourse.createRecordCourseWithCourseInfo.
				if( courseInfo != null )
					record.getRoundCourseList().add( RecordCourse.createRecordCourseWithCourseInfo( courseInfo ));			
			}
		}
		
		return record;
	}
	
	
	@Override
	public String toString() {
		// Lists every field, including isDelete, which is not a column, and the course collection;
		// photoScore, requestSeq, status and isCustom appear in single quotes even though they are
		// not strings.
		return "Record{" +
				"localRecordSeq=" + localRecordSeq +
				", golfclubSeq=" + golfclubSeq +
				", roundSeq=" + roundSeq +
				", roundMemberSeq=" + roundMemberSeq +
				", golfclubNameEng='" + golfclubNameEng + '\'' +
				", golfclubNameLocal='" + golfclubNameLocal + '\'' +
				", teeName='" + teeName + '\'' +
				", modifyDate=" + modifyDate +
				", registDate=" + registDate +
				", roundDate=" + roundDate +
				", isSynced=" + isSynced +
				", roundCourseList=" + roundCourseList +
				", distanceToGreen=" + distanceToGreen +
				", isDelete=" + isDelete +
				", serviceNo=" + serviceNo +
				", externalLogSeq=" + externalLogSeq +
				", isPreview=" + isPreview +
				", logFileUrl='" + logFileUrl + '\'' +
				", resultFileUrl='" + resultFileUrl + '\'' +
				", photoScore='" + photoScore + '\'' +
				", requestSeq='" + requestSeq + '\'' +
				", status='" + status + '\'' +
				", isCustom='" + isCustom + '\'' +
				'}';
	}
}
