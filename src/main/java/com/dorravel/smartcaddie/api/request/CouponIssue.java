/*
 * Request body naming one coupon to issue; couponId defaults to empty.
 */
package com.dorravel.smartcaddie.api.request;

public class CouponIssue {
    public String couponId = "";
}
