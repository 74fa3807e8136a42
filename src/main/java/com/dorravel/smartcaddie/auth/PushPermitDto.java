/*
 * Holds one push permission entry; LogInUserInfo treats permitYn 1 as permitted.
 */
package com.dorravel.smartcaddie.auth;

public class PushPermitDto {
    public int pushPermitSeq = 0;
    public int pushType = 0;
    public int permitYn = 0;
    public long regDate = 0;
}
