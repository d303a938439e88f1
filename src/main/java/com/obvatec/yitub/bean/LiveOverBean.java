/*
 * Holds the replay list for lives: a result code, a message and datas.videoList, where each entry
 * has a title, cover image and video address. The fields have no initializers, so a missing list
 * is null rather than empty.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 直播回放列表
 */
public class LiveOverBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set, and videoList inside may be null too, so check both before showing replays.
     */
    private DatasBean datas;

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

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // Shows only code and message; the videos are not printed.
        return "LiveOverBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public static class VideoListBean {

            private String title;
            private String pageimg;
            private String videourl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPageimg() {
                return pageimg;
            }

            public void setPageimg(String pageimg) {
                this.pageimg = pageimg;
            }

            /**
             * Returned as given, with no check that it is a playable address; null when absent.
             */
            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }
        }
    }
}
