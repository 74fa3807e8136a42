/*
 * Carries a linked user number, a link date and a list of round years in private fields with no
 * setters. These fields are filled only by reflection or by code inside the class. Only the years
 * list is exposed, and toString prints all three fields.
 */
package com.dorravel.smartcaddie.api.response;

import java.util.ArrayList;

public class RoundYears {
    private int linkUsrNo;
    private String linkDate;
    private ArrayList<String> roundYears;

    public ArrayList<String> getRoundYears() {
        // Returns the stored list itself, so changes a caller makes to it also change this object.
        return roundYears;
    }

    @Override
    public String toString() {
        return "RoundYears{" +
                "linkUsrNo=" + linkUsrNo +
                ", linkDate='" + linkDate + '\'' +
                ", roundYears=" + roundYears +
                '}';
    }
}
