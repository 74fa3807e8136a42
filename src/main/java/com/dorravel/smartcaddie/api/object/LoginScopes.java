/*
 * Holds login permission name arrays for three providers; only the Facebook array has entries,
 * while the Google and Naver arrays are empty.
 */
package com.dorravel.smartcaddie.api.object;

public class LoginScopes {
    public static final String[] SCOPES_GOOGLE = {};


    public static final String[] SCOPES_FACEBOOK = {
            "public_profile",   //기본
            " email",
            "user_birthday",
    };

    public static final String[] SCOPES_NAVER = {};
}
