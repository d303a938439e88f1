// Stand-in for com.checkversionlibrary.core.VersionParams (an outside version-check library that
// no package registry serves). It is not that library.
package com.checkversionlibrary.core;

/**
 * 版本更新参数：apk 下载目录，是否静默下载
 */
public class VersionParams {

    private String downloadAPKPath;
    private boolean silentDownload;

    private VersionParams() {
    }

    /** apk 下载目录，以 "/" 结尾 */
    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    /** 静默下载：不回调下载进度 */
    public boolean isSilentDownload() {
        return silentDownload;
    }

    public static class Builder {

        private final VersionParams params = new VersionParams();

        public Builder setDownloadAPKPath(String downloadAPKPath) {
            params.downloadAPKPath = downloadAPKPath;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
