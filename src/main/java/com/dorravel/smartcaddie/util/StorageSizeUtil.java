package com.dorravel.smartcaddie.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the device's storage.
 */
public class StorageSizeUtil {

    /**
     * Bytes free for the app on the internal storage (the data partition).
     */
    public static long GetAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks times block size, e.g. 1,000 blocks of 4,096 bytes give 4,096,000
        // bytes.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
