/*
 * Holds a social login's user profile together with a success flag and a message, and collects
 * friends as name and profile-URL pairs through addFriend. The friend list starts empty, and
 * getFriendList returns the field itself, so changes made by callers show up here.
 */
package com.dorravel.smartcaddie.api.object;

import java.util.ArrayList;
import java.util.List;

public class SocialUserInfo {
    /**
     * Starts true, so an instance reports success unless setResult(false) is called.
     */
    private boolean isSuccess = true;

    public String id;
    public String token;
    public String email;
    public String name;
    public String userProfileUrl;
    public String birthday;
    public String message;
    public String gender;
    private List<Friend> friendList = new ArrayList<>();

    /**
     * As a non-static inner class, each Friend is bound to the SocialUserInfo that created it
     * through addFriend.
     */
    public class Friend {
        String name;// 이름
        String profileUrl;// 프로필 URL
        public Friend(String name, String profileUrl) {
            this.name = name;
            this.profileUrl = profileUrl;
        }

        public String getName() {
            return name;
        }

        public String getProfileUrl() {
            return profileUrl;
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setResult(boolean result) {
        isSuccess = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void addFriend(String name, String profileUrl) {
        Friend friend = new Friend(name, profileUrl);
        friendList.add(friend);
    }

    public List<Friend> getFriendList() {
        return friendList;
    }

    @Override
    public String toString() {
        return "SocialUserInfo{" +
                "isSuccess=" + isSuccess +
                ", id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", userProfileUrl='" + userProfileUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                ", message='" + message + '\'' +
                ", gender='" + gender + '\'' +
                ", friendList=" + friendList +
                '}';
    }
}
