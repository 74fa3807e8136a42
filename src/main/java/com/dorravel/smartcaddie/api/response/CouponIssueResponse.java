/*
 * Response describing an issued coupon: its ID, name, product, owner and dates, plus a result
 * code.
 */
package com.dorravel.smartcaddie.api.response;

public class CouponIssueResponse {
    public int result;
    public int usrNo;
    public String couponId;
    public String couponName;
    public int issueDate;
    public String productCode;
    public String useDate;
}
