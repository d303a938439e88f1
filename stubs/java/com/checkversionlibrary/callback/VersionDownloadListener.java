// Stand-in for com.checkversionlibrary.callback.VersionDownloadListener (an outside version-check
// library that no package registry serves). It is not that library.
package com.checkversionlibrary.callback;

import java.io.File;

/**
 * APK 下载回调，均在主线程
 */
public interface VersionDownloadListener {

    /** 开始下载 */
    void onStartDownload();

    /** 下载中，progress 为 0-100 */
    void onCheckerDownloading(int progress);

    /** 下载完成，file 为下载好的 apk */
    void onCheckerDownloadSuccess(File file);

    /** 下载失败 */
    void onCheckerDownloadFail();
}
