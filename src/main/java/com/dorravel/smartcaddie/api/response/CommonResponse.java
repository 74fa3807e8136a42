/*
 * Response body carrying only a boolean result, for calls that need no data.
 */
package com.dorravel.smartcaddie.api.response;

public class CommonResponse {
    public boolean result;
}
