/*
 * Extracts a zip stream into the directory dest entry by entry, reporting per-file progress to an
 * optional listener and stopping once cancel() sets a flag. unzip() checks each entry's resolved
 * path against dest and creates parent directories as needed. It turns any exception, cancellation
 * included, into YardageDownloadUnzipException. It always closes and drops the input stream, so
 * one writer serves one extraction only.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.os.Build;

import com.dorravel.smartcaddie.util.Logger;

import dalvik.system.ZipPathValidator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CancellationException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MapFileUnzipWriter {
    private static final String TAG = "MapFileUnzipWriter";

    //버퍼 사이즈
    private static final int BUFFER_SIZE = 4096;
    //인풋스트림 //실제 압축된 맵 데이터
    private InputStream inputStream;
    /**
     * Divisor for progress; if it is zero the float division in unzip yields Infinity instead of
     * throwing.
     */
    private int totalFileCount;
    private String dest;
    /**
     * Read once per copied buffer in unzip, so setting it stops extraction at the next chunk.
     */
    boolean isCanceled = false;

    OnDecompressListener listener;

    public MapFileUnzipWriter(InputStream inputStream, int totalFileCount, String dest) {
        this.inputStream = inputStream;
        this.totalFileCount = totalFileCount;
        this.dest = dest;
    }

    public void setOnDecompressListener(OnDecompressListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        this.isCanceled = true;
    }

    public void unzip() throws MapDownloadTask.YardageDownloadUnzipException {
        ZipInputStream zin = null;
        FileOutputStream fout = null;
        try {
            zin = new ZipInputStream(inputStream);
            ZipEntry ze = null;
            int count = 0;

            // Remove the platform's zip entry name validation
            if (Build.VERSION.SDK_INT >= 34) {
                ZipPathValidator.clearCallback();
            }

            while ((ze = zin.getNextEntry()) != null) {
                String path = dest + "/" + ze.getName();
                Logger.d(TAG, "unzip: " + path);
                // An entry whose resolved path leaves dest aborts the whole extraction; e.g. dest
                // /data/maps with entry ../x resolves to /data/x and fails the check.
                if (!isInsideDest(dest, path)) {
                    throw new IOException("Zip entry outside of destination: " + ze.getName());
                }
                // Parent of the target: entry a/b.map gives dest/a, and a directory entry a/b/
                // gives dest/a/b, so directories are created here before the continue below.
                String last = path.substring(0, path.lastIndexOf("/"));
                dirChecker(last);
                if (ze.isDirectory()) {
                    continue;
                }

                BufferedInputStream bufferedInputStream = new BufferedInputStream(zin, BUFFER_SIZE);

                fout = new FileOutputStream(path);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout);

                //data 를 읽는 사이즈
                byte[] buffer = new byte[BUFFER_SIZE];
                // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                // copies exactly one entry.
                for (int len; (len = bufferedInputStream.read(buffer)) >= 0; ) {
                    // Caught below and rethrown as YardageDownloadUnzipException, so callers
                    // cannot tell cancellation from failure by exception type.
                    if (isCanceled) {
                        throw new CancellationException();
                    }

                    bufferedOutputStream.write(buffer, 0, len);
                    // Needed because fout is closed directly below, bypassing the
                    // BufferedOutputStream; bytes left in its buffer would not reach the file.
                    bufferedOutputStream.flush();

                    Thread.sleep(0);
                }

                try {
                    zin.closeEntry();
                } catch (Exception ignored) {
                }

                try {
                    fout.close();
                } catch (Exception e) {
                }

                // Only file entries reach this point; directory entries skip it through the
                // continue above.
                count++;

                if (listener != null) {
                    // With 3 of 12 files written the listener receives 0.25.
                    listener.onDecompressProgress((float) count / totalFileCount);
                }

                // Cleared so the finally block does not close this stream a second time; closing a
                // null fout throws there and is ignored.
                fout = null;
            }

            zin.close();
        } catch (Exception e) {
            throw new MapDownloadTask.YardageDownloadUnzipException();
        } finally {
            try {
                zin.close();
            } catch (Exception ignored) {

            }

            try {
                fout.close();
            } catch (Exception ignored) {

            }

            try {
                inputStream.close();
            } catch (Exception ignored) {

            }

            inputStream = null;
        }
    }

    public interface OnDecompressListener {
        void onDecompressProgress(float progress);
    }

    private static boolean isInsideDest(String dest, String path) throws IOException {
        String base = new File(dest + "/").getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops base /data/maps from accepting /data/maps2, which a plain
        // startsWith would let through.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    private void dirChecker(String dir) {
        File f = new File(dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
