/*
 * Serialises a YardageInfo to JSON and streams it through an AES cipher into a file. It also
 * builds the matching cipher that YardageInfoDecryptFileReader uses to read such files back. Both
 * directions go through getCipher, so they share one transformation and one key and IV source. On
 * failure the file is deleted and a single YardageInfoWriteException is thrown.
 */
package com.dorravel.smartcaddie.yardageutil;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.util.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes a course's downloaded YardageInfo to its ".data.bin" file: the JSON of the Retrofit Gson,
 * encrypted with AES/CBC/PKCS5Padding under SecurityKeyCreater's map-info key and IV.
 * YardageInfoDecryptFileReader reads it back.
 */
public class YardageInfoEncryptFileWriter {
    private static final String TAG = "YardageInfoEncryptFileWriter";

    /**
     * Shared with the reader. Changing it would leave files written under the old transformation
     * unreadable.
     */
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Replaces the file. On any failure the partly written file is removed and
     * YardageInfoWriteException is thrown.
     */
    public static void writeEncryptFile(File file, YardageInfo yardageInfo) throws MapDownloadTask.YardageInfoWriteException {
        Writer writer = null;
        try {
            File parent = file.getParentFile();
            // The mkdirs result isn't checked. If the folder still can't be made, the
            // FileOutputStream below fails and the failure path runs.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    new BufferedOutputStream(new FileOutputStream(file)), cipher);
            writer = new OutputStreamWriter(cipherOutputStream, StandardCharsets.UTF_8);
            RequestClient.getRetrofitGson().toJson(yardageInfo, writer);
            // Closing is what writes the last padded block, because CipherOutputStream finishes
            // the cipher on close. A file left unclosed would be cut short and fail to decrypt.
            writer.flush();
            writer.close();
            writer = null;
        } catch (Exception e) {
            Logger.e(TAG, "writeEncryptFile exception", e);
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ignored) {
            }
            // Removes the partly written file so the reader never meets a truncated one at this
            // path. The delete's result is ignored.
            file.delete();
            throw new MapDownloadTask.YardageInfoWriteException();
        }
    }

    /**
     * Builds a new Cipher on each call from SecurityKeyCreater's map-info key and IV. Any provider
     * or key error propagates, and each caller turns it into its own exception type.
     */
    static Cipher getCipher(int mode) throws Exception {
        SecurityKeyCreater keyCreater = new SecurityKeyCreater();
        SecretKeySpec keySpec = new SecretKeySpec(keyCreater.getMapInfoSecretKey(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyCreater.getIvParameger());
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }
}
