/*
 * Holds a list of golf clubs, null until it is assigned.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.ormlite.tables.GolfClub;

import java.util.List;

public class StateClubResponse {
    public List<GolfClub> golfclubs;
}
