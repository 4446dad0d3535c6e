// Stand-in for the navigation SDK's file helper.
package com.baidu.navisdk.util.common;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
