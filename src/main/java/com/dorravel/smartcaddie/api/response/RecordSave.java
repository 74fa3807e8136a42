/*
 * Reports a save outcome together with a modify time and round and round-member sequence numbers.
 */
package com.dorravel.smartcaddie.api.response;

public class RecordSave {
    public long modifyDate;
    public boolean result; // true : 성공
    public long roundSeq;
    public long roundMemberSeq;
}
