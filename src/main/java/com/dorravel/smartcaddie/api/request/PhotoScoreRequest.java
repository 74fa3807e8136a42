/*
 * Request body submitting a photographed scorecard: up to two image URLs, club, tee, round date
 * and the round's partners.
 */
package com.dorravel.smartcaddie.api.request;

import java.util.List;

public class PhotoScoreRequest {
    public long requestSeq = 0;
    public int golfclubSeq;
    public String gcName;
    public String teeName;
    public String scorecardImageUrl1;
    public String scorecardImageUrl2;
    public long roundDate;
    public String scorecardUserName;
    public List<RoundPartner> roundPartnerList;
}
