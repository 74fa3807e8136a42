/*
 * Decrypts a course data file and parses it back into an object. The writer's cipher, in decrypt
 * mode, feeds a UTF-8 reader straight into Gson. Every failure comes out as the one
 * YardageInfoReadException, and the reader is closed on every path.
 */
package com.dorravel.smartcaddie.yardageutil;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Reads back a ".data.bin" that YardageInfoEncryptFileWriter wrote: decrypts it with the map-info
 * key and parses the JSON with the Retrofit Gson.
 */
public class YardageInfoDecryptFileReader {
    private static final String TAG = "YardageInfoDecryptFileReader";

    /**
     * A missing, unreadable, undecryptable or empty file throws YardageInfoReadException.
     */
    public static <T> T readDecryptFile(File file, Class<T> type) throws MapDownloadTask.YardageInfoReadException {
        Reader reader = null;
        try {
            // Each read gets its own Cipher, set up by the writer with the same transformation and
            // key source that wrote the file.
            Cipher cipher = YardageInfoEncryptFileWriter.getCipher(Cipher.DECRYPT_MODE);
            reader = new InputStreamReader(new CipherInputStream(
                    new BufferedInputStream(new FileInputStream(file)), cipher), StandardCharsets.UTF_8);
            T result = RequestClient.getRetrofitGson().fromJson(reader, type);
            // Gson gives null for an empty stream, so an empty file ends here rather than as a
            // parse error.
            if (result == null) {
                throw new MapDownloadTask.YardageInfoReadException();
            }
            return result;
        } catch (MapDownloadTask.YardageInfoReadException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "readDecryptFile exception", e);
            throw new MapDownloadTask.YardageInfoReadException();
        } finally {
            // Closing the reader also closes the cipher and file streams under it. A close error
            // is dropped so it can't replace the result or the exception.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
