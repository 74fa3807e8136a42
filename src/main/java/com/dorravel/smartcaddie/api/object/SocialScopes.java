/*
 * Holds default permission arrays for Google and Facebook, plus single friend-related scope
 * strings for Google, Facebook and Naver.
 */
package com.dorravel.smartcaddie.api.object;

public class SocialScopes {


    public static final String[] DEFAULT_GOOGLE_PERMISSIONS = {
            "https://www.googleapis.com/auth/plus.login"
    };
    public static final String[] DEFAULT_FACEBOOK_PERMISSIONS = {
            "public_profile",
            "email"
    };

    /**
     * These three scope strings are static but not final, so any code can reassign them at runtime
     * and change what later readers see.
     */
    public static String GOOGLE_FRIENDS_SCOPE = "https://www.googleapis.com/auth/plus.me"; // 친구를 위한 Scope입니다.
    public static String FACEBOOK_FRIENDS_SCOPE = "user_friends";   //friend scope
    public static String NAVER_SCOPE = "user_friends";

}
