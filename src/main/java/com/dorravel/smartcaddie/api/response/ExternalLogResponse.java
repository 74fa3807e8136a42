/*
 * Response linking an external log to its round and round member, with its modification time.
 */
package com.dorravel.smartcaddie.api.response;

public class ExternalLogResponse {
    public int externalLogSeq;
    public int roundSeq;
    public int roundMemberSeq;
    public long modifyDate;
}
