/*
 * Carries an isButton flag, a photo sequence number and an image URL. The no-argument constructor
 * leaves the sequence at 0 and the URL null, while the other constructor sets all three.
 */
package com.dorravel.smartcaddie.api.response;

public class RecordDiaryPhotoResponse {
    public boolean isButton;
    public long holePhotoSeq;
    public String imageUrl;

    public RecordDiaryPhotoResponse() {
        isButton = false;
    }

    public RecordDiaryPhotoResponse(boolean isButton, long holePhotoSeq, String imageUrl) {
        this.isButton = isButton;
        this.holePhotoSeq = holePhotoSeq;
        this.imageUrl = imageUrl;
    }
}
