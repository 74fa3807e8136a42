/*
 * Request body sending withdrawal reasons for one purchase: the reason codes, a free-text
 * description and the country code.
 */
package com.dorravel.smartcaddie.api.request;

import java.util.List;

public class ReasonUpdateRequest {
    public int purchaseSeq;
    public String otherDescription;
    public String countryCode;
    public List<String> withdrawReasonCodeList;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public void setPurchaseSeq(int purchaseSeq) {
        this.purchaseSeq = purchaseSeq;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change what gets sent.
     */
    public void setWithdrawReasonCodeList(List<String> withdrawReasonCodeList) {
        this.withdrawReasonCodeList = withdrawReasonCodeList;
    }
}
