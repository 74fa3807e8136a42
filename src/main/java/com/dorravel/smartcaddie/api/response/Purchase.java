/*
 * Purchase record returned by the server. It holds the product, price, payer, device, order and
 * status. Dates come both as strings and as long GMT values. It also carries the stored purchase
 * data, the Google API result and product fields, and the settlement date.
 */
package com.dorravel.smartcaddie.api.response;

public class Purchase {
    public int purchaseSeq;
    public String purchaseId;
    public int usrNo;
    public String usrId;
    public String productCode;
    public String productName;
    public String productNameKor;
    public String purchaseType;
    public String currencyCode;
    public int payPrice;
    public String deviceId;
    public String orderId;
    public String purchaseDate;
    public String startDate;
    public String endDate;
    public String cancelDate;
    public String status;
    public long longGmtStartDate;
    public long longGmtEndDate;
    public long longGmtCancleDate;
    public String purchaseData;
    public String googleApiResult;
    public String googleApiProduct;
    public String settlementDate;
    public String obfuscatedAccountId;
}
