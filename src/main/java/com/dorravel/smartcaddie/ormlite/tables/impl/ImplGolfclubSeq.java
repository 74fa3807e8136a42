/*
 * Lets any implementing type expose its golf club sequence number through one accessor.
 */
package com.dorravel.smartcaddie.ormlite.tables.impl;

public interface ImplGolfclubSeq {
    public int getGolfclubSeq();
}
