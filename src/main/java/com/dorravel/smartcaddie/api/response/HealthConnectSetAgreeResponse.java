package com.dorravel.smartcaddie.api.response;

/**
 * Server reply holding the resulting Health Connect consent state and its time.
 */
public class HealthConnectSetAgreeResponse {
    public int      status;
    public boolean totalAgreeStatus;    //전체 동의 상태
    // 헬스커넥트 데이터 저장 공유 동의
    public String   totalAgreeDate;   //전체 동의 일시
    public long     utcTotalAgreeDate;  //전체 동의 UTC 일시
}
