package com.dorravel.smartcaddie.view.scorecard.object;

import com.dorravel.smartcaddie.ormlite.tables.HolePhoto;
import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;

public class ScoreCardPhoto {
    private HolePhoto mHolePhoto;
    private ScoreCardNasmo mScoreCardNasmo;
    private ScoreCardPhoto.TYPE mType;

    /**
     * Package-private, so code outside this package cannot read the tag and goes through getObject
     * instead.
     */
    enum TYPE {
        HOLE_PHOTO,
        SCORECARD_NASMO
    }

    public ScoreCardPhoto(HolePhoto photo) {
        mType = TYPE.HOLE_PHOTO;
        mHolePhoto = photo;
    }

    public ScoreCardPhoto(ScoreCardNasmo nasmo) {
        mType = TYPE.SCORECARD_NASMO;
        mScoreCardNasmo = nasmo;
    }

    /**
     * Returns the hole photo seq or the nasmo seq, depending on the tag. Returns -1 when the
     * wrapped object is null.
     */
    public long getSeq() {
        if (TYPE.HOLE_PHOTO.equals(mType) && mHolePhoto!=null)
            return mHolePhoto.getHolePhotoSeq();
        if (TYPE.SCORECARD_NASMO.equals(mType) && mScoreCardNasmo!=null)
            return mScoreCardNasmo.getHoleNasmoSeq();

        return -1;
    }

    public String getImageThumb() {
        if (TYPE.HOLE_PHOTO.equals(mType) && mHolePhoto!=null)
            return mHolePhoto.getImageUrl();
        if (TYPE.SCORECARD_NASMO.equals(mType) && mScoreCardNasmo!=null)
            return mScoreCardNasmo.getImageUrl();

        return null;
    }

    /**
     * Returns the wrapped object as Object, so the caller must check its class and cast.
     */
    public Object getObject() {
        if (TYPE.HOLE_PHOTO.equals(mType) && mHolePhoto!=null)
            return mHolePhoto;
        if (TYPE.SCORECARD_NASMO.equals(mType) && mScoreCardNasmo!=null)
            return mScoreCardNasmo;

        return null;
    }

}
