/*
 * Request body reporting a purchase; currency defaults to KRW, purchase type to "G", and the order
 * and account IDs to empty strings.
 */
package com.dorravel.smartcaddie.api.request;

public class PurchaseRequest {
    public String deviceId;
    public int payPrice;
    public String currencyCode = "KRW";
    public String productCode;
    public String status;
    public String purchaseData;
    public String orderId = "";
    public String purchaseId;
    public String purchaseType = "G";
    public String obfuscatedAccountId = "";
}
