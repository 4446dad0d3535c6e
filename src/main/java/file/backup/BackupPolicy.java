/*
 * Combines a file filter that decides whether a file needs backup with a naming rule for backups
 * and a cap on how many are kept; implementations supply all three methods.
 */
package file.backup;

/**
 * The essence of rolling file strategy.
 * 定义备份文件的命名规则和最大备份个数
 */
public interface BackupPolicy extends FileFilter {
    /////////////////////////////////////////////////////////////////////////
    // 备份文件命名
    /////////////////////////////////////////////////////////////////////////

    /**
     * 备份文件命名
     */
    String backupName(String fileName, int index);

    /**
     * As an interface field it is implicitly public static final, so its value 0 is inlined into
     * callers.
     */
    int DEFAULT_INDEX = 0;

    /////////////////////////////////////////////////////////////////////////
    // 备份文件数量
    /////////////////////////////////////////////////////////////////////////

    /**
     * 最大备份文件数量
     */
    int getMaxBackups();

}
