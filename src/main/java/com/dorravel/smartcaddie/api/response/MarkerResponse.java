/*
 * Response returning a marker number, its registration date and a result code.
 */
package com.dorravel.smartcaddie.api.response;

public class MarkerResponse {
    public String markerNo;
    public String registDate;
    public int result;
}
