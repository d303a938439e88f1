/*
 * One type serves two shapes: a name and id pair with setters, and an upload reply whose code,
 * message and datas have getters only.
 */
package com.obvatec.yitub.bean;

/**
 * 页面 uploadScript 调用的参数：文件名和文件id；图片上传（UPIMAGEURL）的返回：结果码、提示和图片地址
 */
public class FileUrlBean {

    private String filename;
    private String fileID;
    /** 图片上传：200 为成功 */
    private int retcode;
    private String retmsg;
    /** 图片上传：datas.url 为图片地址 */
    private DatasBean datas;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    /**
     * Null until filled; check it before calling getUrl, and note the url has no setter in this
     * class either.
     */
    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
