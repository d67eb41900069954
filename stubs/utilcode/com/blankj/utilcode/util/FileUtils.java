// Stand-in for AndroidUtilCode's FileUtils: makes sure a directory exists.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    /** True when the directory exists afterwards. */
    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
