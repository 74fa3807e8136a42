/*
 * Wraps the reason code list read from withdrawCodeList; the getter returns that field, which is
 * null unless assigned.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.model.ReasonCode;

import java.util.List;

public class ReasonCodeListResponse {
    List<ReasonCode> withdrawCodeList;

    public List<ReasonCode> getWithdrawCodeList() {
        return withdrawCodeList;
    }
}
