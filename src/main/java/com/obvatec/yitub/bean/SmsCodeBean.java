/*
 * Holds the status and message that the SMS code request returns, with toString showing both for
 * logs.
 */
package com.obvatec.yitub.bean;

/**
 * 获取短信验证码返回
 */
public class SmsCodeBean {

    /**
     * Plain int, so it reads 0 until set.
     */
    private int retcode;
    private String retmsg;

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

    @Override
    public String toString() {
        return "SmsCodeBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }
}
