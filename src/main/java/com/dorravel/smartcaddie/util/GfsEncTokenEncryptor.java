/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns lowercase hex, and decrypts
 * such hex back to a string. The key and IV are static fields shared by every caller; the instance
 * setters replace them for all instances and for the static methods. Failures are printed and
 * turned into null results.
 */
package com.dorravel.smartcaddie.util;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GfsEncTokenEncryptor {

    /**
     * Static key read by both aesEncrypt and aesDecrypt until setKeySpec replaces it.
     */
    private static SecretKeySpec keySpec = new SecretKeySpec(new byte[]{0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, "AES");

    /**
     * IV read in both directions; decryption needs the same IV that encryption used.
     */
    private static AlgorithmParameterSpec ivSpec = new IvParameterSpec(new byte[]{0x5c,
            0x17, 0x11, 0x48, 0x5c, 0x4d, 0x3f, 0x7a, 0x19, 0x60,
            0x3f, 0x1b, 0x4a, 0x23, 0x1a, 0x55
    });

    public SecretKeySpec getKeySpec() {
        return keySpec;
    }

    public void setKeySpec(SecretKeySpec keySpec) {
        GfsEncTokenEncryptor.keySpec = keySpec;
    }

    public AlgorithmParameterSpec getIvSpec() {
        return ivSpec;
    }

    public void setIvSpec(AlgorithmParameterSpec ivSpec) {
        GfsEncTokenEncryptor.ivSpec = ivSpec;
    }


    public static byte[] hexToByteArray(String hex) {
        // Null or empty input returns null. An odd length drops the last character, so "ABC" gives
        // the single byte 0xAB. A non-hex pair returns null.
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            try {
                ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return ba;
    }

    /**
     * 바이트 배열을 십육진법으로 만드는 메소드
     */
    public static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        for (int x = 0; x < ba.length; x++) {
            // Prefixing "0" and keeping the last two characters pads single digits: 0x0F gives
            // "0f", and 0xAB gives "0ab", cut to "ab".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }

    /**
     * AES 복호화 String을 입력하면 String으로 복호화한다.
     */
    public static String aesDecrypt(String encrypt) {
        // Rejects null input, and input that hexToByteArray cannot parse, before decrypting.
        if (encrypt == null || hexToByteArray(encrypt) == null) {
            return null;
        }

        String result = null;
        try {
            // Decodes with the platform default charset, matching getBytes in aesEncrypt; a failed
            // decryption leaves result null here.
            result = new String(aesDecrypt(keySpec, hexToByteArray(encrypt)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * AES 복호화 키와 복호화할 값을 입력받는다.
     */
    private static byte[] aesDecrypt(SecretKeySpec key, byte[] encrypt) {
        try {
            // Creates a new Cipher per call, so concurrent callers do not share cipher state.
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key, ivSpec);
            return c.doFinal(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES 암호화 후 십육진법 문자열로 반환한다.
     */
    public static String aesEncrypt(String message) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // A null message throws inside the try and returns null.
            return byteArrayToHex(c.doFinal(message.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
