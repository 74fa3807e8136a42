/*
 * Product details from the server with its list of prices, plus two lookups over that list; both
 * loop over prices, so a null list throws.
 */
package com.dorravel.smartcaddie.api.response;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProductResponse {
    public int productSeq;
    public int serviceNo;
    public String productCode;
    public String productName;
    public String productNameKor;
    public int period;
    public int times;
    public String productType;
    public String registDate;
    public String deleteDate;
    public String status;
    public int osType;
    public List<PriceResponse> prices;

    /**
     * Compares the argument with each price's currencyCode, not its langCode, and formats the
     * costPrice of the first match; with no match the cost stays 0. "KRW" formats with the Korean
     * locale and any other code as US currency, so 9.99 with "EUR" prints as $9.99.
     */
    public String getPrice(String langCode) {
        double cost = 0d;
        for (PriceResponse price : prices) {
            if (langCode.equals(price.currencyCode)) {
                cost = price.costPrice;
                break;
            }
        }

        Locale locale = Locale.getDefault();
        Locale usd = Locale.US;
        Locale krw = Locale.KOREA;
        Locale myLocale = langCode.equals("KRW") ? krw: usd;
        NumberFormat format = NumberFormat.getCurrencyInstance(myLocale);
        return format.format(cost);
    }

    /**
     * Returns the first price whose langCode equals the argument, or null when none does.
     */
    public PriceResponse getPriceByLang(String langCode) {
        PriceResponse price = null;
        for (PriceResponse priceResponse : prices) {
            if (langCode.equals(priceResponse.langCode)) {
                price = priceResponse;
                break;
            }
        }
        return price;
    }
}
