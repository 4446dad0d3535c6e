/*
 * Size-triggered backup policy: accept reports a file once it grows past maxSize, getMaxBackups
 * returns maxCount, and backup names come from BackupNamer.
 */
package file.backup;

import java.io.File;

/**
 * 基于大小的备份策略（超过此大小就要滚动切割文件）
 */
public class SizeBasedBackupPolicy extends BackupNamer {
    /*
     * The assigned file's maximum size before backup.
     * 文件超过此大小就要滚动切割
     */
    private long maxSize;
    /*
     * The maximum backup file count.
     * 指定最大备份文件个数
     */
    private int maxCount;

    public SizeBasedBackupPolicy(long maxSize, int maxCount) {
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }


    /////////////////////////////////////////////////////////////////////////
    //  备份文件数量
    /////////////////////////////////////////////////////////////////////////

    @Override
    public int getMaxBackups() {
        return maxCount;
    }

    /////////////////////////////////////////////////////////////////////////
    // 文件判断
    /////////////////////////////////////////////////////////////////////////

    @Override
    public boolean accept(File file) {
        // The test is strictly greater: with maxSize 1024, a 1024-byte file is rejected and a
        // 1025-byte file is accepted; File.length() gives 0 for a missing file, so such a file
        // never passes a non-negative limit.
        if (file.length() > maxSize) {
            return true;
        }
        return false;
    }
}
