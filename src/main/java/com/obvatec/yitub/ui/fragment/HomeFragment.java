/*
 * Drives a teacher's home screen. On creation it logs into the IM service with stored credentials
 * and copies assets once that login succeeds. It also posts one home request whose answer fills
 * the brand title, the live grid, the online-course list, the counters and the rotation banner.
 * Every request and every web URL reads the session (token, teacher_id, brand_id) from SPUtils.
 * The `date` field carries the server's day key between loads and the previous/next day buttons.
 * An OrganizationEvent opens a confirm popup; confirming runs switbrand, which saves the new
 * session and then reloads the home data.
 */
package com.obvatec.yitub.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.bean.CommonBean;
import com.obvatec.yitub.bean.HomeBean;
import com.obvatec.yitub.event.LivedetailsEvent;
import com.obvatec.yitub.event.OrganizationEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.activity.LiveIntroduceActivity;
import com.obvatec.yitub.ui.activity.LiveListActivity;
import com.obvatec.yitub.ui.activity.MessageListActivity;
import com.obvatec.yitub.ui.activity.WebOnlineClassDetailsActivity;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.ui.adapter.HomeOnLineClassListAdapter;
import com.obvatec.yitub.ui.adapter.LiveAdapter;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.utils.file.AssetCopyer;
import com.obvatec.yitub.weight.HomePopupWindow;
import com.obvatec.yitub.weight.OrganizationchangePopupWindow;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;
import com.obvatec.yitub.weight.cptr.PtrDefaultHandler;
import com.obvatec.yitub.weight.cptr.PtrFrameLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    /**
     * Carousel filled by gethome with one image per rotation entry. This fragment is both its
     * adapter and its click delegate, so a banner position indexes homeBean's rotation list.
     */
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_orname)
    TextView tvOrname;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_live_count)
    TextView tvLiveCount;
    @BindView(R.id.rl_onlineclass)
    RelativeLayout rlOnlineclass;
    @BindView(R.id.tv_onlineclass_count)
    TextView tvOnlineclassCount;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.tv_upday)
    TextView tvUpday;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_nextday)
    TextView tvNextday;
    @BindView(R.id.tv_living_more)
    TextView tvLivingMore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Pull-to-refresh container; its handler resets the day and reruns gethome.
     */
    @BindView(R.id.ptrFlameLayout)
    PtrClassicFrameLayout ptrFlameLayout;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_found)
    TextView tvFound;
    @BindView(R.id.rl_noclass)
    RelativeLayout rlNoclass;
    /**
     * Anchor for the brand picker popup opened from the brand name.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    private LiveAdapter liveadapter;
    /**
     * Backing list shared with liveadapter. gethome clears and refills it in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<HomeBean.DatasBean.LiveListBean> livelist = new ArrayList<>();
    /**
     * Day key sent as "day" to the home requests and appended to the web URLs. It is seeded from
     * the clock, then replaced by the server's date1 after each successful load, so previous/next
     * steps start from the day on screen.
     */
    private String date;
    /**
     * Brands of the first brand group from the last home load; two or more entries show the arrow
     * and let the picker open.
     */
    private List<HomeBean.DatasBean.BrandDatasBean.BrandListBean> brandlist = new ArrayList<>();
    private HomePopupWindow homePopupWindow;
    /**
     * Banner image URLs. desList beside it gets one empty description per image, so both lists
     * stay the same length.
     */
    private List<String> imagelist = new ArrayList<>();
    private List<String> desList = new ArrayList<>();
    private String push_url;
    private boolean open_audio = true;
    private boolean open_video = true;
    private boolean useFilter = true;
    private boolean faceBeauty = false;
    /**
     * Last successful home response. Banner clicks read rotation details from it by position, so
     * it stays null until a load succeeds.
     */
    private HomeBean homeBean;
    /**
     * Type of the first brand group from the last load. Values 110 and 120 choose the tile labels
     * and which web page variant opens; any other value leaves the labels as they are and makes
     * the live and online-course tiles open nothing.
     */
    public int IDtype;


    //在线课程相关
    private List<HomeBean.DatasBean.TjxskBean> onlineclasslist = new ArrayList<>();
    /**
     * Adapter over onlinecourselist, refilled in place by gethome like the live list.
     */
    private HomeOnLineClassListAdapter homeOnLineClassListAdapter;

    /**
     * Static, so every instance shares it and it outlives this fragment. It is set from a live
     * item or a live banner click just before LiveIntroduceActivity starts.
     */
    public static int asclassteachtimesid;
    @BindView(R.id.recycle_onlineclass)
    RecyclerView recycleOnlineclass;
    @BindView(R.id.tv_onlineclass_more)
    TextView tvOnlineclassMore;

    /**
     * Binding has to come before initView because initView uses the bound views. The EventBus
     * registration here is paired with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return mRootView;
    }

    /**
     * Wires the refresh handler, the banner and both lists. The date set here is replaced at once
     * by initData with the formatted day key.
     */
    private void initView() {
        Long now = System.currentTimeMillis();
        try {
            date = StringUtils.longToString(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler);
        ptrFlameLayout.disableWhenHorizontalMove(true);
        banner.setAdapter(this);
        banner.setDelegate(this);
        // A fresh inflation of the same layout, never attached, used only as the anchor for the
        // organization-change popup.
        popupParentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);

        //正在直播相关
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        liveadapter = new LiveAdapter(getActivity(), livelist);
        recyclerview.setAdapter(liveadapter);
        // Nested scrolling is off so the inner lists scroll with the outer page instead of on
        // their own.
        recyclerview.setNestedScrollingEnabled(false);
        // A live item opens its introduction with room id and lesson id as extras. Before
        // starting, it also posts a LivedetailsEvent and sets App.cid, so subscribers and the next
        // screen see the chosen channel id.
        liveadapter.setOnLiveListener(new LiveAdapter.OnLiveListener() {
            @Override
            public void onItemClick(View view, int position, String cid, int roomid, int asclassteachtimesID) {
                Intent intent = new Intent(getActivity(), LiveIntroduceActivity.class);
                intent.putExtra("roomid", roomid);
                intent.putExtra("asclassteachtimesID", asclassteachtimesID);
                asclassteachtimesid=asclassteachtimesID;
                LivedetailsEvent event = new LivedetailsEvent();
                event.cid = cid;
                event.asclassteachtimesID=asclassteachtimesID;
                EventBus.getDefault().post(event);
                App.cid = cid;
                startActivity(intent);
            }
        });


        //在线课程相关
        recycleOnlineclass.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeOnLineClassListAdapter = new HomeOnLineClassListAdapter(getActivity(), onlineclasslist);
        recycleOnlineclass.setAdapter(homeOnLineClassListAdapter);
        // Reads account_type from SPUtils instead of IDtype. "110" and "120" pick between two
        // course-detail page variants built with the same query; any other value opens nothing.
        homeOnLineClassListAdapter.setHomeOnLineListener(new HomeOnLineClassListAdapter.HomeOnLineClassListener() {
            @Override
            public void onItemClick(View view, int position, int id, int type) {
                // The cast expects the stored value to be a String. The empty default matches
                // neither branch.
                String account_type = (String) SPUtils.get(getActivity(), "account_type", "");
                // Appending to "" turns the stored ints into text; a missing id becomes "0".
                String uid = SPUtils.get(getActivity(), "teacher_id", 0) + "";
                String token = SPUtils.get(getActivity(), "user_token", "") + "";
                String brandid = SPUtils.get(getActivity(), "brand_id", 0) + "";
                if (account_type.equals("110")) {
                    String url = "https://webapp.example/teacher/view/onlinecourse/courseinfo/index.html?token=" + token + "&uid=" + uid + "&brandID=" + brandid + "&ID=" + id + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebOnlineClassDetailsActivity.class);
                    intent.putExtra("title", "课程详情");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                } else if (account_type.equals("120")) {
                    String url = "https://webapp.example/teacher/view/onlinecourseteacher/courseinfo/index.html?token=" + token + "&uid=" + uid + "&brandID=" + brandid + "&ID=" + id + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebOnlineClassDetailsActivity.class);
                    intent.putExtra("title", "课程详情");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
            }
        });

        recyclerview.setNestedScrollingEnabled(false);
        recycleOnlineclass.setNestedScrollingEnabled(false);
    }

    /**
     * Starts the IM login, computes today's day key and loads the home data. The login is
     * asynchronous and gethome does not wait for it.
     */
    private void initData() {
        String token_yunxin = SPUtils.get(getActivity(), "token_yunxin", "") + "";
        String account_yunxin = SPUtils.get(getActivity(), "account_yunxin", "") + "";
        loginNim(account_yunxin, token_yunxin);

        Long now = System.currentTimeMillis();
        try {
            // Formats the current time as the day key the server takes. On ParseException, date
            // keeps the value initView set.
            date = StringUtils.formatDateString(StringUtils.longToString(now));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gethome();
    }

    /**
     * A pull resets the day to today before reloading, so refreshing drops any previous/next
     * stepping.
     */
    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            Long now = System.currentTimeMillis();
            try {
                date = StringUtils.formatDateString(StringUtils.longToString(now));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            gethome();
            ptrFlameLayout.refreshComplete();
        }
    };

    private OrganizationchangePopupWindow organizationchangePopupWindow;
    private View popupParentView;
    /**
     * Organization chosen through the last OrganizationEvent. These fields wait here until
     * confirm; switbrand then sends them and, on success, shows and saves them.
     */
    private String orname;
    private int brandid;
    private int teacherid;
    private String token;
    private String organlogo;


    /**
     * Runs on the main thread because it builds and shows a popup. Each event overwrites the
     * pending fields, so confirming switches to the latest one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrganizationEvent event) {
        orname = event.name;
        brandid = event.brandid;
        teacherid = event.teacherid;
        token = event.token;
        organlogo = event.organlogo;

        organizationchangePopupWindow = new OrganizationchangePopupWindow(getActivity(), itemsOnClick, 1, event.name);
        organizationchangePopupWindow.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Confirm starts switbrand and then dismisses; cancel only dismisses. The result of the switch
     * arrives later through the request callback.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_confirm:
                    switbrand();
                    organizationchangePopupWindow.dismiss();
                    break;
                case R.id.button_cancel:
                    organizationchangePopupWindow.dismiss();
                    break;
            }
        }
    };


    /**
     * Reads the session from SPUtils at click time, so the URLs follow the latest brand switch.
     */
    @OnClick({R.id.rl_message, R.id.rl_live, R.id.rl_onlineclass, R.id.rl_class, R.id.tv_orname
            , R.id.tv_upday, R.id.tv_nextday, R.id.tv_found, R.id.tv_living_more, R.id.tv_onlineclass_more, 2131231036})
    public void onViewClicked(View view) {
        String uid = SPUtils.get(getActivity(), "teacher_id", 0) + "";
        String token = SPUtils.get(getActivity(), "user_token", "") + "";
        String brandid = SPUtils.get(getActivity(), "brand_id", 0) + "";
        switch (view.getId()) {
            case R.id.tv_orname:
                // The picker only opens with two or more brands. The arrow turns 0 to 180 degrees
                // on open and 180 to 360 on dismiss, so it ends looking as it started.
                if (brandlist.size() > 1) {
                    homePopupWindow = new HomePopupWindow(getActivity(), brandlist);
                    homePopupWindow.showAtLocation(rlTitlebar, Gravity.CENTER, 0, 0);
                    if (homePopupWindow.isShowing()) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f);
                        animator.setDuration(500);
                        animator.start();
                    }
                    homePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180f, 360f);
                            animator.setDuration(500);
                            animator.start();
                        }
                    });
                }
                break;
            case R.id.rl_message:
                Intent messageintent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(messageintent);
                break;
            case R.id.rl_live:
                // Live tile: IDtype picks the page variant, and gotype 1 is passed along with it.
                // IDtype outside 110 and 120 opens nothing.
                if (IDtype == 110) {
                    String url = "https://webapp.example/teacher/view/live/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                    intent.putExtra("IDtype", IDtype);
                    intent.putExtra("apiurl", url);
                    intent.putExtra("gotype", 1);
                    startActivity(intent);
                } else if (IDtype == 120) {
                    String url = "https://webapp.example/teacher/view/liveteacher/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                    intent.putExtra("IDtype", IDtype);
                    intent.putExtra("apiurl", url);
                    intent.putExtra("gotype", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_onlineclass:
                // Online-course tile: same choice by IDtype as the live tile, with gotype 2.
                if (IDtype == 110) {
                    String url = "https://webapp.example/teacher/view/onlinecourse/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                    intent.putExtra("IDtype", IDtype);
                    intent.putExtra("apiurl", url);
                    intent.putExtra("gotype", 2);
                    startActivity(intent);
                } else if (IDtype == 120) {
                    String url = "https://webapp.example/teacher/view/onlinecourseteacher/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                    intent.putExtra("IDtype", IDtype);
                    intent.putExtra("apiurl", url);
                    intent.putExtra("gotype", 2);
                    startActivity(intent);
                }
                break;
            // The timetable page opens whatever IDtype is, always with the current day key.
            case R.id.rl_class:
                String url = "https://webapp.example/teacher/view/teachtimes/index.html?token=" + token + "&uid=" + uid + "&brandID=" + brandid + "&date=" + date + "&appname=demo-android-teacher";
                Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", "课程表");
                intent.putExtra("apiurl", url);
                startActivity(intent);


                break;
            // The day buttons ask the server for the day before or after the current key.
            // timechange only updates the counters and the date label; the live and course lists
            // stay as they were.
            case R.id.tv_upday:
                timechange("lastday");
                break;
            case R.id.tv_nextday:
                timechange("nextday");
                break;
            //更多直播
            case R.id.tv_living_more:
                Intent intent_more = new Intent(getActivity(), LiveListActivity.class);
                startActivity(intent_more);
                break;
            //更多线上课
            case R.id.tv_onlineclass_more:
                // "More" online courses always opens this one list page, with gotype 5.
                String url_onlineclass = "https://webapp.example/teacher/view/onlinecourse/courselist/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                Intent intent_onlineclass = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent_onlineclass.putExtra("title", "线上课");
                intent_onlineclass.putExtra("apiurl", url_onlineclass);
                intent_onlineclass.putExtra("gotype", 5);
                startActivity(intent_onlineclass);
                break;
            // tvFound is only visible when IDtype is 110, and it opens the same page as the 110
            // live tile.
            case R.id.tv_found:
                String liveurl = "https://webapp.example/teacher/view/live/index.html?token=" + token + "&date=" + date + "&uid=" + uid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                Intent liveintent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                liveintent.putExtra("IDtype", IDtype);
                liveintent.putExtra("apiurl", liveurl);
                liveintent.putExtra("gotype", 1);
                startActivity(liveintent);
                break;
        }
    }


    /**
     * Posts token, uid, brandid and day. The token default here is "1", while the click handlers
     * default to an empty string. A successful answer replaces all home content.
     */
    private void gethome() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(getActivity(), "user_token", "1") + "");
        params.put("uid", SPUtils.get(getActivity(), "teacher_id", 0) + "");
        params.put("brandid", SPUtils.get(getActivity(), "brand_id", 0) + "");
        params.put("day", date);
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Index", new LoadBackConent<HomeBean>() {

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, final Response response, final HomeBean data) {
                Log.e("网络请求成功：onSuccess--" + data.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                if (data.getRetcode() == 200) {
                    homeBean = data;
                    brandlist.clear();
                    // Brands come only from the first brand group of the answer.
                    brandlist.addAll(data.getDatas().getBrandDatas().get(0).getBrandList());
                    if (data.getDatas().getBrandDatas() != null) {
                        // The title shows the first brand's name and its pic1 cropped to a circle,
                        // with icon_head shown while loading and on error.
                        tvOrname.setText(data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getBrandName());
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
                        requestOptions = requestOptions.placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
                        Glide.with(getActivity()).load(data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getPic1()).apply(requestOptions).into(ivHead);
                        if (brandlist.size() > 1) {
                            ivArrow.setVisibility(View.VISIBLE);
                        } else {
                            ivArrow.setVisibility(View.GONE);
                        }
                    }
                    // The server's date1 becomes the next day key. For example, after this load
                    // tv_upday sends this value with mode "lastday".
                    date = data.getDatas().getDate1();
                    livelist.clear();
                    livelist.addAll(data.getDatas().getLiveList());
                    liveadapter.notifyDataSetChanged();
                    // An empty live list shows the no-class placeholder and hides the "more" link;
                    // a non-empty list does the reverse.
                    if (livelist.size() > 0) {
                        rlNoclass.setVisibility(View.GONE);
                        tvLivingMore.setVisibility(View.VISIBLE);
                    } else {
                        rlNoclass.setVisibility(View.VISIBLE);
                        tvLivingMore.setVisibility(View.GONE);
                    }

                    //在线课程相关
                    onlineclasslist.clear();
                    onlineclasslist.addAll(data.getDatas().getTjxsk());
                    homeOnLineClassListAdapter.notifyDataSetChanged();

                    // The four counters come from otherDatas, each followed by its own unit text.
                    tvLiveCount.setText(data.getDatas().getOtherDatas().getZbNum() + "节直播课");
                    tvOnlineclassCount.setText(data.getDatas().getOtherDatas().getXsNum() + "项线上课");
                    tvClassCount.setText(data.getDatas().getOtherDatas().getKebNum() + "条课程表信息");
                    tvMessageCount.setText(data.getDatas().getOtherDatas().getGzxxNum() + "条工作消息");
                    tvDate.setText(data.getDatas().getDate());
                    // Taken from the first brand group, like the title; it also decides whether
                    // tvFound shows.
                    IDtype = data.getDatas().getBrandDatas().get(0).getType();
                    if (IDtype == 110) {
                        tv1.setText("直播管理");
                        tv3.setText("线上课管理");

                        tvFound.setVisibility(View.VISIBLE);
                    } else if (IDtype == 120) {
                        tv1.setText("我的直播");
                        tv3.setText("我的线上课");
                        tvFound.setVisibility(View.GONE);
                    }
                    imagelist.clear();
                    desList.clear();
                    // Both loops walk the same rotation list, so imagelist and desList end up the
                    // same length, which setData pairs by index.
                    for (int i = 0; i < data.getDatas().getRotation().size(); i++) {
                        imagelist.add(data.getDatas().getRotation().get(i).getPageimg());
                    }
                    for (int i = 0; i < data.getDatas().getRotation().size(); i++) {
                        desList.add("");
                    }
                    banner.setData(imagelist, desList);
                    // Autoplay only runs with more than one image; a single image or none stays
                    // still.
                    banner.setAutoPlayAble(imagelist.size() > 1);
                } else {
                    ToastUtils.showToast(data.getRetmsg());
                }

            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：" + "statusCode:" + statusCode);
            }
        }, params);
    }

    /**
     * Sends the pending token, teacherid and brandid from the event, not the SPUtils session. On
     * success it saves them to SPUtils before calling gethome, because gethome reads the session
     * from SPUtils; reversing the order would reload the old brand.
     */
    private void switbrand() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", teacherid + "");
        params.put("brandid", brandid + "");

        OkHttpManager.getInstance().postRequest("https://teacherapi.example/login/Login/switteacher", new LoadBackConent<CommonBean>() {

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, final Response response, final CommonBean data) {
                Log.e("网络请求成功：onSuccess--" + data.toString());
                if (data.getRetcode() == 200) {
                    tvOrname.setText(orname);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
                    requestOptions = requestOptions.placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
                    Glide.with(getActivity()).load(organlogo).apply(requestOptions).into(ivHead);
                    SPUtils.put(getActivity(), "user_token", token);
                    SPUtils.put(getActivity(), "teacher_id", teacherid);
                    SPUtils.put(getActivity(), "brand_id", brandid);
                    gethome();
                } else {
                    ToastUtils.showToast(data.getRetmsg());
                }

            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：" + "statusCode:" + statusCode);
            }
        }, params);
    }

    /**
     * Same endpoint and parameters as gethome, plus mode ("lastday" or "nextday" from the day
     * buttons). The server answers with the new day relative to the current key.
     */
    private void timechange(String change) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(getActivity(), "user_token", "1") + "");
        params.put("uid", SPUtils.get(getActivity(), "teacher_id", 0) + "");
        params.put("brandid", SPUtils.get(getActivity(), "brand_id", 0) + "");
        params.put("day", date);
        params.put("mode", change);
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Index", new LoadBackConent<HomeBean>() {

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, final Response response, final HomeBean data) {
                Log.e("网络请求成功：onSuccess--" + data.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                if (data.getRetcode() == 200) {
                    // Storing date1 lets the next press step again from the new day, e.g. two
                    // "nextday" presses move two days.
                    date = data.getDatas().getDate1();
                    tvLiveCount.setText(data.getDatas().getOtherDatas().getZbNum() + "节直播课");
                    tvOnlineclassCount.setText(data.getDatas().getOtherDatas().getXsNum() + "项线上课");
                    tvClassCount.setText(data.getDatas().getOtherDatas().getKebNum() + "条课程表信息");
                    tvMessageCount.setText(data.getDatas().getOtherDatas().getGzxxNum() + "条工作消息");
                    tvDate.setText(data.getDatas().getDate());
                } else {
                    ToastUtils.showToast(data.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：" + "statusCode:" + statusCode);
            }
        }, params);
    }


    /**
     * Success copies assets. Failure shows a toast with the code through the application context,
     * so it works without this fragment's activity. Exceptions are ignored.
     */
    private void loginNim(final String account, final String token) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        onLoginDoneInit(account, token);
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(App.getInstance(), "登录失败: " + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Copying assets is the only step after a successful login; account and token are not used
     * here.
     */
    private void onLoginDoneInit(String account, String token) {
        //复制assets文件
        initAsset();
    }


    /**
     * A failed copy is only printed and does not change the home screen.
     */
    private void initAsset() {
        AssetCopyer copyer = new AssetCopyer(App.getInstance());
        try {
            copyer.copy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering stops OrganizationEvent from opening popups after the views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final static String QUALITY_LD = "LD";
    public final static String QUALITY_SD = "SD";
    public final static String QUALITY_HD = "HD";

    /**
     * Loads the image URL for each slide into its view with default Glide options.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(getActivity())
                .load(model)
                .apply(requestOptions)
                .into(itemView);
    }

    /**
     * The position indexes homeBean's rotation list. That list matches imagelist because both come
     * from the same successful load, and homeBean is set before banner.setData.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

        String type = homeBean.getDatas().getRotation().get(position).getType();
        int typeID = homeBean.getDatas().getRotation().get(position).getTypeID();

        String uid = SPUtils.get(getActivity(), "teacher_id", 0) + "";
        String token = SPUtils.get(getActivity(), "user_token", "") + "";
        String brandid = SPUtils.get(getActivity(), "brand_id", 0) + "";

        if (type.equals("livecourse")) {
            // The lesson id comes as text and is parsed with Integer.valueOf, so a non-numeric
            // value throws NumberFormatException.
            asclassteachtimesid = Integer.valueOf(homeBean.getDatas().getRotation().get(position).getAsclassteachtimesID());
            Intent intent = new Intent(getActivity(), LiveIntroduceActivity.class);
            intent.putExtra("roomid", homeBean.getDatas().getRotation().get(position).getRoomid());
            intent.putExtra("asclassteachtimesID", asclassteachtimesid);
            App.cid = homeBean.getDatas().getRotation().get(position).getCid();
            startActivity(intent);
        } else if (type.equals("videocourse")) {
            // A typeID of 0 opens nothing.
            if (typeID != 0) {
                Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", homeBean.getDatas().getRotation().get(position).getTitle());
                // withSession only adds the session query to URLs on the web app host over https.
                intent.putExtra("apiurl", withSession(homeBean.getDatas().getRotation().get(position).getUrl(), token, uid, brandid));
                startActivity(intent);
            }
        } else if (type.equals("news")) {
            if (typeID != 0) {
                Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", homeBean.getDatas().getRotation().get(position).getTitle());
                intent.putExtra("apiurl", withSession(homeBean.getDatas().getRotation().get(position).getUrl(), token, uid, brandid));
                startActivity(intent);
            }
        } else if (type.equals("web")) {
            // Web entries open whatever their typeID is.
            Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
            intent.putExtra("title", homeBean.getDatas().getRotation().get(position).getTitle());
            intent.putExtra("apiurl", withSession(homeBean.getDatas().getRotation().get(position).getUrl(), token, uid, brandid));
            startActivity(intent);
        } else if (type.equals("branddetail")) {

        } else if (type.equals("onlinecourseapplay")) {

        }
    }

    /**
     * Adds token, uid, brandID, brandid and appname only when the scheme is https and the host
     * matches the web app host; any other URL is returned unchanged. A URL without a query gets
     * "?token=…", one with a query gets "&token=…". A null URL parses as empty, has no scheme, and
     * comes back null.
     */
    private String withSession(String url, String token, String uid, String brandid) {
        Uri uri = Uri.parse(url == null ? "" : url);
        if ("https".equalsIgnoreCase(uri.getScheme()) && "webapp.example".equalsIgnoreCase(uri.getHost())) {
            return url + (uri.getQuery() == null ? "?" : "&") + "token=" + token + "&uid=" + uid + "&brandID=" + brandid + "&brandid=" + brandid + "&appname=demo-android-teacher";
        }
        return url;
    }
}
