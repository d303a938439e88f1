/*
 * Shows one live course: it reads the lesson id and room id from the launching intent, builds a
 * two-tab pager, checks media permissions, and posts a request for the course details. When the
 * reply's retcode is 200 it fills the header views, keeps the reply in liveDeatailsBean and copies
 * the stream URLs into static fields on App. A tap on rl_live reads that stored reply: if the
 * broadcast right is 1 it opens the broadcaster screen, otherwise it opens the audience screen
 * only when the live status is 1 or 3. Until the reply has arrived the tap does nothing, and the
 * permission flag is refreshed after each restart.
 */
package com.obvatec.yitub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.LiveDeatailsBean;
import com.obvatec.yitub.entertainment.entertainment.activity.AudienceActivity;
import com.obvatec.yitub.entertainment.entertainment.activity.RoomLiveActivity;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.http.protocol.ProtocolConstant;
import com.obvatec.yitub.ui.fragment.ClassIntroduceFragment;
import com.obvatec.yitub.ui.fragment.FragmentText;
import com.obvatec.yitub.ui.fragment.LiveOverFragment;
import com.obvatec.yitub.ui.fragment.SimpleCardFragment;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//直播课程简介
public class LiveIntroduceActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_livebg)
    ImageView ivLivebg;
    @BindView(R.id.tv_classtitle)
    TextView tvClasstitle;
    @BindView(R.id.tv_teachername)
    TextView tvTeachername;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.rl_secondhand_type)
    RelativeLayout rlSecondhandType;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.mainpager)
    ViewPager mainpager;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    /**
     * Defaults to 0 when the intent has no extra; it is sent unchanged as asclassteachtimesid in
     * the detail request.
     */
    private int asclassteachtimesID;
    private MyPagerAdapter adapter;
    /**
     * Supplies the tab titles through getPageTitle; getCount returns a fixed 2, so it must stay in
     * step with this array's length.
     */
    private String[] mTitles = {"直播课简介", "直播回看"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays null until a reply with retcode 200 arrives, which is why onViewClicked checks it
     * before use.
     */
    private LiveDeatailsBean liveDeatailsBean;//接口数据


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_liveintroduce);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        asclassteachtimesID = intent.getIntExtra("asclassteachtimesID", 0);
        // Stored on the shared App class rather than on this activity, because the audience screen
        // is later started with this id; a missing extra leaves it at 0.
        App.roomid = intent.getIntExtra("roomid", 0);
        Log.e("roomid=" + App.roomid);
        //添加Fragment
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mainpager.setAdapter(adapter);
        // A limit of two keeps both tabs alive, so switching between them never recreates either
        // fragment.
        mainpager.setOffscreenPageLimit(2);
        // The tab strip takes its titles and its page count from the adapter just set on the
        // pager.
        tl3.setViewPager(mainpager);

        appbar.addOnOffsetChangedListener(this);

        // False here means a permission dialog has been shown; the final answer arrives later in
        // onRequestPermissionsResult.
        bPermission = checkPublishPermission();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        //请求网络直播课详情
        getdetails();
    }

    /**
     * True once all four permissions are held, or always on API levels below 23, where they are
     * granted at install time.
     */
    private boolean bPermission = false;

    /**
     * Collects only the permissions still missing and asks for them in a single dialog. For
     * example, if CAMERA and RECORD_AUDIO are missing, it requests a two-element array under code
     * 100 and returns false at once, without waiting for the user.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }

        return true;
    }

    /**
     * Must match the code checked in onRequestPermissionsResult, or the grant result is ignored.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denied entry leaves bPermission false. An empty grantResults array skips the
        // loop and sets it to true.
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            bPermission = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks only when still lacking permissions, for example after the user returns from
        // granting them in system settings; this may show the dialog again.
        if (!bPermission) {
            bPermission = checkPublishPermission();
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position ranges over 0 and 1 because getCount is 2.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment per position; the default branch is reached only if getCount
            // ever exceeds 2.
            switch (position) {
                case 0:
                    return new ClassIntroduceFragment();
                case 1:
                    return new LiveOverFragment();
                default:
                    return new FragmentText();
            }

        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    //请求直播课详情
    private void getdetails() {
        HashMap<String, String> map = new HashMap<>();
        // Missing preferences fall back to "1" for the token and 0 for the ids; each value is
        // turned into a string by concatenation with "".
        map.put("token", "" + SPUtils.get(mContext, "user_token", "1"));
        map.put("uid", "" + SPUtils.get(mContext, "teacher_id", 0));
        map.put("brandid", "" + SPUtils.get(mContext, "brand_id", 0));
        map.put("asclassteachtimesid", "" + asclassteachtimesID);
        OkHttpManager.getInstance().postRequest(ProtocolConstant.LIVEPAGEDATAS, new LoadBackConent<LiveDeatailsBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, LiveDeatailsBean bean) {
                Log.e("网络请求成功：onSuccess--" + bean.toString());
                // retcode 200 is the only success case; any other code shows the server's retmsg
                // and leaves liveDeatailsBean unchanged.
                if (bean.getRetcode() == 200) {
                    liveDeatailsBean = new LiveDeatailsBean();
                    liveDeatailsBean = bean;
                    // When course info is absent, the header keeps its layout defaults, but the
                    // live info below is still read.
                    if(bean.getDatas().getCourseInfo()!=null) {
                        // broarights 1 marks the user as the broadcaster; onViewClicked uses the
                        // same test to pick which screen to open, so the label and the action
                        // agree.
                        if(bean.getDatas().getCourseInfo().getBroarights()==1)
                        {
                            tvLive.setText("开始直播");
                        }
                        else {
                            tvLive.setText("观看直播");
                        }
                        //课程
                        tvClasstitle.setText(bean.getDatas().getCourseInfo().getClassname());
                        //老师
                        tvTeachername.setText(bean.getDatas().getCourseInfo().getTeachname());
                        //时间
                        tvTime.setText(bean.getDatas().getCourseInfo().getDates());
                        //课程名称
                        tvTitle.setText(bean.getDatas().getCourseInfo().getCoursename());
                        //直播类型
                        if(bean.getDatas().getCourseInfo().getIssimi()==1)
                        {
                            tvType.setText("·私密直播");
                        }else{
                            tvType.setText("·公开直播");
                        }

                        RequestOptions options = new RequestOptions();
                        //背景图
                        Glide.with(mContext).load(bean.getDatas().getCourseInfo().getCoursepic()).apply(options).into(ivLivebg);
                        //头像
                        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
                        Glide.with(mContext).load(bean.getDatas().getCourseInfo().getHeadimg()).apply(options1).into(ivHead);
                    }
                    if(bean.getDatas().getLiveInfo()!=null) {
                        // The push and pull URLs go into static fields on App so the live screens
                        // can read them without extras; they keep old values when live info is
                        // missing.
                        App.push_url = liveDeatailsBean.getDatas().getLiveInfo().getPushUrl();
                        App.httppullurl = liveDeatailsBean.getDatas().getLiveInfo().getHttpPullUrl();
                    }
                } else {
                    ToastUtils.showToast(bean.getRetmsg());
                }

            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
            }

        }, map);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }


    @OnClick({R.id.rl_back,R.id.iv_livebg, R.id.rl_live})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_livebg:
                break;
            case R.id.rl_live://查看直播
                // Guards every level of the reply, so a tap before the detail request succeeds is
                // ignored.
                if(liveDeatailsBean!=null&&liveDeatailsBean.getDatas()!=null
                        &&liveDeatailsBean.getDatas().getCourseInfo()!=null) {
                    if (liveDeatailsBean.getDatas().getCourseInfo().getBroarights()==1)//开始直播或者进入直播
                    {
                        // The broadcaster path does not check permissions or live status here.
                        RoomLiveActivity.start(LiveIntroduceActivity.this, true);
                    } else {
                        if (liveDeatailsBean.getDatas().getLiveInfo() != null) {
                            int status = liveDeatailsBean.getDatas().getLiveInfo().getStatus();
                            // Only status 1 or 3 lets the audience in, using App.roomid as a
                            // string; other values show a "not started yet" toast, and missing
                            // live info does nothing.
                            if (status == 1 || status == 3) {
                                AudienceActivity.start(this, "" + App.roomid);
                            } else {
                                ToastUtils.showToast("当前课程还未开播");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public static final String QUALITY_HD = "HD";
    public static final String QUALITY_LD = "LD";
    public static final String QUALITY_SD = "SD";
    private boolean open_audio = true;
    private boolean open_video = true;
    private boolean useFilter = true;
    private boolean faceBeauty = false;

}
