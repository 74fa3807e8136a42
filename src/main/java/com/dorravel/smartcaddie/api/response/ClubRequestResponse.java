/*
 * Response for a club request, with ClubInfo's fields plus a package-private result flag.
 */
package com.dorravel.smartcaddie.api.response;

public class ClubRequestResponse {
    boolean result;
    public int clubSeq;
    public int clubType;
    public int clubId;
    public float distance;
    public float loft;
    public int activeYn;
}
