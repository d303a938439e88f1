/*
 * Hosts a web page in a WebView using the "apiurl" and "title" extras from the launching intent,
 * shows a loading dialog until a page finishes, and registers the "page" JS bridge module. File
 * choosers opened by the page go through two callback fields: the single-Uri mUploadMessage on
 * request code 1 and the Uri-array uploadMessage on request code 100. Each is answered in
 * onActivityResult and then cleared. While started, the activity listens on EventBus and keeps the
 * latest MessageEvent and NextEvent values in fields. Back closes the activity directly.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.event.GoBackEvent;
import com.obvatec.yitub.event.MessageEvent;
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SoftHideKeyBoardUtil;
import com.obvatec.yitub.weight.CustomLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Request code that routes a result to the Uri-array callback uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code that routes a result to the single-Uri callback mUploadMessage.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from an openFileChooser variant, nulled once answered in onActivityResult
     * or onResume.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web);
        // Must follow setContentView because the binding class searches the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Hidden by the onPageFinished client installed at the end of this method.
        CustomLoading.show(this, "请稍候");

        webView.setVerticalScrollBarEnabled(false);
        App.webtag = 1;
        Intent intent = getIntent();
        url = intent.getStringExtra("apiurl");
        title = intent.getStringExtra("title");
        Log.e("webmessage2");
        tvTitle.setText(title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        // Replaced by the client set after loadUrl, which is the one in effect afterwards.
        webView.setWebViewClient(new WebViewClient());//防止结果自动跳转
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);//支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(
                new JSBridgeWebChromeClient() {

                    // Image-only single-Uri chooser; its result comes back through
                    // onActivityResult under FILECHOOSER_RESULTCODE.
                    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    // Ignores acceptType and lets any file type be picked.
                    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                    }

                    // Ignores acceptType and capture and offers images only.
                    @Override
                    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                        // Answers an earlier unanswered chooser with null before taking the new
                        // callback, so at most one is pending.
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }

                        uploadMessage = uploadMsg;
                        Intent intent = fileChooserParams.createIntent();
                        WebViewActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                        // Returning true tells the WebView that the app will answer uploadMsg
                        // itself.
                        return true;
                    }


                }
        );
        Log.e("webmessage3");
        webView.loadUrl(url);
        /**
         * 注册支持JS调用的API的接口
         */
        JSBridge.register(
                "page", PageModule.class
        );
        /**
         * 页面加载完成后隐藏加载框
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("webmessage4");
                CustomLoading.hides();
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering first means that a repeated onStart without an onStop between them cannot
        // register this instance twice, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("webmessageunregister");
            EventBus.getDefault().unregister(this);
        }
        Log.e("webmessageregister");
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread; each MessageEvent overwrites all four message fields, so only the
     * latest one is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        messagetype = event.type;
        messagetypeID = event.typeID;
        messagetitle = event.title;
        messageparam = event.typeparam;
    }


    /**
     * Latest values copied from a MessageEvent; null or zero until one arrives.
     */
    private String messagetype;
    private int messagetypeID;
    private String messagetitle;
    private String messageparam;

    /**
     * Title and URL from the latest NextEvent, overwritten by each new one.
     */
    private String nexttitle;
    private String nexturl;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent event) {
        Log.e("webmessage1");
        nexttitle = event.title;

        nexturl = event.url;
    }

    /**
     * GoBackEvent is delivered here but changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("webmessage5");
        // 文件选择未回传结果时，回传空值以释放回调
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only RESULT_OK reaches the single-Uri callback, with the Uri from intent.getData().
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            Uri result = intent.getData();
            Log.i("tag图片数据:" + intent.getData());
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            // The Uri-array callback is answered for every result code; parseResult returns null
            // for a cancelled pick.
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }


    /**
     * rl_right clicks also arrive here but match no case, so they do nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Set from intent extras in initViews; url is the page loaded.
     */
    private String url;
    private String title;


    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when registered, like the guard in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("webmessageunregister");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
