/*
 * Holds the signed-in user's profile, consent flags, push settings and membership purchase.
 * AuthManager stores it as Gson JSON, so field names are the stored keys and renaming one stops
 * previously saved values from loading into it. Getters turn raw values into display text or Y/N
 * answers: a nickname taken from the user id, "N" for missing consents, a locale-chosen product
 * name and formatted purchase dates. hasMembership decides whether the purchase is still active
 * from the first positive start and end timestamps among the GMT and purchase fields.
 */
package com.dorravel.smartcaddie.auth;

import android.text.TextUtils;

import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LogInUserInfo {
    private static final String TAG = "LogInUserInfo";

    /**
     * Values for accountState; a new instance starts as a regular member.
     */
    public final static int ACCOUNT_STATE_REGULAR_MEMBER = 0;
    public final static int ACCOUNT_STATE_INVITATION_MEMBER = 1;
    public final static int ACCOUNT_STATE_MARKER_MEMBER = 2;

    private int inFlowType;
    private String profile;
    private String nickName;
    private String usrId;
    private String countryCode;
    /**
     * -1 marks a birthday that was never set.
     */
    private long birthday = -1;
    private int gender = 0;
    private int accountState = ACCOUNT_STATE_REGULAR_MEMBER;
    private String agreeAge14;
    private String marketingPermit;
    private String dormantYn;
    private String passwordOver3Month;
    private String agreeYn;
    /**
     * Only the first entry is read or written, by getPushPermit and setPushPermit.
     */
    private List<PushPermitDto> pushPermits;
    /**
     * Public purchase fields are read directly as well as through accessors; Gson fills them like
     * the private ones.
     */
    public String productCode;
    public String productName;
    public String productNameKor;
    public long purchaseCancelDate;
    public String purchaseDeviceId;
    public long purchaseEndDate;
    public int purchaseSeq;
    public long purchaseStartDate;
    /**
     * Millisecond timestamps; wherever a date is chosen, a positive value here wins over the
     * matching purchase* field.
     */
    public long longGmtStartDate;
    public long longGmtEndDate;
    public long longGmtCancleDate;
    public List<PurchaseResponse> purchases;
    /**
     * Handicap kept when none is set or the stored JSON lacks it.
     */
    private float hcp = 36f;
    private String birthdayYmd = "";

    private boolean totalAgreeStatus = false;
    private String decaUUid = "";
    private boolean linkdGolfzonSync = false;

    /**
     * Gson uses this no-argument constructor, so the field initializers above apply to keys
     * missing from stored JSON.
     */
    public LogInUserInfo() {
    }

    public String getProfile() {
        return profile;
    }

    /**
     * Uses the part of usrId before the first '@' when nickName is null or empty, so "golfer@host"
     * gives "golfer". An id without '@' is used whole, and with neither value set the result is
     * "".
     */
    public String getNickName() {
        String resultName = nickName;
        try {
            if (resultName == null || resultName.length() == 0) {
                if (usrId != null && usrId.length() > 0) {
                    resultName = usrId.split("@")[0];
                }
            }
            if (resultName == null) {
                resultName = "";
            }
        } catch (Exception e) {
            Logger.e(TAG, "getNickName exception", e);
        }
        return resultName;
    }

    public int getInFlowType() {
        return inFlowType;
    }

    public void setInFlowType(int inFlowType) {
        this.inFlowType = inFlowType;
    }

    public String getUsrId() {
        return usrId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns the same value as getInFlowType.
     */
    public int getOauthProvider() {
        return this.inFlowType;
    }

    public int getAccountState() {
        return accountState;
    }

    public void setAccountState(int accountState) {
        this.accountState = accountState;
    }

    public float getHcp() {
        return hcp;
    }

    public void setHcp(float hcp) {
        this.hcp = hcp;
    }

    public String getAgreeAge14() {
        return agreeAge14;
    }

    public void setAgreeAge14(String agreeAge14) {
        this.agreeAge14 = agreeAge14;
    }

    /**
     * Null and empty both read as "N"; any other stored text is returned unchanged.
     */
    public String getMarketingPermit() {
        if (this.marketingPermit == null ) {
            return "N";
        }
        if (this.marketingPermit.isEmpty() ) {
            return "N";
        }
        return this.marketingPermit;
    }

    public void setMarketingPermit(String marketingPermit) {
        this.marketingPermit = marketingPermit;
    }

    public String getDormantYn() {
        return dormantYn;
    }

    public void setDormantYn(String dormantYn) {
        this.dormantYn = dormantYn;
    }

    public String getPasswordOver3Month() {
        return passwordOver3Month;
    }

    public void setPasswordOver3Month(String passwordOver3Month) {
        this.passwordOver3Month = passwordOver3Month;
    }

    public String getAgreeYn() {
        return agreeYn;
    }

    public void setAgreeYn(String agreeYn) {
        this.agreeYn = agreeYn;
    }

    public void setPushPermits(List<PushPermitDto> pushPermits) {
        this.pushPermits = pushPermits;
    }

    public List<PushPermitDto> getPushPermits() {
        return pushPermits;
    }

    /**
     * "Y" only when the first entry exists and has permitYn == 1; a null or empty list, a null
     * first entry or any other value gives "N".
     */
    public String getPushPermit() {
        String result = "N";
        try {
            if (pushPermits != null && !pushPermits.isEmpty()) {
                if (pushPermits.get(0) != null) {
                    if (pushPermits.get(0) != null && pushPermits.get(0).permitYn == 1) {
                        result = "Y";
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getPushPermit exception", e);
        }
        return result;
    }

    /**
     * Needs pushPermits to hold at least one non-null entry. The first entry is changed in place
     * and nothing is persisted here; AuthManager.updateLoginUserInfo stores the updated object.
     */
    public void setPushPermit(boolean isPermitYn) {
        pushPermits.get(0).permitYn = isPermitYn ? 1 : 0;
    }

    public String getBirthdayYmd() {
        return birthdayYmd;
    }

    public void setBirthdayYmd(String birthdayYmd) {
        this.birthdayYmd = birthdayYmd;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNameKor() {
        return productNameKor;
    }

    public void setProductNameKor(String productNameKor) {
        this.productNameKor = productNameKor;
    }

    public long getPurchaseCancelDate() {
        return purchaseCancelDate;
    }

    public void setPurchaseCancelDate(long purchaseCancelDate) {
        this.purchaseCancelDate = purchaseCancelDate;
    }

    public String getPurchaseDeviceId() {
        return purchaseDeviceId;
    }

    public void setPurchaseDeviceId(String purchaseDeviceId) {
        this.purchaseDeviceId = purchaseDeviceId;
    }

    public long getPurchaseEndDate() {
        return purchaseEndDate;
    }

    public void setPurchaseEndDate(long purchaseEndDate) {
        this.purchaseEndDate = purchaseEndDate;
    }

    public int getPurchaseSeq() {
        return purchaseSeq;
    }

    public void setPurchaseSeq(int purchaseSeq) {
        this.purchaseSeq = purchaseSeq;
    }

    public long getPurchaseStartDate() {
        return purchaseStartDate;
    }

    public void setPurchaseStartDate(long purchaseStartDate) {
        this.purchaseStartDate = purchaseStartDate;
    }

    /**
     * Active when productName is non-empty, a start timestamp is positive, and either no end
     * timestamp is positive (open-ended) or the end day is today or later.
     */
    public boolean hasMembership() {
        boolean hasMembership = false;
        try {
            String productName = getProductName();
            long startDate = longGmtStartDate > 0 ? longGmtStartDate : (purchaseStartDate > 0 ? purchaseStartDate : 0);
            // Tried as longGmtEndDate, purchaseEndDate, longGmtCancleDate, then
            // purchaseCancelDate, so here an end date outranks a cancellation.
            long endDate = longGmtEndDate > 0 ? longGmtEndDate : (purchaseEndDate > 0 ? purchaseEndDate : (longGmtCancleDate > 0 ? longGmtCancleDate : (purchaseCancelDate > 0 ? purchaseCancelDate : 0)));
            if (!TextUtils.isEmpty(productName)) {
                if (startDate > 0) {
                    if (endDate == 0) {
                        hasMembership = true;
                    } else {
                        // yyyyMMdd strings compare in date order
                        String expireDate = getMilisecondToDate2(endDate);
                        String nowDate = getMilisecondToDate2(System.currentTimeMillis());
                        // >= keeps the membership through its whole last day: an end timestamp
                        // later today and the current time format to the same string, giving true.
                        if (expireDate.compareTo(nowDate) >= 0) {
                            hasMembership = true;
                        }
                    }
                }
            }

            Logger.w(TAG, "hasMembership() " + productName + ", " + startDate + ", " + endDate + ", " + hasMembership);
        } catch (Exception e) {
            Logger.e(TAG, "hasMembership exception", e);
        }
        return hasMembership;
    }

    public List<PurchaseResponse> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<PurchaseResponse> purchases) {
        this.purchases = purchases;
    }

    /**
     * productNameKor is used only when the default locale equals Locale.KOREA and that name is
     * non-empty; otherwise productName is returned, which may be null.
     */
    public String getProductNameStr() {
        String productName;
        if (Locale.getDefault().equals(Locale.KOREA) && StringUtils.isNotEmpty(productNameKor)) {
            productName = productNameKor;
        } else {
            productName = this.productName;
        }
        return productName;
    }

    /**
     * Formats the first positive start timestamp as yyyy.MM.dd, or returns "" when neither is
     * positive.
     */
    public String getStartDateStr() {
        String result = "";
        try {
            if (longGmtStartDate > 0) {
                result = getMilisecondToDate(longGmtStartDate);
            } else if (purchaseStartDate > 0) {
                result = getMilisecondToDate(purchaseStartDate);
            } else if (purchaseStartDate > 0) {
                result = getMilisecondToDate(this.purchaseStartDate);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getStartDateStr exception", e);
        }
        return result;
    }

    /**
     * Unlike hasMembership, cancellation timestamps come before end timestamps, so a cancelled
     * purchase shows its cancel day. Returns "" when all four are zero or negative.
     */
    public String getEndDateStr() {
        String result = "";
        try {
            if (longGmtCancleDate > 0) {
                result = getMilisecondToDate(longGmtCancleDate);
            } else if (purchaseCancelDate > 0) {
                result = getMilisecondToDate(purchaseCancelDate);
            } else if (longGmtEndDate > 0) {
                result = getMilisecondToDate(longGmtEndDate);
            } else if (purchaseEndDate > 0) {
                result = getMilisecondToDate(purchaseEndDate);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getEndDateStr exception", e);
        }
        return result;
    }

    /**
     * A new formatter per call, using the default time zone and locale, so the same timestamp can
     * show a different day under another zone.
     */
    private String getMilisecondToDate(Long timestamp) {
        DateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date netDate = (new Date(timestamp));
        return sdf.format(netDate);
    }

    /**
     * Used only by hasMembership, with the same default time zone as getMilisecondToDate.
     */
    private String getMilisecondToDate2(Long timestamp) {
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date netDate = (new Date(timestamp));
        return sdf.format(netDate);
    }

    public void setTotalAgreeStatus(boolean totalAgreeStatus) {
        this.totalAgreeStatus = totalAgreeStatus;
    }

    public boolean getTotalAgreeStatus() {
        return totalAgreeStatus;
    }

    public String getDecaUUid() {
        return decaUUid;
    }

    public void setDecaUUid(String decaUUid) {
        this.decaUUid = decaUUid;
    }

    public boolean isLinkdGolfzonSync() {
        return linkdGolfzonSync;
    }

    public void setLinkdGolfzonSync(boolean linkdGolfzonSync) {
        this.linkdGolfzonSync = linkdGolfzonSync;
    }

    /**
     * AuthManager.setLogin logs the profile through this; every field except totalAgreeStatus is
     * listed.
     */
    @Override
    public String toString() {
        return "LogInUserInfo{" +
                "inFlowType=" + inFlowType +
                ", profile='" + profile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", usrId='" + usrId + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", accountState=" + accountState +
                ", agreeAge14='" + agreeAge14 + '\'' +
                ", marketingPermit='" + marketingPermit + '\'' +
                ", dormantYn='" + dormantYn + '\'' +
                ", passwordOver3Month='" + passwordOver3Month + '\'' +
                ", agreeYn='" + agreeYn + '\'' +
                ", pushPermits=" + pushPermits +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productNameKor='" + productNameKor + '\'' +
                ", purchaseCancelDate=" + purchaseCancelDate +
                ", purchaseDeviceId='" + purchaseDeviceId + '\'' +
                ", purchaseEndDate=" + purchaseEndDate +
                ", purchaseSeq=" + purchaseSeq +
                ", purchaseStartDate=" + purchaseStartDate +
                ", longGmtStartDate=" + longGmtStartDate +
                ", longGmtEndDate=" + longGmtEndDate +
                ", longGmtCancleDate=" + longGmtCancleDate +
                ", purchases=" + purchases +
                ", hcp=" + hcp +
                ", birthdayYmd='" + birthdayYmd + '\'' +
                ", decaUUid='" + decaUUid + '\'' +
                ", linkdGolfzonSync='" + linkdGolfzonSync + '\'' +
                '}';
    }
}
