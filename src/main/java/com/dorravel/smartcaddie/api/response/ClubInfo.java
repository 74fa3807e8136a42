/*
 * Serializable club record whose clubId packs type and code as type*100 + code: type 3 with code 5
 * gives 305, and getClubCode then reads back 5. Call setClubType before setClubCode, because
 * setClubType resets clubId to type*100 and drops any code already set.
 */
package com.dorravel.smartcaddie.api.response;

import java.io.Serializable;

public class ClubInfo implements Serializable {
    private static final long serialVersionUID = -559142720661359099L;
    public int clubSeq = 0;
    private int clubType = 0;
    private int clubId = 0;
    public double distance = -1.0D;
    public float loft = -1.0F;
    public int activeYn = 1;

    public int getClubType() {
        return clubType;
    }

    public void setClubType(int clubType) {
        this.clubType = clubType;
        clubId = clubType * 100;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public int getClubCode() {
        return clubId % 100;
    }

    public void setClubCode(int clubCode) {
        clubId = clubType * 100 + clubCode;
    }

    public int getClubId() {
        return clubId;
    }

    /**
     * Two clubs count as equal whenever their clubSeq values match, whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(Object obj) {
        boolean r = ((ClubInfo) obj).clubSeq == clubSeq;
        return r;
    }
}
