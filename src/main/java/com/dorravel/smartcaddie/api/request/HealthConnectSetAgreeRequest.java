package com.dorravel.smartcaddie.api.request;

/**
 * Body sent to set the Health Connect consent state.
 */
public class HealthConnectSetAgreeRequest {

    //총 동의여부
    public boolean totalAgree = false; // 헬스커넥트 동의여부
}
