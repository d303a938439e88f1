package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.CommentModule;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.jsBridgeModule.TopicModule;
import com.obvatec.yitub.utils.ActivityForeground;
import com.obvatec.yitub.utils.DoubleClickUtils;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SoftHideKeyBoardUtil;
import com.obvatec.yitub.weight.CustomLoading;
import com.obvatec.yitub.weight.SimplePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用网页页面. Loads the "apiurl" extra under the "title" extra. The "gotype" extra sets the mode:
 * 1 live management and 2 online-class management (titled by "IDtype", with a create button for
 * 110), 3 intro editor and 4 send notice (back asks before leaving), 5 or none plain.
 */
public class WebViewCommonOneActivity extends BaseActivity {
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

    public static final int REQUEST_SELECT_FILE = 100;
    public static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    private String url;
    private String title;
    private String nexttitle;
    private String nexturl;
    //页面类型 1直播管理 2线上课管理 3简介编辑 4发布通知 5线上课
    private int gotype;
    private int IDtype;
    //从新建页面返回时刷新列表
    private boolean reload = false;

    private View popupParentView;
    private SimplePopupWindow commonpopview;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; only the screen in front acts on an event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        popupParentView = LayoutInflater.from(this).inflate(R.layout.activity_web, null);
        SoftHideKeyBoardUtil.assistActivity(this);
        CustomLoading.show(this, "请稍候");
        webView.setVerticalScrollBarEnabled(false);
        App.webtag = 1;

        Intent intent = getIntent();
        url = intent.getStringExtra("apiurl");
        title = intent.getStringExtra("title");
        gotype = intent.getIntExtra("gotype", 0);
        IDtype = intent.getIntExtra("IDtype", 0);
        tvTitle.setText(title);
        tvRight.setTextColor(getResources().getColor(R.color.color0089FF));

        switch (gotype) {
            case 1://直播管理
                if (IDtype == 110) {
                    tvTitle.setText("直播管理");
                    tvRight.setText("新建直播");
                    rlRight.setVisibility(View.VISIBLE);
                } else if (IDtype == 120) {
                    tvTitle.setText("直播列表");
                }
                break;
            case 2://线上课管理
                if (IDtype == 110) {
                    tvTitle.setText("线上课管理");
                    tvRight.setText("新建线上课");
                    rlRight.setVisibility(View.VISIBLE);
                } else if (IDtype == 120) {
                    tvTitle.setText("我的线上课");
                }
                break;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        webView.setWebViewClient(new WebViewClient());
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);//支持缩放
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new JSBridgeWebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewCommonOneActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebViewCommonOneActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewCommonOneActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An unanswered earlier request gets null before the new one is kept.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                WebViewCommonOneActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            }
        });

        webView.loadUrl(url);
        /**
         * 注册支持JS调用的API的接口
         */
        JSBridge.register("page", PageModule.class);
        JSBridge.register("comment", CommentModule.class);
        JSBridge.register("topic", TopicModule.class);

        /**
         * 页面加载完成后隐藏加载框
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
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

    /**
     * The page asks for its next page: the screen in front opens it in a new
     * WebViewCommonOneActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent event) {
        if (ActivityForeground.isForeground(WebViewCommonOneActivity.this)) {
            if (!DoubleClickUtils.checkDoubleClick()) {
                Log.e("webmessage_WebViewCommonOneActivity");
                nexttitle = event.title;
                nexturl = event.url;
                Intent intent = new Intent(WebViewCommonOneActivity.this, WebViewCommonOneActivity.class);
                intent.putExtra("title", nexttitle);
                intent.putExtra("apiurl", nexturl);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent event) {
        if (ActivityForeground.isForeground(WebViewCommonOneActivity.this)) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the create screen: the management list shows the new entry.
        if (reload) {
            reload = false;
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a callback still held here was not answered.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            Uri result = intent.getData();
            Log.i("tag图片数据:" + result);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // 简介编辑、发布通知 ask before leaving
                if (gotype == 3 || gotype == 4) {
                    commonpopview = new SimplePopupWindow(this, itemsOnClick1, 3, "");
                    commonpopview.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);
                } else {
                    finish();
                }
                break;
            case R.id.rl_right:
                if (IDtype == 110) {
                    if (gotype == 1) {
                        reload = true;
                        startActivity(new Intent(WebViewCommonOneActivity.this, WebCreateLiveActivity.class));
                    } else if (gotype == 2) {
                        reload = true;
                        startActivity(new Intent(WebViewCommonOneActivity.this, WebCreateOnLineClassActivity.class));
                    }
                }
                break;
        }
    }

    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_cancel:
                    commonpopview.dismiss();
                    break;
                case R.id.button_confirm:
                    finish();
                    commonpopview.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
