/*
 * Stand-in for the Naver login SDK's NidProfile (see NaverIdLoginSDK): the account fields the app
 * reads.
 */
package com.navercorp.nid.profile.data;

public class NidProfile {
    private final String id;
    private final String email;
    private final String name;

    public NidProfile(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
