/*
 * Stores one RecordNasmo row as an ORMLite table that links an image URL and a movie URL to a
 * required RecordHole. Its key holeNasmoSeq is not generated, so the caller sets it before the row
 * is created. With foreignAutoRefresh, the hole is loaded along with the row.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoScoreCardNasmo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoScoreCardNasmo.class)
public class RecordNasmo extends BaseDaoEnabled<RecordNasmo, Long> {

    @DatabaseField(id = true)
    private int holeNasmoSeq;    //서버 스코어카드 나스모 시퀀스

    public void setHoleNasmoSeq(int holeNasmoSeq) {
        this.holeNasmoSeq = holeNasmoSeq;
    }

    @DatabaseField
    private String imageUrl;    //서버 나스모 이미지 주소

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @DatabaseField
    private String movieUrl;    //서버 나스모 동영상 주소

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public int getHoleNasmoSeq() {
        return holeNasmoSeq;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMovieUrl() {
        return movieUrl;
    }


    /**
     * Cannot be null; RecordHole.getScoreNasmoList finds these rows through this column.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private RecordHole recordHole;

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }

}
