/*
 * Response carrying the URL of one uploaded scorecard image.
 */
package com.dorravel.smartcaddie.api.response;

public class PhotoScoreCardImage {
    public String imageUrl;
}
