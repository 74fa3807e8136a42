/*
 * One product price for a language and currency, holding numeric cost and sale prices with their
 * string forms. ProductResponse looks entries up by currencyCode or by langCode.
 */
package com.dorravel.smartcaddie.api.response;

public class PriceResponse {
    // productPriceSeq
    public int productPriceSeq;
    //productCode
    public String productCode;
    // productName
    public String productName;
    // productDesc
    public String productDesc;
    // langCode
    public String langCode;
    // currencyCode
    public String currencyCode;
    // costPrice
    public double costPrice;
    // costPriceStr
    public String costPriceStr;
    // salePrice
    public double salePrice;
    // salePriceStr
    public String salePriceStr;
}
