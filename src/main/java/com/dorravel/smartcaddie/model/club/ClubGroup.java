/*
 * Lists the club groups with their numeric group codes and decodes a club id back to its group.
 */
package com.dorravel.smartcaddie.model.club;

import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;

public enum ClubGroup implements CustomSpinnerAdapter.SpinnerItem {
    Driver(1), Wood(1), Hybrid(2), Iron(3), Wedge(4), Putter(5);

    /**
     * Driver and Wood share code 1, so the code alone cannot tell them apart; getGroupFromClubId
     * uses the number within the group to do so.
     */
    public final int code;

    ClubGroup(int code) {
        this.code = code;
    }

    @Override
    public String getSpinnerItemName() {
        return name();
    }

    public static ClubGroup getGroupFromClubId(int clubId) {
        // Example: 101 gives Driver, 103 gives Wood and 402 gives Wedge. 0, 600 or any negative id
        // gives null.
        int groupCode = clubId / 100;
        int clubCode = clubId % 100;

        switch (groupCode) {
            case 1:
                if(clubCode == 1)
                    return Driver;
                else
                    return Wood;
            case 2:
                return Hybrid;
            case 3:
                return Iron;
            case 4:
                return Wedge;
            case 5:
                return Putter;
        }
        return null;
    }
}
