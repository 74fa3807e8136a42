package com.dorravel.smartcaddie.api.request;

/**
 * One scorecard partner inside PhotoScoreRequest.
 */
public class RoundPartner {
    public int usrNo;                 // 사용자 번호
    public String scoreCardUsrName;   // 요청시 멤버의 이름
}
