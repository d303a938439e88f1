/*
 * Shows a class introduction page inside a WebView. The page URL is built from stored login values
 * and from the static HomeFragment.asclassteachtimesid at the moment the view is created.
 * JavaScript and DOM storage are enabled, a JSBridgeWebChromeClient is installed, and a "page"
 * module is registered with JSBridge.
 */
package com.obvatec.yitub.ui.fragment;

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
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.utils.SPUtils;

public class ClassIntroduceFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    Unbinder unbinder;
    private String data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classintroduce, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport and overview mode together scale the page to fit the screen width, and
        // zoom is allowed on top of that.
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setDomStorageEnabled(true);
        webView.setWebChromeClient(new JSBridgeWebChromeClient());
        String teacherid = "" + SPUtils.get(getActivity(), "teacher_id", 0);
        String token = "" + SPUtils.get(getActivity(), "user_token", "");
        String brandid = "" + SPUtils.get(getActivity(), "brand_id", 0);
        // The brand id is sent twice, as "brandID" and as "brandid". The class-time id is read
        // from HomeFragment's static field, so it must be set before this view is created.
        String teacherIntroUrl = "https://webapp.example/teacher/view/livesummary/liveinfo.html" + "?token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&" + "brandid=" + brandid + "&appname=demo-android-teacher" + "&" + "asclassteachtimesID=" + HomeFragment.asclassteachtimesid;
        webView.loadUrl(teacherIntroUrl);
        JSBridge.register("page", PageModule.class);
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView binding made in onCreateView.
        unbinder.unbind();
    }
}
