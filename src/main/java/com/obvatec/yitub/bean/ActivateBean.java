/*
 * Holds a response about one brand: a result code and message at the top, with the brand's name,
 * logo, slogan, introduction and authentication flag two levels down in datas.info. Every field is
 * a plain private value with a getter and setter and no initializer, so an absent nested object
 * reads as null and an absent code reads as 0.
 */
package com.obvatec.yitub.bean;

/**
 * 品牌（机构）信息
 */
public class ActivateBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set; code that reads getDatas().getInfo() must check each level, or the chain
     * throws NullPointerException.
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
        // Prints only the code and message, so a logged instance shows whether the call succeeded
        // but none of the brand fields.
        return "ActivateBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String name;
            /** logo */
            private String pic1;
            private String slogan;
            /** 简介 */
            private String jieshao;
            /** "1" 为认证机构 */
            private String isauth;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getJieshao() {
                return jieshao;
            }

            public void setJieshao(String jieshao) {
                this.jieshao = jieshao;
            }

            /**
             * Returns the flag as text, so a check must compare strings, as
             * "1".equals(getIsauth()), rather than numbers; a null flag compares unequal.
             */
            public String getIsauth() {
                return isauth;
            }

            public void setIsauth(String isauth) {
                this.isauth = isauth;
            }
        }
    }
}
