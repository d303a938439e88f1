/*
 * Holds a page of study applications for online courses: a result code, a message and datas.list,
 * where each entry carries the applicant's name, phone, avatar, course, date added and review
 * status. Besides the fields of the reply, each entry keeps a selected flag that lives only in the
 * object, for marking rows in a list. Fields have no initializers, so missing numbers read 0, the
 * flag reads false and references read null.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 线上课学习申请列表
 */
public class ApplyBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set, and the list inside may also be null, so an empty page needs a check at both
     * levels before iterating.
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
        // Leaves out datas, so the printed text never shows the applications.
        return "ApplyBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int ID;
            private String realname;
            private String phone;
            private String headimg;
            private String coursename;
            private String dateadd;
            /** 100 待通过 / 200 已通过 */
            private int status;
            /** 列表里的选择状态 */
            private boolean selected;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public String getDateadd() {
                return dateadd;
            }

            public void setDateadd(String dateadd) {
                this.dateadd = dateadd;
            }

            /**
             * Returns 0 when the field was never set, a value outside the two documented ones, so
             * code that branches on 100 and 200 also meets this third case.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Named getSelected rather than isSelected; selection starts false for every new entry
             * and is changed only through setSelected.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
