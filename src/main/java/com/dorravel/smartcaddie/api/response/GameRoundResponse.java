/*
 * Response describing a stored game round. It holds the round's identifiers and dates, its golf
 * club and names, and a per-course breakdown in roundCourseList. It also carries the result and
 * log file URLs, and flags for photo scoring, deletion and custom rounds.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.model.round.RoundCourseList;

import java.util.ArrayList;

public class GameRoundResponse {
    public int requestSeq;
    public int externalLogSeq;
    public long roundDate;
    public int roundSeq;
    public int roundMemberSeq;
    public int status;                  // 게임 로그를 만든 경우 1
    public int serviceNo;
    public long modifyDate;
    public long registDate;
    public int golfclubSeq;
    public boolean photoScore;
    public String golfclubNameLocal;
    public String golfclubNameEng;
    public ArrayList<RoundCourseList> roundCourseList;
    public String resultFileUrl;
    public String logFileUrl;
    public int isDelete;
    public int isCustom;                // 내 스코어 요청시 필요
}
