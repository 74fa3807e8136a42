/*
 * Stand-in for the Naver login SDK's NidOAuthErrorCode (see NaverIdLoginSDK): the codes the
 * stand-in reports.
 */
package com.navercorp.nid.oauth;

public enum NidOAuthErrorCode {
    NONE("", ""),
    CLIENT_USER_CANCEL("user_cancel", "User cancelled the login"),
    SDK_IS_NOT_INITIALIZED("sdk_is_not_initialized", "The login SDK is not initialized"),
    NO_ACCESS_TOKEN("no_access_token", "No access token");

    private final String code;
    private final String description;

    NidOAuthErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
