/*
 * Error body from a map download: an error code and its message text.
 */
package com.dorravel.smartcaddie.api.response;

public class MapDownloadError {
    public String code;
    public String message;
}
