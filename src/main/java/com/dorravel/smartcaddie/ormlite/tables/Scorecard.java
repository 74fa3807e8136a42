/*
 * Maps one stored scorecard row through ORMLite. It records which round and round member the card
 * belongs to, copies the golf club, in/out course and tee names in English and local form, and
 * keeps status, sync flags and timestamps. Extending BaseDaoEnabled lets an instance run its own
 * create, update or refresh once a DAO is attached. Per-hole scores hang off the card as a lazily
 * loaded foreign collection of HoleScore rows ordered by holeNo, so they are read from the
 * database only when iterated. Two derived checks, for a half card and for a distinct local club
 * name, read only the stored name fields.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoScorecard;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * The daoClass attribute makes ORMLite's DaoManager create a DaoScorecard, rather than a generic
 * DAO, for this table.
 */
@DatabaseTable(daoClass = DaoScorecard.class)
public class Scorecard extends BaseDaoEnabled<Scorecard, Long>
{

    /**
     * The database assigns this value on insert; it holds 0 on an object that has not been created
     * yet, and it is the id that the Long type in BaseDaoEnabled refers to.
     */
    @DatabaseField(generatedId = true)
    private long localScorecardSeq;

    @DatabaseField
    private long roundSeq;

    @DatabaseField
    private long roundMemberSeq;

    @DatabaseField
    private int golfclubSeq;

    @DatabaseField
    private String golfclubNameEng;

    @DatabaseField
    private String golfclubNameLocal;

    @DatabaseField
    private String inCourseNameEng;

    @DatabaseField
    private String inCourseNameLocal;

    @DatabaseField
    private int inCourseHoleCnt;

    @DatabaseField
    private String outCourseNameEng;

    @DatabaseField
    private String outCourseNameLocal;

    @DatabaseField
    private String teeName;

    /**
     * Starts at -1 on a newly constructed card; a row loaded from the database overwrites it with
     * the stored value.
     */
    @DatabaseField
    private int status = -1;

    /**
     * New cards start unsynced; setIsSynced changes the persisted value.
     */
    @DatabaseField
    private boolean isSynced = false;

    /**
     * Defaults to false; ORMLite fills it from the stored column on load, and isHasPartner only
     * reads it.
     */
    @DatabaseField
    private boolean hasPartner = false;
    public boolean isHasPartner() {
        return hasPartner;
    }

    /** 이미지 스코어카드 인식한것인지 */
    @DatabaseField
    private boolean photoScore;

    /** 요청 인덱스 */
    @DatabaseField
    private int requestSeq;

    /**
     * 스코어 수정 날짜를 저장
     */
    @DatabaseField
    private long modifyDate;

    @DatabaseField
    private long registDate;

    @DatabaseField
    private long roundDate;

    /**
     * Has no DatabaseField annotation, so ORMLite neither writes nor reads it; isDelete() treats
     * only the value 1 as deleted.
     */
    private int isDelete = 0;

    @DatabaseField
    private int isCustom;

    /**
     * 스코어카드를 컬렉션형태로 설정
     */
    @ForeignCollectionField(eager = false, orderColumnName = "holeNo")
    private Collection<HoleScore> scorePerHoleList;

    /**
     * 마이그레이션시 필요한 변수
     */
    @DatabaseField
    private int migScoreKey;

    @DatabaseField
    private int outCourseHoleCnt;

    @DatabaseField
    private int outCourseSeq;

    public int getGolfclubSeq() {
        return golfclubSeq;
    }

    public void setGolfclubSeq(int golfclubSeq) {
        this.golfclubSeq = golfclubSeq;
    }
    public int getInCourseHoleCnt() {
        return inCourseHoleCnt;
    }
    public void setInCourseHoleCnt(int inCourseHoleCnt) {
        this.inCourseHoleCnt = inCourseHoleCnt;
    }
    public int getOutCourseHoleCnt() {
        return outCourseHoleCnt;
    }
    public void setOutCourseHoleCnt(int outCourseHoleCnt) {
        this.outCourseHoleCnt = outCourseHoleCnt;
    }
    public long getLocalScorecardSeq() {
        return localScorecardSeq;
    }
    public void setLocalScorecardSeq(long localScorecardSeq) {
        this.localScorecardSeq = localScorecardSeq;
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
    public String getInCourseNameEng() {
        return inCourseNameEng;
    }
    public void setInCourseNameEng(String inCourseNameEng) {
        this.inCourseNameEng = inCourseNameEng;
    }
    public String getInCourseNameLocal() {
        return inCourseNameLocal;
    }
    public void setInCourseNameLocal(String inCourseNameLocal) {
        this.inCourseNameLocal = inCourseNameLocal;
    }
    public String getOutCourseNameEng() {
        return outCourseNameEng;
    }
    public void setOutCourseNameEng(String outCourseNameEng) {
        this.outCourseNameEng = outCourseNameEng;
    }
    public String getOutCourseNameLocal() {
        return outCourseNameLocal;
    }
    public void setOutCourseNameLocal(String outCourseNameLocal) {
        this.outCourseNameLocal = outCourseNameLocal;
    }
	public int getIsCustom() {
		return isCustom;
	}
	public void setIsCustom(int isCustom) {
		this.isCustom = isCustom;
	}
    public String getTeeName() {
        return teeName;
    }
    public void setTeeName(String teeName) {
        this.teeName = teeName;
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
    public Collection<HoleScore> getScorePerHoleList() {
        return scorePerHoleList;
    }
    public void setScorePerHoleList(Collection<HoleScore> scorePerHoleList) {
        this.scorePerHoleList = scorePerHoleList;
    }
    public int getMigScoreKey() {
        return migScoreKey;
    }
    public void setMigScoreKey(int migScoreKey) {
        this.migScoreKey = migScoreKey;
    }
    public int getOutCourseSeq() {
        return outCourseSeq;
    }
    public void setOutCourseSeq(int outCourseSeq) {
        this.outCourseSeq = outCourseSeq;
    }
    public int getInCourseSeq() {
        return inCourseSeq;
    }
    public void setInCourseSeq(int inCourseSeq) {
        this.inCourseSeq = inCourseSeq;
    }
    @DatabaseField
    private int inCourseSeq;

    public boolean isSynced() {
        return isSynced;
    }

    public void setIsSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * Maps the integer flag to a boolean: 1 gives true, while 0 (the default) or any other value
     * gives false.
     */
    public boolean isDelete() {

        return isDelete == 1;
    }

    /**
     * A card counts as half when both in-course names are missing, each being either null or
     * empty. For example, inCourseNameEng "" with inCourseNameLocal null returns true, while any
     * text in either name returns false. Out-course fields are not consulted.
     */
    public boolean isHalfScorecard() {
        if ((inCourseNameEng == null || inCourseNameEng.isEmpty()) && (inCourseNameLocal == null || inCourseNameLocal.isEmpty()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns true only when the local club name is non-null, non-empty and differs, ignoring
     * case, from the English name. The null check runs first so the later calls on the local name
     * cannot throw. A pair such as "Lake" and "LAKE" returns false at the second branch, and an
     * empty local name returns false at the third.
     */
    public boolean hasLocalClubName(){
        if (getGolfclubNameLocal() == null)
        {
            return false;
        }

        else if (getGolfclubNameEng() != null && getGolfclubNameEng().equalsIgnoreCase(getGolfclubNameLocal()))
        {
            return false;
        }
        else if (getGolfclubNameLocal().length() < 1)
        {
            return false;
        }
        return true;
    }

}
