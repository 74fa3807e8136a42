/*
 * Plain holder for one photo score card's local image URI, server image URL and rejection flag.
 */
package com.dorravel.smartcaddie.view.photoscore.object;

public class PhotoScoreCard {
    public String cardImageUri;
    public String serverImageUrl;
    public boolean isRejected = false;
}
