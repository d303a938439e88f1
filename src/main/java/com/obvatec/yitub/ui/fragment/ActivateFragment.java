/*
 * Shows an organisation's profile header above two swipeable tabs, and lets the user pull down to
 * refresh. onCreateView binds the views, sets up the tabs and pull-to-refresh, and starts getInfo,
 * which posts the stored token and ids and fills the logo, name, slogan, introduction and
 * certification label from the reply. The fragment listens to the AppBarLayout and keeps its
 * latest vertical offset in viewheight. The refresh handler reads that value, so pulling down only
 * starts a refresh while the app bar is fully expanded. A tap on the info row opens a web edit
 * page, but only for the "110" account type.
 */
package com.obvatec.yitub.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.bean.ActivateBean;
import com.obvatec.yitub.event.RefurbishEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;
import com.obvatec.yitub.weight.cptr.PtrDefaultHandler;
import com.obvatec.yitub.weight.cptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to its own AppBarLayout so that scrolling the header updates viewheight.
 */
public class ActivateFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.iv_organlogo)
    ImageView ivOrganlogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_organ_introduce)
    TextView tvOrganIntroduce;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.mainpager)
    ViewPager mainpager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_organinfo)
    RelativeLayout rlOrganinfo;
    @BindView(R.id.ptrFlameLayout)
    PtrClassicFrameLayout ptrFlameLayout;
    private MyPagerAdapter adapter;
    Unbinder unbinder;
    /**
     * Holds the tab titles; its length is the page count returned by MyPagerAdapter.getCount.
     */
    private String[] mTitles = {"动态", "简介"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Holds the last AppBarLayout vertical offset: 0 when the bar is fully expanded, negative as
     * it collapses.
     */
    private int viewheight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organactiviate, container, false);
        // Binding must come before initView and initData, because both use the bound views; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        String kind = (String) SPUtils.get(getActivity(), "account_type", "");
        // The "110" account type shows the arrow icon; onViewClicked uses the same check to decide
        // whether the edit page opens.
        if (kind.equals("110")) {
            ivGo.setVisibility(View.VISIBLE);
        } else {
            ivGo.setVisibility(View.GONE);
        }
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler);
        for (String name : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(name));
        }
        adapter = new MyPagerAdapter(getChildFragmentManager());
        mainpager.setAdapter(adapter);
        // With two pages and a limit of 2, neither tab fragment is destroyed when the user swipes
        // between them.
        mainpager.setOffscreenPageLimit(2);
        tl3.setViewPager(mainpager);
        // Without this listener viewheight would stay 0, and pull-to-refresh would be allowed even
        // when the header is collapsed.
        appbar.addOnOffsetChangedListener(this);
    }

    private void initData() {
        getInfo();
    }

    /**
     * 动态页刷新事件
     */
    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Broadcasts a refresh on the default EventBus for any subscribers, then reloads this
            // fragment's own header data.
            RefurbishEvent event = new RefurbishEvent();
            EventBus.getDefault().post(event);
            getInfo();
            // Called right after the request is started, without waiting for its callbacks, so the
            // refresh header closes before the new data arrives.
            ptrFlameLayout.refreshComplete();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // 判断AppBarLayout滑动偏移量是否为0
            if (viewheight == 0) {
                // Only an offset of 0 defers to the default check; at an offset of, say, -120 this
                // returns false, so the pull scrolls the app bar back open instead of refreshing.
                return super.checkCanDoRefresh(frame, content, header);
            }
            return false;
        }
    };

    private void getInfo() {
        Map<String, String> params = new HashMap<>();
        // Each stored value is turned into a string. If a key is absent, the defaults give token
        // "1" and ids "0".
        params.put("token", "" + SPUtils.get(getActivity(), "user_token", "1"));
        params.put("uid", "" + SPUtils.get(getActivity(), "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(getActivity(), "brand_id", 0));
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Brand/brandInfo", new LoadBackConent<ActivateBean>() {

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, ActivateBean result) {
                Log.e("网络请求成功：onSuccess--" + result.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                // A retcode of 200 counts as success and fills the header; any other code only
                // shows the server's retmsg.
                if (result.getRetcode() == 200) {
                    RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_holder).error(R.mipmap.icon_holder);
                    Glide.with(getActivity()).load(result.getDatas().getInfo().getPic1()).apply(options1).into(ivOrganlogo);
                    tvOrganIntroduce.setText(result.getDatas().getInfo().getJieshao());
                    tvName.setText(result.getDatas().getInfo().getName());
                    tvSign.setText(result.getDatas().getInfo().getSlogan());
                    // An isauth of "1" gives the blue "认证机构" label with the auth icon; every other
                    // value gives the grey "未认证" label with the no-auth icon.
                    if (result.getDatas().getInfo().getIsauth().equals("1")) {
                        tvOrgan.setText("认证机构");
                        tvOrgan.setTextColor(getResources().getColor(R.color.color0089FF));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_auth_logo);
                        // setCompoundDrawables draws using the drawable's own bounds, so the
                        // bounds are set to its minimum size; otherwise the icon would not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvOrgan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvOrgan.setText("未认证");
                        tvOrgan.setTextColor(getResources().getColor(R.color.color_868686));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_noauth_logo);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvOrgan.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    ToastUtils.showToast(result.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求：" + " response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 " + "json解析错误 ：onEror：statusCode:" + statusCode);
            }
        }, params);
    }

    /**
     * Builds the tab pages from position. Pages are not taken from mFragments.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is OrganActivateFragment and position 1 is OrganRecommendFragment.
            // getCount returns mTitles.length, which is 2, so FragmentText appears only if more
            // titles are added.
            switch (position) {
                case 0:
                    return new OrganActivateFragment();
                case 1:
                    return new OrganRecommendFragment();
                default:
                    return new FragmentText();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Stores the raw offset for checkCanDoRefresh; it is not converted to a height.
        viewheight = verticalOffset;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is why onSuccess checks getView()
        // before touching them.
        unbinder.unbind();
    }

    @OnClick(R.id.rl_organinfo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_organinfo://简介编辑
                String kind = (String) SPUtils.get(getActivity(), "account_type", "");
                if (kind.equals("110")) {
                    // The edit URL carries the stored token, teacher id and brand id as query
                    // parameters. WebViewCommonOneActivity receives the URL as "apiurl", the title
                    // as "title" and gotype 3.
                    String teacherid = "" + SPUtils.get(getActivity(), "teacher_id", 0);
                    String token = "" + SPUtils.get(getActivity(), "user_token", "");
                    String brandid = "" + SPUtils.get(getActivity(), "brand_id", 0);
                    String teacherIntroUrl = "https://webapp.example/teacher/view/brand/brandedit/index.html" + "?token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&" + "appname=demo-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                    intent.putExtra("title", "简介编辑");
                    intent.putExtra("apiurl", teacherIntroUrl);
                    intent.putExtra("gotype", 3);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
