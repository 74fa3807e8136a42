package com.dorravel.smartcaddie.api.request;

import java.util.List;

/**
 * Request body for a round. The numeric sequence and count fields start at 0 until the caller sets
 * them.
 */
public class GameRoundRequest {
    public int appId;
    public int requestSeq = 0;
    public long roundDate = 0;
    public int roundSeq = 0;
    public int externalLogSeq;
    public int golfclubSeq;
    public String golfclubNameLocal;
    public String golfclubNameEng;
    public int inCourseSeq = 0;
    public String inCourseNameLocal;
    public String inCourseNameEng;
    public int inCourseHoleCnt = 0;         // 입력한 코스의 홀수
    public int outCourseSeq = 0;            // Zero Base 전체 홀과 in 코스, out 코스 홀수 나타냄
    public String outCourseNameLocal;
    public String outCourseNameEng;
    public int outCourseHoleCnt = 0;
    public String teeName;
    /**
     * Same 0/1 meaning as isCustom in GameRoundResponse.
     */
    public int isCustom = 0;                // 0 mig round, 1 custom round
    public List<Integer> roundMemberList;
    public int migScoreKey = 0;
}
