/*
 * Holds one purchase record in public fields and turns its dates into "yyyy.MM.dd" text in the
 * device's default time zone. Each date getter first uses the matching long GMT millisecond field
 * when it is positive. Otherwise it parses a string field as epoch milliseconds. A parse failure
 * is printed and the getter returns an empty string rather than throwing. isOverDate builds on
 * getEndDateStr, and isCanceled checks the same two cancel fields, in the same order, as
 * getCancelDateStr.
 */
package com.dorravel.smartcaddie.api.response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PurchaseResponse {

    public String cancelDate;
    public String currencyCode;
    public String deviceId;
    public String endDate;
    public int payPrice;
    public String productCode;
    public String productName;
    public String productNameKor;
    public String purchaseData;
    public String purchaseDate;
    public String purchaseId;
    public int purchaseSeq;
    public String purchaseType;
    public String settlementDate;
    public String startDate;
    public String status;
    public String usrId;
    public int usrNo;
    public int result;

    /**
     * Starts at 1 unless assigned otherwise.
     */
    public int viewType = 1;

    public String googleApiProduct;
    public String googleApiResult;
    public String obfuscatedAccountId;
    public String orderId;

    /**
     * In every getter below, a value of zero or less counts as unset, and the matching string
     * field is tried instead.
     */
    public long longGmtStartDate;
    public long longGmtEndDate;
    public long longGmtCancleDate;

    /**
     * Returns productNameKor only when the default locale equals Locale.KOREA and that name is
     * non-empty. In every other case it returns productName, so a Korean locale with an empty
     * Korean name still shows productName. If neither name is usable, it returns an empty string.
     */
    public String getProductNameStr() {
        String product = "";
        try {
            if (Locale.getDefault().equals(Locale.KOREA) && StringUtils.isNotEmpty(productNameKor))
                product = productNameKor;
            else {
                if (StringUtils.isNotEmpty(productName))
                    product = productName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Tries the sources in order: longGmtStartDate, then startDate, then purchaseDate. Only the
     * first usable one is formatted. A non-numeric string such as "abc" makes Long.parseLong
     * throw; the exception is caught and the result stays "".
     */
    public String getStartDateStr() {
        String start = "";

        try {
            if (longGmtStartDate > 0)
                start = getMilisecondToDate(longGmtStartDate);
            else {
                if (StringUtils.isNotEmpty(startDate))
                    start = getMilisecondToDate(Long.parseLong(startDate));
                else if (StringUtils.isNotEmpty(purchaseDate))
                    start = getMilisecondToDate(Long.parseLong(purchaseDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return start;
    }

    /**
     * Falls back in order: longGmtEndDate, endDate, longGmtCancleDate, cancelDate. A purchase with
     * no end date but a cancel time therefore shows its cancel day as the end.
     */
    public String getEndDateStr() {
        String end = "";

        try {
            if (longGmtEndDate > 0)
                end = getMilisecondToDate(longGmtEndDate);
            else {
                if (StringUtils.isNotEmpty(endDate))
                    end = getMilisecondToDate(Long.parseLong(endDate));
                else if (longGmtCancleDate > 0)
                    end = getMilisecondToDate(longGmtCancleDate);
                else if (StringUtils.isNotEmpty(cancelDate))
                    end = getMilisecondToDate(Long.parseLong(cancelDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return end;
    }

    /**
     * Same pattern as the other date getters: the positive millisecond field wins, otherwise
     * cancelDate is parsed. The result is "" when neither is set or parsing fails.
     */
    public String getCancelDateStr() {
        String cancel = "";
        try {
            if (longGmtCancleDate > 0)
                cancel = getMilisecondToDate(longGmtCancleDate);
            else {
                if (StringUtils.isNotEmpty(cancelDate))
                    cancel = getMilisecondToDate(Long.parseLong(cancelDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cancel;
    }

    public boolean isSuccess() {
        // Calling equalsIgnoreCase on the literal means a null status simply yields false; "s" and
        // "S" both count.
        return "S".equalsIgnoreCase(status);
    }

    public boolean isCanceled() {
        // Treated as canceled when either cancel source is present, without checking that its
        // string parses as a number.
        if (longGmtCancleDate > 0)
            return true;

        return StringUtils.isNotEmpty(cancelDate);
    }

    /**
     * Compares zero-padded "yyyy.MM.dd" strings, so lexical order matches calendar order for
     * four-digit years. This works at day granularity: an end day equal to today's day is not
     * over, and the day before it is. An empty end date always gives false.
     */
    public boolean isOverDate(long zeroTimeOfToDay) {
        try {
            String endDate = getEndDateStr();
            // The day is formatted with the same pattern and time zone as the end date, so both
            // strings describe days in the same zone.
            String strToday = getMilisecondToDate(zeroTimeOfToDay);
            if(StringUtils.isNotEmpty(endDate) && endDate.compareTo(strToday) < 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private String getMilisecondToDate(Long milliseconds) {
        // A new formatter is created on every call, so no formatter state is shared between calls.
        // It uses the default time zone and locale.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(milliseconds));
    }


    @Override
    public String toString() {
        return "PurchaseResponse{" +
                "cancelDate='" + cancelDate + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", endDate='" + endDate + '\'' +
                ", payPrice=" + payPrice +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productNameKor='" + productNameKor + '\'' +
                ", purchaseData='" + purchaseData + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", purchaseSeq=" + purchaseSeq +
                ", purchaseType='" + purchaseType + '\'' +
                ", settlementDate='" + settlementDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", status='" + status + '\'' +
                ", usrId='" + usrId + '\'' +
                ", usrNo=" + usrNo +
                ", result=" + result +
                ", viewType=" + viewType +
                ", googleApiProduct='" + googleApiProduct + '\'' +
                ", googleApiResult='" + googleApiResult + '\'' +
                ", obfuscatedAccountId='" + obfuscatedAccountId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", longGmtStartDate=" + longGmtStartDate +
                ", longGmtEndDate=" + longGmtEndDate +
                ", longGmtCancleDate=" + longGmtCancleDate +
                '}';
    }
}
