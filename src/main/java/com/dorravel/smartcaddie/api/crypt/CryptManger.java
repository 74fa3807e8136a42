/*
 * Encrypts and decrypts strings with AES, using a key built from the app's own signing
 * certificate, and passes ciphertext around as lowercase hex. Both public methods get the key from
 * getKeySpec, which builds it once under a class lock and caches it in a static field. encrypt
 * uses CBC mode with a fixed IV. decrypt tries that same mode first and then falls back to the
 * provider's default AES transformation with no IV. Checked crypto exceptions are logged and
 * turned into a null return rather than thrown.
 */
package com.dorravel.smartcaddie.api.crypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorravel.smartcaddie.util.Logger;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptManger {
    private final static String TAG = "CryptManger";

    /**
     * Both CBC paths use this as the IV, and AES needs exactly 16 IV bytes, so its UTF-8 length
     * must stay 16 characters.
     */
    private final static String initVector = "smartcaddie@4Key";

    /**
     * Stays null until getKeySpec first succeeds; if the package lookup fails it stays null, so
     * each later call tries again.
     */
    private static SecretKeySpec keySpecInstance = null;

    /**
     * Returns the plaintext, or null when both attempts fail; a CBC failure is only logged, and
     * control then falls through to the second attempt with the same key.
     */
    public static String decrypt(Context context, String cryptText) {
        Logger.i(TAG, "decrypt");
        SecretKeySpec secretKeySpec = getKeySpec(context);

        try {
            IvParameterSpec paramSpec = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, paramSpec);
            byte[] decryptedVal = cipher.doFinal(hexToByteArray(cryptText));

            // Decodes with the platform default charset, which matches the value.getBytes() that
            // encrypt uses on the way in.
            return new String(decryptedVal);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        } catch (NoSuchPaddingException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        } catch (InvalidKeyException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        } catch (BadPaddingException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        } catch (IllegalBlockSizeException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.e(TAG, "decrypt AES/CBC/PKCS5Padding exception", e);
        }

        // Fall back to the older AES mode without IV
        try {
            // Passes no parameter spec here, which is why this block does not catch
            // InvalidAlgorithmParameterException.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedVal = cipher.doFinal(hexToByteArray(cryptText));

            return new String(decryptedVal);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "decrypt AES exception", e);
        } catch (NoSuchPaddingException e) {
            Logger.e(TAG, "decrypt AES exception", e);
        } catch (InvalidKeyException e) {
            Logger.e(TAG, "decrypt AES exception", e);
        } catch (BadPaddingException e) {
            Logger.e(TAG, "decrypt AES exception", e);
        } catch (IllegalBlockSizeException e) {
            Logger.e(TAG, "decrypt AES exception", e);
        }

        return null;
    }

    /**
     * The key and the IV are both fixed, so equal inputs always give equal hex. PKCS5 padding
     * rounds up to whole 16-byte blocks: a 5-byte value becomes 16 bytes, which is 32 hex
     * characters. A null value throws before any catch applies.
     */
    public static String encrypt(Context context, String value) {
        Logger.i(TAG, "encrypt");

        try {
            SecretKeySpec secretKeySpec = getKeySpec(context);
            IvParameterSpec paramSpec = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, paramSpec);
            byte[] encrypted = cipher.doFinal(value.getBytes());

            return byteArrayToHex(encrypted);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        } catch (NoSuchPaddingException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        } catch (InvalidKeyException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        } catch (BadPaddingException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        } catch (IllegalBlockSizeException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.e(TAG, "encrypt AES/CBC/PKCS5Padding exception", e);
        }

        return null;
    }

    /**
     * Reads two hex digits per byte, and null or empty input gives null. An odd length drops the
     * last digit, so "abc" gives one byte 0xab. The byte cast wraps values above 127, so "ff"
     * becomes -1. A non-hex pair throws NumberFormatException, which decrypt does not catch.
     */
    private static byte[] hexToByteArray(String hex) {
        if (null == hex || 0 == hex.length()) {
            return null;
        }

        byte[] ba = new byte[hex.length() / 2];

        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }

        return ba;
    }

    /**
     * Masking with 0xff stops sign extension, so -1 prints as ff and not ffffffff. Prefixing "0"
     * and keeping the last two characters pads each byte to two digits: 0x0a gives "00a", which
     * becomes "0a". Null or empty input gives null.
     */
    private static String byteArrayToHex(byte[] ba) {
        if (null == ba || 0 == ba.length) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;

        for (int x = 0; x < ba.length; x++) {
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }

        return sb.toString();
    }

    // Key is derived from the first 16 hex chars of the app signing certificate
    private static SecretKeySpec getKeySpec(Context context) {
        // The outer check skips locking once the key exists. The inner check stops a second thread
        // that also saw null from building the key again.
        if (null == keySpecInstance) {
            synchronized (CryptManger.class) {
                if (null == keySpecInstance) {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        // Sixteen hex characters become 16 bytes in the default charset, which
                        // makes an AES-128 key; a NameNotFoundException is swallowed and leaves
                        // the field null.
                        keySpecInstance =  new SecretKeySpec(byteArrayToHex(packageInfo.signatures[0].toByteArray()).substring(0, 16).getBytes(), "AES");
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        }

        return keySpecInstance;
    }
}
