package com.dorravel.smartcaddie.api.request;

/**
 * Carries the member ID and the new password.
 */
public class UpdatePasswordRequest {
    public String usrId;                     // Member ID
    public String password;                  // 비밀번호 ( 암호화 필수 )
}
