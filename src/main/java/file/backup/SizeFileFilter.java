/*
 * Size-only filter accepting a file whose length exceeds maxSize, the same strict test
 * SizeBasedBackupPolicy applies, without naming or counting backups.
 */
package file.backup;

import java.io.File;

/**
 * 基于大小的文件过滤
 */
@Deprecated
public class SizeFileFilter implements FileFilter {
    /*
     * The assigned file's maximum size before backup.
     */
    private long maxSize;

    public SizeFileFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file) {
        if (file.length() > maxSize) {
            return true;
        }
        return false;
    }
}
