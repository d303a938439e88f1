/*
 * Hosts a WebView that loads a page built from the stored teacher_id, user_token and brand_id, and
 * reacts to two EventBus events. A RefurbishEvent reloads that page. A NextEvent with one specific
 * title opens its url in WebViewCommonOneActivity. Both react only while ActivityForeground
 * reports the host activity as foreground. The view is configured and loaded in onCreateView and
 * destroyed together with the bindings in onDestroyView.
 */
package com.obvatec.yitub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.event.RefurbishEvent;
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.utils.ActivityForeground;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganRecommendFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    Unbinder unbinder;
    private String classurl;
    private String nexttitle;
    private String nexturl;
    private String data;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classintroduce, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();
        initData();
        return view;
    }

    /**
     * Turns on JavaScript and DOM storage and installs JSBridgeWebChromeClient before the page is
     * requested; PageModule is registered with JSBridge under "page" only after loadUrl has been
     * called.
     */
    private void initView() {

        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);

        settings.setLoadWithOverviewMode(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new JSBridgeWebChromeClient());


        String uid = SPUtils.get(getActivity(), "teacher_id", 0) + "";
        String token = SPUtils.get(getActivity(), "user_token", "") + "";
        String brandid = SPUtils.get(getActivity(), "brand_id", 0) + "";
        // brand_id is sent twice, as brandID and as ID. The finished URL is kept in classurl so a
        // RefurbishEvent can reload it without rebuilding it from SPUtils.
        classurl = "https://webapp.example/teacher/view/brand/brandinfo/index.html?" +
                "token=" +  token +
                "&uid=" +  uid +
                "&brandID=" + brandid +
                "&ID=" + brandid +
                "&appname=sample-android-teacher";

        webView.loadUrl(classurl);

        JSBridge.register("page", PageModule.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefurbishEvent refurbishEvent) {
        if (ActivityForeground.isForeground(getActivity())) {
            webView.loadUrl(classurl);
        }
    }

    /**
     * title and url are stored even when the activity is not in the foreground or the title does
     * not match. Only the one title literal below opens WebViewCommonOneActivity, with gotype 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent nextEvent) {
        nexttitle = nextEvent.title;
        nexturl = nextEvent.url;
        if (ActivityForeground.isForeground(getActivity())) {
            if ("简介编辑".equals(nexttitle)) {
                Log.e("webmessage_OrganRecommendFragment");
                Intent intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", nexttitle);
                intent.putExtra("apiurl", nexturl);
                intent.putExtra("gotype", 3);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind nulls the field; unregistering afterwards stops
        // further events from reaching the reload handler, which would otherwise call loadUrl on
        // the destroyed view.
        webView.destroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {

    }

}
