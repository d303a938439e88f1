/*
 * Holds one answer for the personal page: a status, a message and a datas object with two parts.
 * userInfo carries the name, signature and head image, and otherDatas carries four int counts.
 * Every type only stores values. When Gson fills them through OkHttpManager.postRequest, each
 * field is matched to the JSON key with its name.
 */
package com.obvatec.yitub.bean;

/**
 * 个人信息和统计
 */
public class PersonInfoBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Stays null unless set, and so may its userInfo and otherDatas; check each level before
     * reading through it.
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
        // Leaves datas out, so logs show only the status and message.
        return "PersonInfoBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private UserInfoBean userInfo;
        private OtherDatasBean otherDatas;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public OtherDatasBean getOtherDatas() {
            return otherDatas;
        }

        public void setOtherDatas(OtherDatasBean otherDatas) {
            this.otherDatas = otherDatas;
        }

        /**
         * Profile text and image reference; any of the three may be null when unset.
         */
        public static class UserInfoBean {

            private String name;
            /** 个性签名 */
            private String persign;
            /**
             * Kept as the string received; nothing here loads or checks it.
             */
            private String headimg;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPersign() {
                return persign;
            }

            public void setPersign(String persign) {
                this.persign = persign;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }

        /**
         * Four counts for the page; each int stays 0 when not set, so a missing count reads the
         * same as zero.
         */
        public static class OtherDatasBean {

            private int livenum;
            private int onlinenum;
            /** 机构动态数 */
            private int jgdtnum;
            private int noticenum;

            public int getLivenum() {
                return livenum;
            }

            public void setLivenum(int livenum) {
                this.livenum = livenum;
            }

            public int getOnlinenum() {
                return onlinenum;
            }

            public void setOnlinenum(int onlinenum) {
                this.onlinenum = onlinenum;
            }

            public int getJgdtnum() {
                return jgdtnum;
            }

            public void setJgdtnum(int jgdtnum) {
                this.jgdtnum = jgdtnum;
            }

            public int getNoticenum() {
                return noticenum;
            }

            public void setNoticenum(int noticenum) {
                this.noticenum = noticenum;
            }
        }
    }
}
