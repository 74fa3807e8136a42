/*
 * One page of golf club search results: the page size, totals, page index and the clubs on that
 * page.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.ormlite.tables.GolfClub;

import java.util.List;

public class SearchResponse {
    public int size;
    public int totalElements;
    public int totalPages;
    public int page;
    public List<GolfClub> golfClubs;
}
