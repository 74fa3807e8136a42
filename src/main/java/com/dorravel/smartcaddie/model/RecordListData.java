/*
 * Holds one row of a record-list query as public fields, filled by position from a raw result
 * array. The constructor walks the array with a single cursor, so the order of the field
 * assignments must match the query's select list. toString prints every field.
 */
package com.dorravel.smartcaddie.model;

import com.j256.ormlite.field.DataType;

public class RecordListData {

    /**
     * Only results is read. columnNames and types are ignored, so nothing checks names, and
     * element k simply lands in the k-th assignment below. The array needs at least 26 elements or
     * ArrayIndexOutOfBoundsException is thrown, and any extra elements are ignored.
     */
    public RecordListData(String[] columnNames, DataType[] types, Object[] results) {
        super();
        int i = 0;

        // Each cast unboxes into a primitive field. A null element throws NullPointerException,
        // and an element of the wrong wrapper type, such as an Integer where a Long is expected
        // here, throws ClassCastException.
        this.localRecordSeq = (Long) results[i++];
        this.golfclubSeq = (Integer) results[i++];
        this.roundSeq = (Long) results[i++];
        this.roundMemberSeq = (Long) results[i++];
        this.golfclubNameEng = (String) results[i++];
        this.golfclubNameLocal = (String) results[i++];
        this.modifyDate = (Long) results[i++];
        this.registDate = (Long) results[i++];
        this.roundDate = (Long) results[i++];
        this.totlaStroke = (Integer) results[i++];
        this.totalPar = (Integer) results[i++];
        this.inputCount = (Integer) results[i++];
        this.courseCount = (Integer) results[i++];
        this.holeCount = (Integer) results[i++];
        this.serviceNo = (Integer) results[i++];
        this.externalLogSeq = (Long) results[i++];
        // Boolean columns must already arrive as Boolean objects; a numeric 0 or 1 would fail this
        // cast.
        this.isPreview = (Boolean) results[i++];
        this.logFileUrl = (String) results[i++];
        this.resultFileUrl = (String) results[i++];
        this.photoScore = (Boolean) results[i++];
        this.requestSeq = (Integer) results[i++];
        this.status = (Integer) results[i++];
        this.isCustom = (Integer) results[i++];
        this.memoCount = (Integer) results[i++];
        this.photoCount = (Integer) results[i++];
        this.nasmoCount = (Integer) results[i++];

    }

    public long localRecordSeq;
    public int golfclubSeq;
    public long roundSeq;
    public long roundMemberSeq;
    public String golfclubNameEng;
    public String golfclubNameLocal;
    public long modifyDate;
    public long registDate;
    public long roundDate;
    public int totlaStroke;
    public int totalPar;
    public int inputCount;
    public int courseCount;
    public int holeCount;
    public int serviceNo;
    public long externalLogSeq;
    public boolean isPreview;
    public String logFileUrl;
    public String resultFileUrl;
    public boolean photoScore;
    public int requestSeq;
    public int status;
    public int isCustom;
    public int memoCount;
    public int photoCount;
    public int nasmoCount;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and a null one prints as null, while numbers and
        // booleans print bare.
        return "MainRecordListData{" +
                "localRecordSeq=" + localRecordSeq +
                ", golfclubSeq=" + golfclubSeq +
                ", roundSeq=" + roundSeq +
                ", roundMemberSeq=" + roundMemberSeq +
                ", golfclubNameEng='" + golfclubNameEng + '\'' +
                ", golfclubNameLocal='" + golfclubNameLocal + '\'' +
                ", modifyDate=" + modifyDate +
                ", registDate=" + registDate +
                ", roundDate=" + roundDate +
                ", totlaStroke=" + totlaStroke +
                ", totalPar=" + totalPar +
                ", inputCount=" + inputCount +
                ", courseCount=" + courseCount +
                ", holeCount=" + holeCount +
                ", serviceNo=" + serviceNo +
                ", externalLogSeq=" + externalLogSeq +
                ", isPreview=" + isPreview +
                ", logFileUrl='" + logFileUrl + '\'' +
                ", resultFileUrl='" + resultFileUrl + '\'' +
                ", photoScore=" + photoScore +
                ", requestSeq=" + requestSeq +
                ", status=" + status +
                ", isCustom=" + isCustom +
                ", memoCount=" + memoCount +
                ", photoCount=" + photoCount +
                ", nasmoCount=" + nasmoCount +
                '}';
    }
}
