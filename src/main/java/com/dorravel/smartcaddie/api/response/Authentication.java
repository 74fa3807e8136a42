package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.api.object.SocialUserInfo;

/**
 * Login result. Because result starts at -1, isSuccess and isSignUp are false until the server
 * sets a code.
 */
public class Authentication {
    public String type;                         // 소셜 타입
    public SocialUserInfo socialUserInfo;       // 서버 로그인 성공 시 사용자 정보
    public String nickName;                     // 닉네임
    public boolean isFailedAuthentication = false;
    public int result = -1;
    public String gfsSessionId;
    public int failCnt;

    public String agreeAge14;                 // 만 14세 이상 확인 리턴값 Y = 만 14세 이상, N = 만 14세 미만
    public String passwordOver3Month;         // 비밀번호 변경 후 3개월 이상 경과 리턴값 Y = 3개월 경과, N 이하
    public String agreeYn;                    // 이용약관 및 개인정보 수집 / 이용동의 리턴값 Y = 동의함, N 동의안함
    public String marketingPermit;            // 마켓팅 수신 동의 Y = 동의함, N 동의안함
    public String dormantYn;                  // 휴면계정상태변경 Y = 휴면계정, N 휴면계정아님
    public String linkGolfzonIdFlag;          // 골프존 인증 Y = 인증받은 계정, N 인증받지 못한 계정
    public String agreeGolfzonIdFlag;         // 골프존 인증동의 Y = 인증동의, N 인증요청되지 않음
    public String golfzonAgreeLink;           // 골프존 인증요청링크
    /**
     * Starts as an empty string rather than null. setSocialUserInfo replaces it with the social
     * email.
     */
    public String usrId = "";

    public Authentication(boolean isFailedAuthentication) {
        this.isFailedAuthentication = isFailedAuthentication;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getUsrId() {
        return usrId;
    }

    /**
     * A null argument is ignored and leaves every field unchanged. Otherwise nickName and usrId
     * are overwritten from the social name and email.
     */
    public void setSocialUserInfo(SocialUserInfo socialUserInfo) {
        if (null == socialUserInfo) {
            return;
        }

        this.socialUserInfo = socialUserInfo;
        nickName = socialUserInfo.name;
        usrId = socialUserInfo.email;
    }

    /**
     * Codes 1, 2 and 3 count as success. Any other value, including the default -1, does not.
     */
    public boolean isSuccess() {
        if (// 로그인 성공
                (1 == result) ||
                // 패스워드가 Decrypt 되며 로그인 성공
                (2 == result) ||
                // 회원가입 성공
                (3 == result)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for code 3, which isSuccess also accepts.
     */
    public boolean isSignUp() {
        return (3 == result) ? true : false;
    }

    public int getFailCnt() {
        return failCnt;
    }

    public void setFailCnt(int failCnt) {
        this.failCnt = failCnt;
    }

    public String getAgreeAge14() {
        return agreeAge14;
    }

    public void setAgreeAge14(String agreeAge14) {
        this.agreeAge14 = agreeAge14;
    }

    public String getPasswordOver3Month() {
        return passwordOver3Month;
    }

    public void setPasswordOver3Month(String passwordOver3Month) {
        this.passwordOver3Month = passwordOver3Month;
    }

    public String getAgreeYn() {
        return agreeYn;
    }

    public void setAgreeYn(String agreeYn) {
        this.agreeYn = agreeYn;
    }

    public String getMarketingPermit() {
        return marketingPermit;
    }

    public void setMarketingPermit(String marketingPermit) {
        this.marketingPermit = marketingPermit;
    }

    public String getDormantYn() {
        return dormantYn;
    }

    public void setDormantYn(String dormantYn) {
        this.dormantYn = dormantYn;
    }

    /**
     * Sets the failure flag but leaves result at -1, so isSuccess also returns false.
     */
    public static Authentication getFailedAuthentication() {
        // Failed Authentication!!!
        return new Authentication(true);
    }

    @Override
    public String toString() {
        // usrId is not included in this output.
        return "Authentication{" +
                "type='" + type + '\'' +
                ", socialUserInfo=" + socialUserInfo +
                ", nickName='" + nickName + '\'' +
                ", result=" + result +
                ", gfsSessionId='" + gfsSessionId + '\'' +
                ", failCnt=" + failCnt +
                ", agreeAge14='" + agreeAge14 + '\'' +
                ", passwordOver3Month='" + passwordOver3Month + '\'' +
                ", agreeYn='" + agreeYn + '\'' +
                ", marketingPermit='" + marketingPermit + '\'' +
                ", dormantYn='" + dormantYn + '\'' +
                ", linkGolfzonIdFlag='" + linkGolfzonIdFlag + '\'' +
                ", agreeGolfzonIdFlag='" + agreeGolfzonIdFlag + '\'' +
                ", golfzonAgreeLink='" + golfzonAgreeLink + '\'' +
                ", isFailedAuthentication=" + isFailedAuthentication +
                '}';
    }
}
