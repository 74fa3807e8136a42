/*
 * Response to a location agreement call: a result code and a session ID.
 */
package com.dorravel.smartcaddie.api.response;

public class LocationAgreement {
    public int result;
    public String gfsSessionId;
}
