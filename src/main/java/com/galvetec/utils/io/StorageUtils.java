package com.galvetec.utils.io;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

class StorageUtils {

    /**
     * @return number of bytes available on external storage or returns -1 if it is not mounted
     */
    public static long getExternalStorageAvailableBytes() {

        // -1 marks unavailable storage, as distinct from 0 bytes free.
        if (!isExternalStorageMounted()) {
            return -1;
        }

        final File path = Environment.getExternalStorageDirectory();

        return (path != null) ? StorageUtils.getAvailableBytes(path) : -1;

    }

    /**
     * @return number of bytes available on data storage or returns -1 if the data directory is unavailable
     */
    public static long getDataStorageAvailableBytes() {
        final File path = Environment.getDataDirectory();
        return (path != null) ? StorageUtils.getAvailableBytes(path) : -1;

    }

    /**
     * Free bytes = block size × free blocks, e.g. 4096 × 1,000,000 = 4,096,000,000. The long
     * arithmetic keeps results above 2^31 from overflowing.
     */
    private static long getAvailableBytes(final File path) {
        final StatFs stat = new StatFs(path.getPath());
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
