/*
 * Shows a live-streaming web page in a WebView, taking its address from the launching Intent and
 * choosing the header from an IDtype code. For file uploads, the chrome client stores a pending
 * callback and launches a picker, and onActivityResult answers that callback. A backFromChooser
 * flag keeps the following onResume from reloading. Every other resume reloads the page and
 * registers the JS bridge module again. The right-hand button opens WebCreateLiveActivity, and
 * back finishes at once. The event bus subscription spans creation to destruction, and NextEvent
 * is only logged.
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

public class WebLiveActivity extends BaseActivity{

    @BindView(R.id.web_view)
    WebView webView;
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
    /**
     * Request code 1 marks the legacy openFileChooser path and 100 the onShowFileChooser path when
     * onActivityResult sorts results.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending legacy callback, answered with the picked Uri in onActivityResult or with null in
     * onResume, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    private String title;

    private String nexttitle;
    private String data;
    private String nexturl;
    private String url;



    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so NextEvent is received even while the
        // page is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        SoftHideKeyBoardUtil.assistActivity(this);
        CustomLoading.show(this,"请稍候");
        webView.setVerticalScrollBarEnabled(false);//隐藏网页系统的滚动条
        App.webtag = 1;

        Intent intent = getIntent();
        // Only stored here; onResume does the loading.
        url = intent.getStringExtra("url");
        int IDtype= intent.getIntExtra("IDtype",0);
        // IDtype 110 sets one title and reveals the right-hand button, 120 sets another title, and
        // any other value, including the default 0, leaves the header as the layout has it.
        switch (IDtype){
            case 110:
                tvTitle.setText("直播管理");
                tvRight.setText("新建直播");
                rlRight.setVisibility(View.VISIBLE);
                break;
            case 120:
                tvTitle.setText("直播列表");
                break;
        }


        tvRight.setTextColor(getResources().getColor(R.color.color0089FF));
        //websetting
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());


        // No cache, so every reload on resume fetches the page afresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // 设置渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置 DomStorage
        settings.setDomStorageEnabled(true);

        // Both chooser APIs are served: the openFileChooser overloads keep a single-Uri callback,
        // and onShowFileChooser keeps a Uri[] callback. Each launches a picker for a result.
        webView.setWebChromeClient(new JSBridgeWebChromeClient() {

            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebLiveActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // This overload alone accepts any MIME type. None of them consults acceptType.
                i.setType("*/*");
                WebLiveActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebLiveActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {


                // The older callback is answered with null before being replaced, so the WebView
                // is not left waiting on it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                WebLiveActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                // Returning true promises that filePathCallback will be called later, from
                // onActivityResult.
                return true;

            }
        });
        // Replaces the plain client set above; hiding the loading dialog here ends the wait
        // started in initViews.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                CustomLoading.hides();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent messageEvent) {
        // Only logs; receiving this event triggers no other action.
        Log.e("webmessage_next");

    }

    /** Set when the file chooser answers, so the resume that follows keeps the page and its pick. */
    private boolean backFromChooser;

    @Override
    protected void onResume() {
        super.onResume();
        // The page reloads on every resume, for example after WebCreateLiveActivity closes, but
        // not when the file chooser has just answered.
        if (!backFromChooser) webView.loadUrl(url);
        // Clearing the flag limits the skip to the single resume after the picker, and the first
        // resume loads, since initViews does not.
        backFromChooser = false;
        // Registers PageModule under the name page for JS bridge calls, on every resume.
        JSBridge.register("page", PageModule.class);
        // Still pending means the picker returned without RESULT_OK, because onActivityResult
        // clears it only on success; null lets the page retry.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }


    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Set before branching, so even a cancelled pick skips the reload.
        backFromChooser = true;

        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            Uri uri  = intent.getData();
            Log.i("tag图片数据:" + uri);
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        }else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister runs only when the registration from setContentView is still in
        // place.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Back finishes directly, with no confirmation.
                finish();
                break;
            case R.id.rl_right:
                // Started without a request code, so no result comes back and the later resume
                // reloads the page.
                Intent intent=new Intent(WebLiveActivity.this,WebCreateLiveActivity.class);
                startActivity(intent);
                break;
        }
    }

}
