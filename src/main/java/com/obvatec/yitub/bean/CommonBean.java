/*
 * Holds a reply that carries only a result code and message, for calls whose answer needs no data;
 * toString prints both.
 */
package com.obvatec.yitub.bean;

/**
 * 通用返回：只有结果码和提示
 */
public class CommonBean {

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
        return "CommonBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }
}
