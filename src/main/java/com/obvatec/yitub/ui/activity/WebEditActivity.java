/*
 * Hosts a web page in a WebView, taking its address and title from the launching Intent, and
 * passes the page's file-upload requests to a system picker. initViews sets up the WebView and its
 * clients. onResume loads the address and registers the JS bridge module. onActivityResult hands
 * the picked file back to whichever pending callback asked for it. A backFromChooser flag, set in
 * onActivityResult and cleared in onResume, stops the return from the picker from reloading the
 * page. Back asks for confirmation in a popup, and a GoBackEvent on the event bus closes the page
 * while it is started.
 */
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
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SoftHideKeyBoardUtil;
import com.obvatec.yitub.weight.CustomLoading;
import com.obvatec.yitub.weight.SimplePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebEditActivity extends BaseActivity{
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
     * Request code for the legacy openFileChooser path; onActivityResult uses it to tell that path
     * apart from REQUEST_SELECT_FILE (100).
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending single-file callback from the legacy path. It is answered with the picked Uri in
     * onActivityResult, or with null in onResume when the pick did not succeed, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. A new request first answers an older one with null,
     * so no callback is left waiting.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private String url;
    private String title;
    private View popupParentView;
    private SimplePopupWindow commonpopview;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView() {
        // Binding right after the layout is set fills the @BindView fields that initViews
        // dereferences.
        setContentView( R.layout.activity_web);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so GoBackEvent reaches this page only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        // A second, unattached copy of the layout, used only as the anchor view for the
        // back-confirmation popup.
        popupParentView = LayoutInflater.from(this).inflate(R.layout.activity_web, null);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The loading dialog stays up until onPageFinished of the WebViewClient set below hides
        // it.
        CustomLoading.show(this,"请稍候");
        webView.setVerticalScrollBarEnabled(false);//隐藏网页系统的滚动条
        App.webtag = 1;

        Intent intent = getIntent();
        // Only stored here; the page itself is loaded in onResume.
        url = intent.getStringExtra("apiurl");
        title = intent.getStringExtra("title");
        tvTitle.setText(title);

        tvRight.setTextColor(getResources().getColor(R.color.color0089FF));
        //websetting
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        // No cache, so every load, including the reload on each resume, fetches the page afresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // 设置渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置 DomStorage
        settings.setDomStorageEnabled(true);

        // The chrome client serves both file-chooser APIs. The openFileChooser overloads store a
        // single-Uri callback, and onShowFileChooser on Lollipop and later stores a Uri[]
        // callback. Both launch a picker for a result.
        webView.setWebChromeClient(new JSBridgeWebChromeClient() {

            // Legacy file chooser callbacks
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebEditActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Unlike the other two overloads, this one accepts any MIME type. None of them
                // consults acceptType.
                i.setType("*/*");
                WebEditActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebEditActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {


                // Answering the previous callback with null before replacing it keeps the WebView
                // from waiting on a request that will never finish.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // createIntent builds the picker Intent from the page's accept types and options.
                Intent intent = fileChooserParams.createIntent();
                WebEditActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                // Returning true tells the WebView that this code will call filePathCallback
                // later.
                return true;

            }
        });
        // This client replaces the plain WebViewClient set above; its onPageFinished closes the
        // loading dialog opened earlier in initViews.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                CustomLoading.hides();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent messageEvent) {
        // Delivered on the main thread, the event closes this page directly, without the
        // confirmation popup.
        finish();

    }

    /** Set when the file chooser answers, so the resume that follows keeps the page and its pick. */
    private boolean backFromChooser;

    @Override
    protected void onResume() {
        super.onResume();
        // The page loads again on every resume, with caching turned off, but not when the file
        // chooser has just answered.
        if (!backFromChooser) webView.loadUrl(url);
        // Clearing the flag here limits the skip to the one resume right after the picker. The
        // first resume also loads, since initViews never does.
        backFromChooser = false;
        // Registers PageModule under the name page for JS bridge calls, on every resume.
        JSBridge.register("page", PageModule.class);
        Log.e("webmessage  onResume");
        // A legacy callback still pending here means the picker came back without RESULT_OK, since
        // onActivityResult clears it only on success. Answering null lets the page ask again.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }


    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Set before any branch or early return, so even a cancelled pick skips the reload.
        backFromChooser = true;

        // For example, picking an image under request code 1 with RESULT_OK sends the single Uri
        // from getData to the legacy callback.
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




    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // A fresh popup is built on each back tap, and its buttons report to
                // itemsOnClick1.
                commonpopview = new SimplePopupWindow(this, itemsOnClick1,3,"");
                commonpopview.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);




                break;

        }
    }
    /**
     * Confirm closes the page and the popup, cancel closes only the popup, and other views are
     * ignored.
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_confirm:
                    finish();
                    commonpopview.dismiss();

                    break;
                case R.id.button_cancel:
                    commonpopview.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded so unregister runs only for a registered subscriber; onStart registers again
        // when the page comes back.
        if(EventBus.getDefault().isRegistered(this)){
            Log.e("webmessage"+"unregister");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
