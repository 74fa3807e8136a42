/*
 * Maps one named tee of a golf club through ORMLite, keyed by a caller-supplied golfteeSeq and
 * tied to its GolfClub row by a foreign column.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoTee;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoTee.class)
public class Tee extends BaseDaoEnabled<Tee, Long>
{
    /**
     * Stored as the club's id column. canBeNull=false rejects a Tee without a club, and
     * foreignAutoRefresh loads the full GolfClub whenever a Tee is queried.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private GolfClub golfClub;

    @DatabaseField(id = true)
    private long golfteeSeq;

    @DatabaseField
    private String teeName;
    
    public GolfClub getGolfClub() {
        return this.golfClub;
    }

    public void setGolfClub(GolfClub golfClub) {
        this.golfClub = golfClub;
    }

    public long getGolfteeSeq() {
        return this.golfteeSeq;
    }

    public void setGolfteeSeq(long golfteeSeq) {
        this.golfteeSeq = golfteeSeq;
    }
    public String getTeeName() {
        return this.teeName;
    }

    public void setTeeName(String teeName) {
        this.teeName = teeName;
    }

}
