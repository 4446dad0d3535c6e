package com.talteno.phone.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class StorageUtils {
    
    @NotNull
    public static final StorageUtils INSTANCE = new StorageUtils();

    private StorageUtils() {
    }

    /**
     * Checks whether there is enough storage space available on the external storage.
     * 
     * @param requiredSize The minimum required storage size.
     * @return Boolean indicating whether there is enough storage space available.
     *         Returns true if there is enough space, false otherwise.
     */
    public final boolean hasEnoughSpace(long requiredSize) {
        // Get available storage size
        long availableSize = getAvailableStorageSize();
        // The check is strictly greater, so equal space returns false. Unmounted storage reports
        // 0, so any requiredSize of 0 or more then returns false.
        return availableSize > requiredSize;
    }

    /**
     * Checks whether the external storage is mounted.
     * 
     * @return Boolean indicating whether the external storage is mounted.
     *         Returns true if mounted, false otherwise.
     */
    public final boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only and every other state are treated as not mounted.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Retrieves the available storage size on the external storage.
     * 
     * @return The available storage size in bytes, or 0 if the external storage is not mounted.
     */
    public final long getAvailableStorageSize() {
        // Check if external storage is mounted
        if (!isExternalStorageMounted()) {
            return 0;
        }
        // Get external storage directory
        File externalStorage = Environment.getExternalStorageDirectory();
        // Get filesystem status information
        StatFs stat = new StatFs(externalStorage.getPath());
        // Calculate available storage size
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        // Blocks available to the app times block size. For example, 1000 blocks of 4096 bytes
        // gives 4,096,000 bytes.
        return availableBlocks * blockSize;
    }
}
