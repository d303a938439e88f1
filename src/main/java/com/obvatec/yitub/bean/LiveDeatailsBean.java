/*
 * Holds the details of one live lesson in two parts: courseInfo with the class, teacher, time,
 * cover, avatar and two int flags, and liveInfo with the push and pull addresses and a status
 * code. Per the field notes, one flag marks a main lecturer who may broadcast, the other a private
 * live, and status marks when it can be watched. All are plain fields with no initializers, so a
 * missing flag reads 0, which matches neither documented value.
 */
package com.obvatec.yitub.bean;

/**
 * 直播课详情
 */
public class LiveDeatailsBean {

    /** 200 为成功 */
    private int retcode;
    /** 失败时的提示 */
    private String retmsg;
    /**
     * Null until set; courseInfo and liveInfo inside it may each be null too, so both need a check
     * before use.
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
        // Prints only code and message, leaving out the stream addresses.
        return "LiveDeatailsBean{retcode=" + retcode + ", retmsg='" + retmsg + "'}";
    }

    public static class DatasBean {

        private CourseInfoBean courseInfo;
        private LiveInfoBean liveInfo;

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public static class CourseInfoBean {

            /** 1 为主讲，可开播 */
            private int broarights;
            private String classname;
            private String teachname;
            private String dates;
            private String coursename;
            /** 1 私密直播 */
            private int issimi;
            private String coursepic;
            private String headimg;

            /**
             * Only 1 carries the documented meaning; 0, the value when absent, and any other
             * number fall outside it.
             */
            public int getBroarights() {
                return broarights;
            }

            public void setBroarights(int broarights) {
                this.broarights = broarights;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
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

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            /**
             * An int flag, not a boolean: test with == 1, since a missing value reads 0.
             */
            public int getIssimi() {
                return issimi;
            }

            public void setIssimi(int issimi) {
                this.issimi = issimi;
            }

            public String getCoursepic() {
                return coursepic;
            }

            public void setCoursepic(String coursepic) {
                this.coursepic = coursepic;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }

        /**
         * The stream side of the lesson, one address to push to and one to pull from; App has
         * push_url and httppullurl fields of the same String type.
         */
        public static class LiveInfoBean {

            private String pushUrl;
            private String httpPullUrl;
            /** 1 或 3 可观看 */
            private int status;

            public String getPushUrl() {
                return pushUrl;
            }

            public void setPushUrl(String pushUrl) {
                this.pushUrl = pushUrl;
            }

            public String getHttpPullUrl() {
                return httpPullUrl;
            }

            public void setHttpPullUrl(String httpPullUrl) {
                this.httpPullUrl = httpPullUrl;
            }

            /**
             * Two codes count as watchable, so a check needs both: status 3 passes a test for 1 or
             * 3 but fails a test for 1 alone; 0 means absent.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
