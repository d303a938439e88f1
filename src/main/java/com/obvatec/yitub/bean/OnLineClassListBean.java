/*
 * Holds one answer of the online class list: a status, a message and a datas wrapper around the
 * list of courses. The types here only store values. When Gson fills them through
 * OkHttpManager.postRequest, it matches each field to the JSON key of the same name, so a renamed
 * field stays at its default.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 线上课列表
 */
public class OnLineClassListBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Stays null unless set, so check it before calling getCourseList.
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
        // Leaves datas out, so a logged bean shows only the status and message, not the courses.
        return "OnLineClassListBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * One course entry; ID and oid are plain ints that stay 0 when not set.
         */
        public static class CourseListBean {

            private int ID;
            private int oid;
            private String title;
            private String pageimg;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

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
        }
    }
}
