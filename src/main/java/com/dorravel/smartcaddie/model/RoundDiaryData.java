/*
 * Mutable holder for a round's club and round identifiers, club names in two languages, front and
 * back course names, three long timestamps, a memo and a list of image URLs, each exposed through
 * a getter and setter pair.
 */
package com.dorravel.smartcaddie.model;

import java.util.List;

public class RoundDiaryData {

    /**
     * Unset numeric fields read as 0, and unset strings and the list read as null, so callers
     * cannot tell an unset id from a real 0.
     */
    private long localRecordSeq;
    private int golfclubSeq;
    private long roundSeq;
    private long roundMemberSeq;
    private String golfclubNameEng;
    private String golfclubNameLocal;
    private String golfCourseFront;
    private String golfCourseBack;
    private long modifyDate;
    private long registDate;
    private long roundDate;
    private String memo;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through getImageUrl and setImageUrl.
     */
    public List<String> imageUrl;

    public long getLocalRecordSeq() {
        return localRecordSeq;
    }

    public void setLocalRecordSeq(long localRecordSeq) {
        this.localRecordSeq = localRecordSeq;
    }

    public int getGolfclubSeq() {
        return golfclubSeq;
    }

    public void setGolfclubSeq(int golfclubSeq) {
        this.golfclubSeq = golfclubSeq;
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

    public String getGolfCourseFront() {
        return golfCourseFront;
    }

    public void setGolfCourseFront(String golfCourseFront) {
        this.golfCourseFront = golfCourseFront;
    }

    public String getGolfCourseBack() {
        return golfCourseBack;
    }

    public void setGolfCourseBack(String golfCourseBack) {
        this.golfCourseBack = golfCourseBack;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show through
     * this object.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * Keeps a reference to the given list and accepts null. Later changes the caller makes to that
     * list appear here too.
     */
    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }
}
