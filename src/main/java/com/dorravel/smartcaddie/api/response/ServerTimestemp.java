/*
 * Carries a single long serverTime field with no logic.
 */
package com.dorravel.smartcaddie.api.response;

public class ServerTimestemp {

    /**
     * 서버 시간
     */
    public long serverTime;
}
