/*
 * Unpacks a ZIP archive bundled in the app's assets into a directory on disk. unzipAsset first
 * copies the asset byte for byte into the app's cache directory through copyAssetToFile, because
 * ZipFile opens a File on disk rather than an asset stream. It then walks every entry, creating
 * directories and writing files under the target directory, and finally deletes the cached copy.
 * Failures are logged and not rethrown, and the caller gets no result back.
 */
package com.talteno.lib.offline.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    private static final String TAG = "ZipUtils";

    /**
     * 复制 assets 中的文件到指定文件
     */
    private static boolean copyAssetToFile(Context context, String assetPath, File outFile) {
        try (InputStream is = context.getAssets().open(assetPath);
             OutputStream os = new FileOutputStream(outFile)) {

            // Copies in 1 KB chunks, and only the bytes actually read are written: for a
            // 2,348-byte asset that is two full reads of 1,024 bytes, then one of 300 bytes, then
            // -1, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "复制文件失败", e);
            return false;
        }
    }

    /**
     * 解压 assets 中的 ZIP 文件到目标目录
     */
    public static void unzipAsset(Context context, String assetZipFile, File targetDir) {
        // 确保目标目录存在
        if (!targetDir.exists()) {
            // If the target directory can't be created, the method stops before anything is copied
            // into the cache.
            if (!targetDir.mkdirs()) {
                Log.e(TAG, "无法创建目标目录: " + targetDir.getAbsolutePath());
                return;
            }
        }

        // 先将 assets 中的 ZIP 文件复制到临时缓存目录
        File cacheZipFile = new File(context.getCacheDir(), assetZipFile);
        // The asset path may contain subfolders, such as "maps/a.zip", so the matching parent is
        // created under the cache dir. Its result is ignored; a failure surfaces as a copy error
        // on the next line.
        cacheZipFile.getParentFile().mkdirs();
        if (!copyAssetToFile(context, assetZipFile, cacheZipFile)) {
            Log.e(TAG, "无法复制 ZIP 文件到缓存目录");
            return;
        }

        // 解压缩文件
        try (ZipFile zipFile = new ZipFile(cacheZipFile)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved relative to targetDir, so "a/b.txt" lands at
                // targetDir/a/b.txt.
                File entryDestination = new File(targetDir, entry.getName());

                if (entry.isDirectory()) {
                    if (!entryDestination.exists() && !entryDestination.mkdirs()) {
                        Log.e(TAG, "无法创建目录: " + entryDestination.getAbsolutePath());
                    }
                    // A directory that can't be created is only logged. The loop moves on to the
                    // remaining entries.
                    continue;
                }

                // 确保父目录存在
                File parentDir = entryDestination.getParentFile();
                // Archives need not contain separate directory entries, so each file's parent is
                // created on demand.
                if (parentDir != null && !parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        Log.e(TAG, "无法创建父目录: " + parentDir.getAbsolutePath());
                        continue;
                    }
                }

                // An existing file at the destination is overwritten. A failure on one entry is
                // logged, and the later entries are still extracted.
                try (InputStream is = zipFile.getInputStream(entry);
                     OutputStream os = new FileOutputStream(entryDestination)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "写入文件失败: " + entryDestination.getAbsolutePath(), e);
                }
            }

            Log.d(TAG, "解压完成: " + targetDir.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "解压失败", e);
        } finally {
            // 清理临时文件
            if (cacheZipFile.exists()) {
                // Runs whether extraction finished or threw, so the cached archive copy doesn't
                // stay in the cache.
                cacheZipFile.delete();
            }
        }
    }
}
