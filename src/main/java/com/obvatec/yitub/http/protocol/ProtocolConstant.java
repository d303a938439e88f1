/*
 * Collects the addresses the app calls as public static final strings: a base API address with
 * endpoint paths appended to it, a separate web base, and standalone hosts for the socket, image
 * upload and download, and IM. Because every endpoint is built as URL plus a path, changing URL
 * moves all of them at once. MyReceiver compares links against URL and WEBURL to decide which ones
 * receive login parameters, so editing either base also changes that check.
 */
package com.obvatec.yitub.http.protocol;

/**
 * All members are compile-time constants, which Java inlines into the classes that use them, so a
 * changed value takes effect only once those classes are recompiled too.
 */
public class ProtocolConstant {
    /**
     * 接口地址
     */
    //生产apiURL
    public static final String URL = "https://api.example";
    //生产 WebURL
    public static final String WEBURL = "https://web.example";
    //获取服务器最新版本号
    public static final String GETVERSION =  URL + "/login/login/getappversion";
    //客户端激活
    public static final String CLIENTACTIVATE =  URL + "/client/activation";

    /**
     * The socket address uses the wss scheme and is not built from URL, so it has to be changed on
     * its own.
     */
    public static final String SOCKET_IP = "wss://msg.example";

    //登录接口
    public static final String LOGIN = URL + "/login/login";

    //微信登陆接口
    public static final String WEIXINLOGIN = URL + "/login/login/wechat";

    //获取短信验证码
    public static final String GETSMS = URL + "/sms/sms/getcode";
    //退出登录
    public static final String LOGINOUT = URL + "/login/login/logout";
    //首页
    public static final String GETHOME = URL + "/index/Index";
    //院校账号
    public static final String EDUINFO = URL + "/index/Account/eduinfo";

    //课程首页默认列表
    public static final String COURSELIST = URL + "/course/Onlinecourse/courseList";

    //直播、点播首页列表
    public static final String LIVEPAGEDATAS = URL + "/live/Live/livepagedatas";
    //点播更多列表
    public static final String VIDEOLIST = URL + "/live/Live/videolist";


    //获取课件的七牛token
    public static final String QBLIVE = URL + "/index/Index/qblive";

    //上传课件
    public static final String UPIMAGEURL = "http://img.example/api/uploadfileBybase64.php";

    //上传图片地址到阿里
    public static final String UPREMOTEIMGTOALI = "http://img.example/api/uploadfile.php";


    //下载地址
    public static final String DOWNURL = "https://img.example/buyerinfoimg/";


    // 添加课件后调用
    public static final String ADDUPFILE = URL + "/live/Uploadcoursefile/addUpFile";
    //聊天室消息入队打印
    public static final String CHATROOMQUEUEOFFER = URL + "/index/Other/chatroomQueueOffer";
    //聊天室消息出队打印
    public static final String CHATROOMQUEUEPOLL = URL + "/index/Other/chatroomQueuePoll";
    //消息
    public static final String MSGLIST = URL + "/msg/index";
    //班级切换
    public static final String SWITTEACHER = URL + "/login/Login/switteacher";

    //课堂考试
    public static final String XSKSQLB = URL + "/index/Online/xsksqlb";


    //品牌信息
    public static final String BRANDINFO = URL + "/index/Brand/brandInfo";
    //推荐品牌信息
    public static final String TJBRANDINFO = URL + "/index/Brand/tjbrandInfo";
     //品牌公针对院校推送列表
    public static final String ADOPTAPPLY = URL + "/index/Online/adoptapply";
    //品牌动态
    public static final String BRANDDYNAM = URL + "/index/Brand/brandDynam";
    //品牌动态删除接口
    public static final String DELDYNAM = URL + "/index/Brand/deldynam";
    //机构认证申请
    public static final String AUTHAPPLY = URL + "/index/Brand/authapply";

    //IM服务器地址
    public static final String IMURL = "http://im.example";

}
