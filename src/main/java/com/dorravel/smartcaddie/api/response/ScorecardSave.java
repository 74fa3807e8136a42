/*
 * Reports a save outcome and a modify time, both at defaults until assigned.
 */
package com.dorravel.smartcaddie.api.response;

public class ScorecardSave {
    public long modifyDate;
    public boolean result; // true : 성공
}
