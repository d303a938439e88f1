/*
 * Holds one answer of the organisation news list: a status, a message and a datas wrapper whose
 * newList holds the entries. Each entry carries an id, an author name and picture, an update time
 * kept as raw text, a title, a summary and a page image. The types only store values. When Gson
 * fills them through OkHttpManager.postRequest, fields are matched to JSON keys by name, so
 * renaming one leaves it unset.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 机构动态列表
 */
public class OrganActivateListBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Stays null unless set; check it before calling getNewList.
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
        // Omits datas, so logging the bean shows only the status and message.
        return "OrganActivateListBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        /**
         * May be null when unset, so check it before iterating.
         */
        private List<NewListBean> newList;

        public List<NewListBean> getNewList() {
            return newList;
        }

        public void setNewList(List<NewListBean> newList) {
            this.newList = newList;
        }

        public static class NewListBean {

            /**
             * Stays 0 when not set.
             */
            private int ID;
            private String authorname;
            /** 作者头像 */
            private String pic1;
            /**
             * Kept as the text received; nothing here parses or checks its format.
             */
            private String dateupd;
            private String title;
            private String summary;
            private String pageimg;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getAuthorname() {
                return authorname;
            }

            public void setAuthorname(String authorname) {
                this.authorname = authorname;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getDateupd() {
                return dateupd;
            }

            public void setDateupd(String dateupd) {
                this.dateupd = dateupd;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getPageimg() {
                return pageimg;
            }

            public void setPageimg(String pageimg) {
                this.pageimg = pageimg;
            }
        }
    }
}
