/*
 * Holds everything the home screen shows for one day: the date in two forms, brand groups with
 * per-brand login data, the day's live lessons, recommended online courses, a block of counters
 * and the carousel items. Data sits in datas and its nested lists; each level is a plain holder
 * with getters and setters and no logic of its own. Fields have no initializers, so a missing list
 * is null rather than empty, a missing count is 0 and the choose flag starts false. Several ids
 * repeat across nested types but with different Java types, as noted at each.
 */
package com.obvatec.yitub.bean;

import java.util.List;

/**
 * 首页：某一天的统计、直播、线上课，品牌列表和轮播图
 */
public class HomeBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set, and every list below it may be null as well, so each level needs a guard
     * before its size is read.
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
        // Omits datas, so the printed form says nothing about the day, the lists or the counters.
        return "HomeBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        /** 显示用的日期 */
        private String date;
        /** yyyy-MM-dd，下次翻日时传回 */
        private String date1;
        /**
         * Brands grouped under an account type; each group carries its own brand list.
         */
        private List<BrandDatasBean> brandDatas;
        /**
         * Null until set, not an empty list.
         */
        private List<LiveListBean> liveList;
        /** 推荐线上课 */
        private List<TjxskBean> tjxsk;
        private OtherDatasBean otherDatas;
        /** 轮播图 */
        private List<RotationBean> rotation;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the value as stored, with no parsing or format check; if it is null or not in
         * the expected form, any date arithmetic on it fails at the caller.
         */
        public String getDate1() {
            return date1;
        }

        public void setDate1(String date1) {
            this.date1 = date1;
        }

        public List<BrandDatasBean> getBrandDatas() {
            return brandDatas;
        }

        public void setBrandDatas(List<BrandDatasBean> brandDatas) {
            this.brandDatas = brandDatas;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public List<TjxskBean> getTjxsk() {
            return tjxsk;
        }

        public void setTjxsk(List<TjxskBean> tjxsk) {
            this.tjxsk = tjxsk;
        }

        public OtherDatasBean getOtherDatas() {
            return otherDatas;
        }

        public void setOtherDatas(OtherDatasBean otherDatas) {
            this.otherDatas = otherDatas;
        }

        public List<RotationBean> getRotation() {
            return rotation;
        }

        public void setRotation(List<RotationBean> rotation) {
            this.rotation = rotation;
        }

        /**
         * Here type is an int, while LoginBean's matching group keeps type as a String, so code
         * that compares the two must convert one side.
         */
        public static class BrandDatasBean {

            /** 账号类型 110 / 120 */
            private int type;
            private List<BrandListBean> brandList;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }

            /**
             * One selectable brand: display name and logo, the brand and teacher ids, and a token.
             */
            public static class BrandListBean {

                private String brandName;
                /** 品牌 logo */
                private String pic1;
                private int brandID;
                private int teacherID;
                /**
                 * Each entry in the list holds its own token, which reads null when absent.
                 */
                private String token;
                /** 当前选中的品牌 */
                private boolean ischoose;

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getPic1() {
                    return pic1;
                }

                public void setPic1(String pic1) {
                    this.pic1 = pic1;
                }

                public int getBrandID() {
                    return brandID;
                }

                public void setBrandID(int brandID) {
                    this.brandID = brandID;
                }

                public int getTeacherID() {
                    return teacherID;
                }

                public void setTeacherID(int teacherID) {
                    this.teacherID = teacherID;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                /**
                 * The getter keeps the double-is name; the flag starts false and nothing here
                 * keeps it unique, so marking one brand chosen does not clear the others.
                 */
                public boolean isIschoose() {
                    return ischoose;
                }

                public void setIschoose(boolean ischoose) {
                    this.ischoose = ischoose;
                }
            }
        }

        /**
         * One live lesson of the day; cid is a String and roomid an int, the same types as App.cid
         * and App.roomid.
         */
        public static class LiveListBean {

            /** 课程名称 */
            private String coursename;
            /** 老师 */
            private String teachname;
            /** 时间 */
            private String dates;
            /** 封面 */
            private String coursepic;
            private String cid;
            private int roomid;
            /**
             * An int here, but a String in RotationBean and MessageBean, so a value from the
             * carousel or a notification must be parsed before it can be compared with this one.
             */
            private int asclassteachtimesID;

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public String getTeachname() {
                return teachname;
            }

            public void setTeachname(String teachname) {
                this.teachname = teachname;
            }

            public String getDates() {
                return dates;
            }

            public void setDates(String dates) {
                this.dates = dates;
            }

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public int getRoomid() {
                return roomid;
            }

            public void setRoomid(int roomid) {
                this.roomid = roomid;
            }

            public int getAsclassteachtimesID() {
                return asclassteachtimesID;
            }

            public void setAsclassteachtimesID(int asclassteachtimesID) {
                this.asclassteachtimesID = asclassteachtimesID;
            }
        }

        /**
         * A recommended online course: id, title, cover and a numeric type; unlike RotationBean it
         * has no url or live ids.
         */
        public static class TjxskBean {

            private int ID;
            private String title;
            /** 封面 */
            private String pageimg;
            /**
             * A number, not the text kinds RotationBean uses; reads 0 when absent.
             */
            private int type;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * The four counters of the home screen; each reads 0 when absent, which cannot be told
         * apart from a real zero.
         */
        public static class OtherDatasBean {

            /** 直播课数 */
            private int zbNum;
            /** 线上课数 */
            private int xsNum;
            /** 课程表条数 */
            private int kebNum;
            /** 工作消息数 */
            private int gzxxNum;

            public int getZbNum() {
                return zbNum;
            }

            public void setZbNum(int zbNum) {
                this.zbNum = zbNum;
            }

            public int getXsNum() {
                return xsNum;
            }

            public void setXsNum(int xsNum) {
                this.xsNum = xsNum;
            }

            public int getKebNum() {
                return kebNum;
            }

            public void setKebNum(int kebNum) {
                this.kebNum = kebNum;
            }

            public int getGzxxNum() {
                return gzxxNum;
            }

            public void setGzxxNum(int gzxxNum) {
                this.gzxxNum = gzxxNum;
            }
        }

        /**
         * One carousel item: a title and image, the text type, and the ids a target might need
         * (typeID, url, room id, lesson id and cid) side by side; nothing here checks which of
         * them a given type fills.
         */
        public static class RotationBean {

            private String title;
            private String pageimg;
            /** livecourse / videocourse / news / web ... */
            private String type;
            /**
             * An int here, while MessageBean keeps typeID as a String and MessageTypeBean as an
             * int.
             */
            private int typeID;
            private String url;
            private String asclassteachtimesID;
            /**
             * roomid is an int here but a String in MessageBean, so code that handles both must
             * convert, and Integer.parseInt throws on null or non-numeric text.
             */
            private int roomid;
            private String cid;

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

            /**
             * Returns the raw text; compare it with equals, since == on strings tests identity,
             * and a null type matches no kind.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getTypeID() {
                return typeID;
            }

            public void setTypeID(int typeID) {
                this.typeID = typeID;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAsclassteachtimesID() {
                return asclassteachtimesID;
            }

            public void setAsclassteachtimesID(String asclassteachtimesID) {
                this.asclassteachtimesID = asclassteachtimesID;
            }

            public int getRoomid() {
                return roomid;
            }

            public void setRoomid(int roomid) {
                this.roomid = roomid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }
}
