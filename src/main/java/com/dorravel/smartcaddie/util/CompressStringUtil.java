/*
 * Converts a string to a hex string of its zlib-deflated UTF-8 bytes and back. compressString
 * deflates with DeflaterOutputStream and writes each byte as two uppercase hex digits.
 * decompressString parses the hex, inflates with InflaterOutputStream and decodes UTF-8. Both
 * public conversions print and swallow exceptions and return null on failure; being synchronized
 * on the class, they run one at a time.
 */
package com.dorravel.smartcaddie.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.InflaterOutputStream;

/**
 * This class supports compress a String for the smallest length(Via HexByteArrayString)
 */
public class CompressStringUtil {

    /**
     * Charset used in both directions, so text survives the round trip.
     */
    private static final String charsetName = "UTF-8";

    /**
     * compress for the smallest length of the String
     */
    public synchronized static String compressString(String source) {
        try {
            // A null source throws inside the try and yields null.
            byte[] bytes = source.getBytes(charsetName);
            return byteToString(compress(bytes));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uncompress
     */
    public synchronized static String decompressString(String source) {
        try {
            byte[] bytes = hexToByteArray(source);
            return new String(decompress(bytes), charsetName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Byte array to hex String
     */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : bytes) {
                // "%02X" prints a Byte's unsigned value as two uppercase digits, so {0x0A, -1}
                // becomes "0AFF"; each byte doubles to two characters.
                sb.append(String.format("%02X", b));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    private static byte[] compress(byte[] input) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Closing the deflater stream writes the final compressed block, so bos is read only
            // after close.
            OutputStream os = new DeflaterOutputStream(
                    bos);
            os.write(input);
            os.flush();
            os.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return bos.toByteArray();
    }

    private static String decompress0(byte[] compressed) {
        InputStream stream = new InflaterInputStream(
                new ByteArrayInputStream(compressed));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int readSize;
            byte[] buffer = new byte[8192];
            while ((readSize = stream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, readSize);
            }
            return new String(byteArrayOutputStream.toByteArray(), charsetName);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new AssertionError(ex);
        }
    }

    private static byte[] decompress(byte[] compressed) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Writing the whole compressed array through an inflating output stream decompresses
            // it in one call; close finishes inflation before bos is read.
            OutputStream os = new InflaterOutputStream(bos);
            os.write(compressed);
            os.flush();
            os.close();
            return bos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] hexToByteArray(String data) {
        // Null or odd-length input yields an empty array rather than an exception; a non-hex pair
        // still throws NumberFormatException.
        if (data == null || (data.length() % 2 != 0)) {
            return new byte[0];
        }
        int len = data.length() / 2;
        byte[] ret = new byte[len];

        int stringIndex = 0;
        while (stringIndex < data.length()) {
            byte aByte = (byte) Integer.parseInt(data.substring(stringIndex, stringIndex + 2), 16);
            // Each pair goes to index stringIndex / 2: "0AFF" puts 0x0A at 0 and 0xFF (-1) at 1.
            ret[(int) Math.floor(stringIndex / 2)] = aByte;
            stringIndex += 2;
        }
        return ret;
    }
}
