/*
 * Stores strings in a private preferences file, each as Base64 of a 12-byte random IV followed by
 * the AES-GCM ciphertext and its 128-bit tag. The 256-bit AES key is generated on first use, kept
 * Base64-encoded in a second preferences file and cached in a static field. putString and
 * getString both get it through getSecretKey, and getString undoes putString's layout. Errors are
 * logged: putString then stores nothing, and getString returns the default.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences whose values are stored encrypted (AES-GCM) with a key made for this install, for
 * the session id and the signed-in user's info.
 */
public class EncryptedPreferenceManager {
    private static final String TAG = "EncryptedPreferenceManager";
    private static final String PREFERENCES_NAME = "EncryptedPreference";
    private static final String KEY_PREFERENCES_NAME = "EncryptedPreferenceKey";
    private static final String KEY_SECRET = "secret";
    /**
     * getString splits the stored bytes at this offset, so both methods must use the same length.
     */
    private static final int IV_LENGTH = 12;

    private static SecretKey secretKey;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls cannot each generate a key, with one overwriting the
     * other.
     */
    private static synchronized SecretKey getSecretKey(Context context) throws Exception {
        if (secretKey == null) {
            SharedPreferences keyPreferences = context.getSharedPreferences(KEY_PREFERENCES_NAME, Context.MODE_PRIVATE);
            String encoded = keyPreferences.getString(KEY_SECRET, null);
            if (encoded == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                SecretKey key = generator.generateKey();
                // commit writes the key to disk at once, before any value encrypted with it is
                // stored.
                keyPreferences.edit().putString(KEY_SECRET, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
                secretKey = key;
            } else {
                secretKey = new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
            }
        }
        return secretKey;
    }

    public static boolean exists(Context context, String key) {
        return getPreferences(context).contains(key);
    }

    public static void putString(Context context, String key, String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV for every write, because GCM must not reuse an IV with the same key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(context), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // A 5-byte value gives 5 + 16 tag bytes of ciphertext, and 12 + 21 = 33 bytes are
            // stored.
            byte[] stored = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, iv.length);
            System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
            getPreferences(context).edit().putString(key, Base64.encodeToString(stored, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            Logger.e(TAG, "putString exception", e);
        }
    }

    /**
     * Returns defaultValue when the key is absent or its value can't be decrypted.
     */
    public static String getString(Context context, String key, String defaultValue) {
        String stored = getPreferences(context).getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(context), new GCMParameterSpec(128, bytes, 0, IV_LENGTH));
            // A wrong key or altered data fails the tag check and ends in the catch.
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.e(TAG, "getString exception", e);
            return defaultValue;
        }
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }
}
