/*
 * Adds the user's club list to the logged-in user's info; the list stays null until setClubs or
 * deserialization fills it.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.auth.LogInUserInfo;

import java.util.ArrayList;

public class LoginUserInfoWithClubs extends LogInUserInfo {
    private ArrayList<ClubInfo> clubs;

    public ArrayList<ClubInfo> getClubs() {
        return clubs;
    }

    public void setClubs(ArrayList<ClubInfo> clubs) {
        this.clubs = clubs;
    }
}
