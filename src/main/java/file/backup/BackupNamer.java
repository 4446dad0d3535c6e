package file.backup;

/**
 * 指定备份名字的命名规则
 * 为 .bak.n 格式，n 为备份序号
 */
public abstract class BackupNamer implements BackupPolicy {
    /////////////////////////////////////////////////////////////////////////
    // 备份文件命名
    /////////////////////////////////////////////////////////////////////////

    /*
     * Name format: <filename>.bak.<index>
     */
    @Override
    public String backupName(String fileName, int index) {
        // Example: "app.log" with index 2 gives "app.log.bak.2". The index is not checked, so -1
        // gives "app.log.bak.-1".
        return fileName + ".bak." + index;
    }
}
