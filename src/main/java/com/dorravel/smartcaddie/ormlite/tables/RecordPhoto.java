/*
 * Stores one image URL for a RecordHole as an ORMLite row; the database generates the key
 * holePhotoSeq on insert, so it stays 0 until then.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoRecordPhoto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoRecordPhoto.class)
public class RecordPhoto extends BaseDaoEnabled<RecordPhoto, Long> {

    /**
     * Required, so the hole must be set before create; RecordHole.getScorePhotoList reads these
     * rows back through this column.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private RecordHole recordHole;

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }


    @DatabaseField(generatedId = true)
    private long holePhotoSeq;

    public long getHolePhotoSeq() {
        return holePhotoSeq;
    }

    public void setHolePhotoSeq(long localRecordPhotoSeq) {
        this.holePhotoSeq = localRecordPhotoSeq;
    }


    @DatabaseField
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
