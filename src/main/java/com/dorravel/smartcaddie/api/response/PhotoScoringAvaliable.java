/*
 * Response giving a count of possible photo scorings, a message and a link URL.
 */
package com.dorravel.smartcaddie.api.response;

public class PhotoScoringAvaliable {
    public int possbileCnt;
    public String message;
    public String linkUrl;
}
