/*
 * One page of golf clubs from a paged listing, with the total page count.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.ormlite.tables.GolfClub;

import java.util.ArrayList;

public class GcinfoWithPage {
    public int totalPages;
    public ArrayList<GolfClub> content;
}
