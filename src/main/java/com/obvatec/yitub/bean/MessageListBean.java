/*
 * Holds the work-message categories: a result code, a message and a list where each entry has a
 * type, title, latest content and count. Unlike the other replies, the list sits directly in a
 * field named data, not inside datas.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 工作消息分类列表
 */
public class MessageListBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set; an empty category list and an absent one differ, so check for null before
     * reading the size.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageListBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DataBean {

        /** msg / live / online / apply */
        private String type;
        private String title;
        /** 最新一条 */
        private String content;
        /** 条数 */
        private int count;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Reads 0 both when a category has no items and when the count was absent.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
