package file.backup;

import java.io.File;

/**
 * The essence of file's rolling filter.
 * 定义文件过滤的方法
 */
public interface FileFilter {
    /**
     * 判断给定文件是否需要备份
     */
    boolean accept(File file);
}
