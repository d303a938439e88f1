/*
 * Carries the title and url of a page's next call as two fields, both null until their setters
 * run.
 */
package com.obvatec.yitub.bean;

/**
 * 页面 next 调用的参数：跳转标题和地址
 */
public class NextBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
