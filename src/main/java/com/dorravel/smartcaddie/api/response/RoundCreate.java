/*
 * Carries the round and round-member sequence numbers as longs, both zero until assigned.
 */
package com.dorravel.smartcaddie.api.response;

public class RoundCreate {
    public long roundSeq;
    public long roundMemberSeq;
}
