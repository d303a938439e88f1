/*
 * Holds a login reply: a result code, a message and, in datas, brand groups by account type, each
 * listing brands with their own token, teacher id, brand id and a second uid and token pair. One
 * login can so yield several sets of credentials, one per brand entry, and the caller picks which
 * to use. Fields have no initializers, so missing lists read null and ids read 0.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 登录返回：账号下的品牌，每个品牌一套登录信息
 */
public class LoginBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set; picking a set of credentials means walking the groups and then each brand
     * list, and any of these may be null.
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
        // Omits datas, so the tokens in the brand lists never appear in printed output.
        return "LoginBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private List<BrandDatasBean> brandDatas;

        public List<BrandDatasBean> getBrandDatas() {
            return brandDatas;
        }

        public void setBrandDatas(List<BrandDatasBean> brandDatas) {
            this.brandDatas = brandDatas;
        }

        public static class BrandDatasBean {

            /** 账号类型 110 机构 / 120 老师 */
            private String type;
            private List<BrandListBean> brandList;

            /**
             * Returned as text, so compare with "110".equals(getType()) rather than as a number;
             * HomeBean's matching group holds type as an int.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }

            public static class BrandListBean {

                /**
                 * Token for this brand entry only; each other entry in the list holds its own.
                 */
                private String token;
                private int teacherID;
                private int brandID;
                /** 云信帐号 */
                private String wyiyunUid;
                /** 云信 token */
                private String wyiyunToken;

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public int getTeacherID() {
                    return teacherID;
                }

                public void setTeacherID(int teacherID) {
                    this.teacherID = teacherID;
                }

                public int getBrandID() {
                    return brandID;
                }

                public void setBrandID(int brandID) {
                    this.brandID = brandID;
                }

                /**
                 * Kept apart from token and teacherID; this uid and wyiyunToken form their own
                 * pair.
                 */
                public String getWyiyunUid() {
                    return wyiyunUid;
                }

                public void setWyiyunUid(String wyiyunUid) {
                    this.wyiyunUid = wyiyunUid;
                }

                public String getWyiyunToken() {
                    return wyiyunToken;
                }

                public void setWyiyunToken(String wyiyunToken) {
                    this.wyiyunToken = wyiyunToken;
                }
            }
        }
    }
}
