/*
 * Holds the data carried by a push notification: one content object with the target kind, its id,
 * a url, a title, and live room, lesson and course ids. Every field is a String, even ids such as
 * roomid and typeID that HomeBean keeps as int, so callers convert before comparing, and
 * Integer.parseInt throws on null or non-numeric text.
 */
package com.obvatec.yitub.bean;

/**
 * 推送通知附带的数据（cn.jpush.android.EXTRA）
 */
public class MessageBean {

    /**
     * Null when the payload had no content; check it before reading the type.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * type : livecourse / videocourse / news / web
         */
        private String type;
        private String typeID;
        private String url;
        private String title;
        private String roomid;
        private String asclassteachtimesID;
        private String cid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeID() {
            return typeID;
        }

        public void setTypeID(String typeID) {
            this.typeID = typeID;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Text here but an int in App.roomid and HomeBean, so it must be parsed before it can be
         * stored there.
         */
        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getAsclassteachtimesID() {
            return asclassteachtimesID;
        }

        public void setAsclassteachtimesID(String asclassteachtimesID) {
            this.asclassteachtimesID = asclassteachtimesID;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
