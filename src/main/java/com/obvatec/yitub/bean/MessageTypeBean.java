/*
 * Four plain fields, a text type, a numeric typeID, a title and a typeparam string, each with a
 * getter and setter and no checks.
 */
package com.obvatec.yitub.bean;

/**
 * 页面 message 调用的参数
 */
public class MessageTypeBean {

    private String type;
    private int typeID;
    private String title;
    private String typeparam;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An int here, though MessageBean carries typeID as a String.
     */
    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeparam() {
        return typeparam;
    }

    public void setTypeparam(String typeparam) {
        this.typeparam = typeparam;
    }
}
