/*
 * Stand-in for the retired Google+ client library's Plus entry point: only PeopleApi, whose
 * people lists are always empty (see People).
 */
package com.google.android.gms.plus;

public final class Plus {
    public static final People PeopleApi = new People.EmptyPeopleApi();

    private Plus() {
    }
}
