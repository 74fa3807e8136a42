/*
 * Photo scorecard as returned by the server: PhotoScoreRequest's scorecard fields without
 * partners, plus recallType.
 */
package com.dorravel.smartcaddie.api.response;

public class PhotoScoreCardInfo {
    public long requestSeq;
    public long roundDate;
    public String teeName;
    public int golfclubSeq;
    public String gcName;
    public String scorecardUserName;
    public String scorecardImageUrl1;
    public String scorecardImageUrl2;
    public int recallType;
}
