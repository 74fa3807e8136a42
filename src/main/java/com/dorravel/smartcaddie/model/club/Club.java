/*
 * Models a golf club as a group plus a number within that group, encoded as one integer id equal
 * to group code times 100 plus the number. A static catalog holds one shared instance per listed
 * club, clubIdValueOf maps an id back to its catalog instance, and the static helpers turn ids, or
 * a group and number, into display strings. Equality compares only the encoded id.
 */
package com.dorravel.smartcaddie.model.club;

import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;

import java.util.ArrayList;

public class Club implements CustomSpinnerAdapter.SpinnerItem {

    /**
     * Static catalog filled once in the static block. These instances are shared and handed out by
     * clubIdValueOf, so changing their fields affects every caller.
     */
    public static final ArrayList<Club> Drivers;
    public static final ArrayList<Club> Woods;
    public static final ArrayList<Club> Hybrids;
    public static final ArrayList<Club> Irons;
    public static final ArrayList<Club> Wedges;
    public static final ArrayList<Club> Putters;

    public ClubGroup group;
    /**
     * Number within the group: 2 to 9 for woods, 1 to 9 for hybrids and irons, 1 to 4 for wedges,
     * and 1 for driver and putter. Woods start at 2 because id 101 decodes as Driver.
     */
    public Integer code;

    static {
        Drivers = new ArrayList<Club>();
        Drivers.add(new Club(ClubGroup.Driver, 1));

        Woods = new ArrayList<Club>();
        Woods.add(new Club(ClubGroup.Wood, 2));
        Woods.add(new Club(ClubGroup.Wood, 3));
        Woods.add(new Club(ClubGroup.Wood, 4));
        Woods.add(new Club(ClubGroup.Wood, 5));
        Woods.add(new Club(ClubGroup.Wood, 6));
        Woods.add(new Club(ClubGroup.Wood, 7));
        Woods.add(new Club(ClubGroup.Wood, 8));
        Woods.add(new Club(ClubGroup.Wood, 9));

        Hybrids = new ArrayList<Club>();
        Hybrids.add(new Club(ClubGroup.Hybrid, 1));
        Hybrids.add(new Club(ClubGroup.Hybrid, 2));
        Hybrids.add(new Club(ClubGroup.Hybrid, 3));
        Hybrids.add(new Club(ClubGroup.Hybrid, 4));
        Hybrids.add(new Club(ClubGroup.Hybrid, 5));
        Hybrids.add(new Club(ClubGroup.Hybrid, 6));
        Hybrids.add(new Club(ClubGroup.Hybrid, 7));
        Hybrids.add(new Club(ClubGroup.Hybrid, 8));
        Hybrids.add(new Club(ClubGroup.Hybrid, 9));

        Irons = new ArrayList<Club>();
        Irons.add(new Club(ClubGroup.Iron, 1));
        Irons.add(new Club(ClubGroup.Iron, 2));
        Irons.add(new Club(ClubGroup.Iron, 3));
        Irons.add(new Club(ClubGroup.Iron, 4));
        Irons.add(new Club(ClubGroup.Iron, 5));
        Irons.add(new Club(ClubGroup.Iron, 6));
        Irons.add(new Club(ClubGroup.Iron, 7));
        Irons.add(new Club(ClubGroup.Iron, 8));
        Irons.add(new Club(ClubGroup.Iron, 9));

        Wedges = new ArrayList<Club>();
        Wedges.add(new Club(ClubGroup.Wedge, 1));
        Wedges.add(new Club(ClubGroup.Wedge, 2));
        Wedges.add(new Club(ClubGroup.Wedge, 3));
        Wedges.add(new Club(ClubGroup.Wedge, 4));

        Putters = new ArrayList<Club>();
        Putters.add(new Club(ClubGroup.Putter, 1));
    }

    public Club(ClubGroup group, int code) {
        this.group = group;
        this.code = code;
    }

    /**
     * Decodes an id: 305 gives Iron with code 5, and 101 gives Driver with code 1. An id whose
     * hundreds digit is not 1 to 5 leaves group null.
     */
    public Club(int clubId) {
        group = ClubGroup.getGroupFromClubId(clubId);
        code = clubId % 100;
    }

    /**
     * 정렬용 정보
     */
    public int getSortNumber() {
        // Using the id means a sort orders by group code first and then by number, so driver 101
        // comes before woods 102 to 109.
        return getClubId();
    }

    /**
     * clubGroup과 code조합
     */
    public int getClubId() {
        return group.code * 100 + code;
    }

    @Override
    public String getSpinnerItemName() {
        // Driver and Putter break out and get null; only the numbered groups and wedges have a
        // short label here. Wood 3 gives "3" and Wedge 1 gives "PW".
        switch (group) {
            case Driver:
            case Putter:
                break;
            case Wood:
            case Hybrid:
            case Iron:
                return String.format("%d", code);

            case Wedge:
                return getWedgeDisplayName(code);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        try {
            Club targetClub = (Club) o;
            if (targetClub.getClubId() == this.getClubId())
                result = true;
        } catch (Exception e) {

        }
        return result;
    }


    // clubIdValueOf 에서 검색 키로 재사용하는 인스턴스
    private static final Club DUMMY = new Club();

    private Club() {
    }


    /**
     * Example: 304 decodes to Iron code 4 and returns the fourth Irons element. 110 decodes to
     * Wood code 10, which is not in Woods, so the result is null. 0 has no group, so the result is
     * also null.
     */
    public static Club clubIdValueOf(int clubId) {
        ClubGroup clubGroup = ClubGroup.getGroupFromClubId(clubId);
        if (clubGroup == null)
            return null;

        int clubCode = clubId % 100;
        // The shared key is overwritten on each call and used only for the equals comparison
        // inside indexOf. The method returns the catalog element, never the key.
        Club club = DUMMY;
        club.group = clubGroup;
        club.code = clubCode;

        ArrayList<Club> clubList = clubListOf(clubGroup);
        int clubIndex = clubList.indexOf(club);
        if (clubIndex != -1)
            return clubList.get(clubIndex);
        else
            return null;
    }

    public static ArrayList<Club> clubListOf(ClubGroup clubGroup) {
        // Group code 1 is shared by Driver and Wood, so the group itself picks the list.
        switch (clubGroup.code) {
            case 1:
                return clubGroup == ClubGroup.Driver ? Drivers : Woods;
            case 2:
                return Hybrids;
            case 3:
                return Irons;
            case 4:
                return Wedges;
            case 5:
                return Putters;
        }
        return null;
    }

    /**
     * Driver and Putter give the bare group name, numbered groups give the number then the name,
     * such as "3 Wood", and wedges give their abbreviation.
     */
    public static String getDisplayName(ClubGroup clubGroup, int clubCode) {
        switch (clubGroup) {
            case Driver:
            case Putter:
                return clubGroup.name();
            case Wood:
            case Hybrid:
            case Iron:
                return String.format("%d %s", clubCode, clubGroup.name());

            case Wedge:
                return getWedgeDisplayName(clubCode);
        }
        return null;
    }

    public static String getDisplayName(ClubInfo clubInfo) {
        // The group is decoded from the info's club id, while the number comes from getClubCode.
        return getDisplayName(ClubGroup.getGroupFromClubId(clubInfo.getClubId()), clubInfo.getClubCode());
    }

    /**
     * Wedge codes 1 to 4 map to PW, AW, SW and LW; any other code gives null.
     */
    private static String getWedgeDisplayName(int clubCode) {
        switch (clubCode) {
            case 1:
                return "PW";
            case 2:
                return "AW";
            case 3:
                return "SW";
            case 4:
                return "LW";
        }
        return null;
    }

    public static String getShotHistoryDisplayName(int clubId) {
        ClubGroup clubGroup = ClubGroup.getGroupFromClubId(clubId);
        int clubCode = clubId % 100;

        // The id's hundreds digit must be 1 to 5. For any other id, clubGroup is null and
        // switching on it throws NullPointerException. Example: 105 gives "5W" and 402 gives "AW".
        switch (clubGroup) {
            case Driver:
                return "D";
            case Putter:
                return "Putt";

            case Wood:
                return clubCode + "W";
            case Hybrid:
                return clubCode + "H";
            case Iron:
                return clubCode + "I";
            case Wedge:
                return getWedgeDisplayName(clubCode);
        }
        return null;
    }

    public static String getShotHistoryClubName(int clubId) {
        String clubName = "";

        // Id 0 returns the empty string before decoding. Otherwise the labels match
        // getShotHistoryDisplayName.
        if (clubId == 0)
            return clubName;

        ClubGroup clubGroup = ClubGroup.getGroupFromClubId(clubId);
        int clubCode = clubId % 100;

        switch (clubGroup) {
            case Driver:
                clubName = "D";
                break;
            case Wood:
                clubName = clubCode + "W";
                break;
            case Hybrid:
                clubName = clubCode + "H";
                break;
            case Iron:
                clubName = clubCode + "I";
                break;
            case Wedge:
                clubName = getWedgeDisplayName(clubCode);
                break;
            case Putter:
                clubName = "Putt";
                break;
        }

        return clubName;
    }

}
