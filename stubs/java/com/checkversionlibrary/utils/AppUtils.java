// Stand-in for com.checkversionlibrary.utils.AppUtils (an outside version-check library that no
// package registry serves). It is not that library.
package com.checkversionlibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * 版本更新库的工具方法
 */
public class AppUtils {

    private static final String FOLDER = "checkversionlib";

    /**
     * apk 下载目录，以 "/" 结尾：外部存储可写时在外部存储下，否则在应用缓存目录下
     * （Android 把 java.io.tmpdir 设为应用的缓存目录）。目录不存在时创建。
     */
    public static String getDownloadApkCachePath() {
        File root;
        File external = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && external != null && external.canWrite()) {
            root = external;
        } else {
            root = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(root, FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
