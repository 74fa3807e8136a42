/*
 * Holds a single boolean result, which is false until it is assigned.
 */
package com.dorravel.smartcaddie.api.response;

public class ResponseObject {
    public boolean result;
}
