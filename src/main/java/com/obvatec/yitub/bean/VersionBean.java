/*
 * Holds the server's newest-version answer: a status, a message and versionInfo with the version
 * number, download address and update notes. The types only store values; any comparison with the
 * installed version happens outside them.
 */
package com.obvatec.yitub.bean;

/**
 * 服务器最新版本信息
 */
public class VersionBean {

    private int retcode;
    private String retmsg;
    /**
     * Stays null unless set; check it before reading version.
     */
    private VersionInfoBean versionInfo;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public String toString() {
        // Omits versionInfo, so logs show only the status and message.
        return "VersionBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    /**
     * version is an int that stays 0 when unset, which is not greater than any positive installed
     * version number.
     */
    public static class VersionInfoBean {
        /**
         * version : 版本号，大于本机版本号时提示更新
         * downloadaddr : apk 下载地址
         * updatehints : 更新说明
         */
        private int version;
        private String downloadaddr;
        private String updatehints;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getDownloadaddr() {
            return downloadaddr;
        }

        public void setDownloadaddr(String downloadaddr) {
            this.downloadaddr = downloadaddr;
        }

        public String getUpdatehints() {
            return updatehints;
        }

        public void setUpdatehints(String updatehints) {
            this.updatehints = updatehints;
        }
    }
}
