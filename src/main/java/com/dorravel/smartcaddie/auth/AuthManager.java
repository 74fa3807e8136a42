/*
 * Keeps the signed-in user's state on the device: the session id through GfsSessionManager, the
 * profile as Gson JSON in an encrypted preference, the club list and round data in
 * PrefConfigurationStore, and purchase history in MembershipManager. setLogin, setLogout and
 * updateGfsSessionId write or clear these stores together, and the first two broadcast an action
 * limited to this app's package. Profile reads fall back from the encrypted store to an older
 * plain "User" preferences file whose value is decrypted with CryptManger. Most public methods
 * catch and log exceptions and return a default instead of throwing.
 */
package com.dorravel.smartcaddie.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorravel.smartcaddie.api.crypt.CryptManger;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.util.EncryptedPreferenceManager;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthManager {
    public static final String TAG = "AuthManager";
    /**
     * Sent by setLogin and setLogout; setPackage keeps delivery to receivers inside this app.
     */
    public static final String ACTION_LOGIN = AuthManager.class.getName() + ".LOGIN";
    public static final String ACTION_LOGOUT = AuthManager.class.getName() + ".LOGOUT";

    private static final String PREF_KEY_USER_INFO = "pref_key_userInfo";
    private static final String PREF_KEY_FIRST = "pref_key_first";
    private static final String PREF_KEY_EDITION = "pref_key_edition";

    private static final String GUEST_SESSION_ID_QA = "61021c4c94ad23b12ea22d0c3cd6fa6fc007ba9c8ce9b20f3a1638cadf2d2999497570a486c9bf8b0ebf551c2791f3b4";
    private static final String GUEST_SESSION_ID_LIVE = "e23c894ffea7a07306eec85921b75812440a9a1883c6a020cb3ad34b424746c9e436719cdf90071b2cd0791ddf6a2f16";

    private static Gson gson = null;

    /**
     * True only for an exact match with one of the two fixed guest ids; null or any other id gives
     * false.
     */
    public static boolean isGuest(String gfsSessionId) {
        return GUEST_SESSION_ID_QA.equals(gfsSessionId) || GUEST_SESSION_ID_LIVE.equals(gfsSessionId);
    }

    /**
     * An empty or null argument gives false even when nothing is stored, so two empty ids never
     * count as the same user.
     */
    public static boolean isSameUser(Context context, String gfsSessionId) {
        boolean result = false;
        try {
            String prevGfsSessionId = getGfsSessionId(context);

            if (!TextUtils.isEmpty(gfsSessionId) && gfsSessionId.equals(prevGfsSessionId)) {
                result = true;
            }
        } catch (Exception e) {
            Logger.e(TAG, "isSameUser exception", e);
        }
        return result;
    }

    /**
     * Requires both a non-empty session id and a stored encrypted profile. When either is missing
     * it calls setLogout as a side effect, which wipes the remaining state and broadcasts
     * ACTION_LOGOUT, so every call made while logged out repeats that broadcast.
     */
    public static boolean isLogin(Context context) {
        boolean result = false;
        try {
            result = !TextUtils.isEmpty(GfsSessionManager.getGfsSessionId(context)) && EncryptedPreferenceManager.exists(context, PREF_KEY_USER_INFO);
            if(!result) {
                AuthManager.setLogout(context);
            }
        } catch (Exception e) {
            Logger.e(TAG, "isLogin exception", e);
        }
        Logger.i(TAG, "isLogin " + result);
        return result;
    }

    /**
     * Leaves the session id alone; store it beforehand with updateGfsSessionId, because that
     * method clears the profile and club list and would undo a setLogin made before it. The
     * broadcast is still sent if the profile write fails, since updateLoginUserInfo swallows its
     * own errors.
     */
    public static void setLogin(Context context, LogInUserInfo userInfo, ArrayList<ClubInfo> clubList) {
        try {
            Logger.i(TAG, "setLogin userInfo: " + userInfo + ", clubList: " + clubList);
            updateLoginUserInfo(context, userInfo);
            PrefConfigurationStore.ClubList.set(context, clubList);
            context.sendBroadcast(new Intent(ACTION_LOGIN).setPackage(context.getPackageName()));
        } catch (Exception e) {
            Logger.e(TAG, "setLogin exception", e);
        }
    }

    /**
     * An exception in any step skips the steps after it, including the broadcast.
     */
    public static void setLogout(Context context) {
        try {
            Logger.i(TAG, "setLogout");
            GfsSessionManager.updateGfsSessionId(context, null);
            updateLoginUserInfo(context, null);
            PrefConfigurationStore.ClubList.set(context, new ArrayList<>());
            PrefConfigurationStore.OnGoingRound.set(context, null);
            PrefConfigurationStore.LastModifyTimestempForRecord.set(context, new HashMap<>());
            PrefConfigurationStore.MarkerNo.set(context, null);
            context.sendBroadcast(new Intent(ACTION_LOGOUT).setPackage(context.getPackageName()));
        } catch (Exception e) {
            Logger.e(TAG, "setLogout exception", e);
        }
    }

    /**
     * Same reset as setLogout but stores the given id instead of null and sends no broadcast.
     */
    public static void updateGfsSessionId(Context context, String gfsSessionId) {
        try {
            Logger.i(TAG, "updateGfsSessionId");
            GfsSessionManager.updateGfsSessionId(context, gfsSessionId);
            updateLoginUserInfo(context, null);
            PrefConfigurationStore.ClubList.set(context, new ArrayList<>());
            PrefConfigurationStore.OnGoingRound.set(context, null);
            PrefConfigurationStore.LastModifyTimestempForRecord.set(context, new HashMap<>());
            PrefConfigurationStore.MarkerNo.set(context, null);
        } catch (Exception e) {
            Logger.e(TAG, "updateGfsSessionId exception", e);
        }
    }

    public static String getGfsSessionId(Context context) {
        return GfsSessionManager.getGfsSessionId(context);
    }

    /**
     * Only when the encrypted key is absent is the legacy "User" value read, and that value must
     * be decrypted before parsing. Returns null when neither store holds a value or decryption or
     * parsing throws.
     */
    public static LogInUserInfo getLoginUserInfo(Context context) {
        LogInUserInfo loginInfo = null;
        try {
            if (EncryptedPreferenceManager.exists(context, PREF_KEY_USER_INFO)) {
                String userInfo = EncryptedPreferenceManager.getString(context, PREF_KEY_USER_INFO, "");
                if (!TextUtils.isEmpty(userInfo)) {
                    loginInfo = getGson().fromJson(userInfo, LogInUserInfo.class);
                }
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences(context);
                String userInfo = sharedPreferences.getString(PREF_KEY_USER_INFO, "");
                if (!TextUtils.isEmpty(userInfo)) {
                    loginInfo = getGson().fromJson(decryptUserInfo(context, userInfo), LogInUserInfo.class);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getLoginUserInfo exception", e);
        }
        return loginInfo;
    }

    /**
     * Returns "" when no profile is stored; a stored profile without an id yields whatever
     * getUsrId holds, possibly null.
     */
    public static String getLoginUserId(Context context) {
        String userId = "";
        try {
            LogInUserInfo userInfo = getLoginUserInfo(context);
            if (userInfo != null) {
                userId = userInfo.getUsrId();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getLoginUserId exception", e);
        }
        return userId;
    }

    /**
     * null means logged out: the encrypted key and any legacy plain copy are removed and purchase
     * history is reset. A non-null profile goes only to the encrypted store, and its purchases are
     * added to MembershipManager.
     */
    public static void updateLoginUserInfo(Context context, LogInUserInfo userInfo) {
        try {

            if (userInfo == null) {
                EncryptedPreferenceManager.remove(context, PREF_KEY_USER_INFO);
            } else {
                EncryptedPreferenceManager.putString(context, PREF_KEY_USER_INFO, getGson().toJson(userInfo));
            }

            if (userInfo == null) {
                SharedPreferences sharedPreferences = getSharedPreferences(context);
                if (sharedPreferences.contains(PREF_KEY_USER_INFO)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove(PREF_KEY_USER_INFO);
                    editor.apply();
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "updateLoginUserInfo exception", e);
        }

        // A separate try, so a failure while saving the profile still lets purchase history be
        // updated.
        try {
            if (MembershipManager.getInstance(context) != null) {
                if (userInfo == null) {
                    MembershipManager.getInstance(context).resetPurchaseHistory();
                } else {
                    List<PurchaseResponse> purchases = userInfo.getPurchases();
                    if (purchases != null && !purchases.isEmpty()) {
                        // Purchases are appended without clearing existing history; only a null
                        // update resets it.
                        for (PurchaseResponse purchase : purchases) {
                            MembershipManager.getInstance(context).addPurchaseHistory(purchase);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateLoginUserInfo addPurchaseHistory exception", e);
        }
    }

    public static void updateEdition(Context context, boolean isEdition) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putBoolean(PREF_KEY_EDITION, isEdition);
            editor.apply();
        } catch (Exception e) {
            Logger.e(TAG, "updateEdition exception", e);
        }
    }

    /**
     * false when never set or when the read throws.
     */
    public static boolean getEdition(Context context) {
        boolean isEdition = false;
        try {
            isEdition = getSharedPreferences(context).getBoolean(PREF_KEY_EDITION, false);
        } catch (Exception e) {
            Logger.e(TAG, "updateEdition exception", e);
        }
        return isEdition;
    }

    public static void updateFirst(Context context, boolean isFirst) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putBoolean(PREF_KEY_FIRST, isFirst);
            editor.apply();
        } catch (Exception e) {
            Logger.e(TAG, "updateFirst exception", e);
        }
    }

    /**
     * Defaults to true, so a fresh install or a failed read reports a first run until
     * updateFirst(context, false) is stored.
     */
    public static boolean isFirst(Context context) {
        boolean isFirst = true;
        try {
            isFirst = getSharedPreferences(context).getBoolean(PREF_KEY_FIRST, true);
        } catch (Exception e) {
            Logger.e(TAG, "isFirst exception", e);
        }
        return isFirst;
    }

    /**
     * Returns "" when no profile is stored.
     */
    public static String getDecaUUid(Context context) {
        String decaUUid = "";
        try {
                LogInUserInfo userInfo = getLoginUserInfo(context);
                if (userInfo != null) {
                    decaUUid = userInfo.getDecaUUid();
                }
        } catch (Exception e) {
            Logger.e(TAG, "getDecaUUid exception", e);
        }
        return decaUUid;
    }

    /**
     * Private-mode file holding the edition and first-run flags and the legacy copy of the
     * profile.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    private static String decryptUserInfo(Context context, String encryption) {
        String result = CryptManger.decrypt(context, encryption);
        return result;
    }

    /**
     * Lazily creates the one Gson instance shared by every profile read and write.
     */
    private static Gson getGson() {
        if (gson == null) {
            synchronized (AuthManager.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
