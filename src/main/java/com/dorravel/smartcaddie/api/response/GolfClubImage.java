/*
 * Response pairing a golf club's sequence number with its image file path.
 */
package com.dorravel.smartcaddie.api.response;

public class GolfClubImage {
    public long golfClubSeq;
    public String imageFilePath;
}
