/*
 * Hosts a web page for adding an online class inside a WebView and connects the page's file
 * pickers to Android's content chooser. initViews sets up the WebView and builds the page address
 * from the current date and the stored token, teacher and brand values. It shows a loading dialog
 * that is hidden once the page finishes. When the page asks for a file, a callback is stored in
 * mUploadMessage or uploadMessage and a chooser is launched; onActivityResult (or onResume, for
 * the older callback) answers the callback and clears it. The back bar asks for confirmation in a
 * popup, and a GoBackEvent closes the screen while the activity is between onStart and onStop.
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
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.SoftHideKeyBoardUtil;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.weight.CustomLoading;
import com.obvatec.yitub.weight.SimplePopupWindow;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebCreateOnLineClassActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back) RelativeLayout rlBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_more) ImageView ivMore;
    @BindView(R.id.rl_more) RelativeLayout rlMore;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.rl_right) RelativeLayout rlRight;
    @BindView(R.id.web_view) WebView webView;
    /**
     * Formatted current date from initViews; stays null if longToString throws ParseException.
     */
    private String data;
    private SimplePopupWindow commonpopview;//公共提示
    /**
     * Separate, unattached inflation of the same layout, used only as the anchor for
     * showAtLocation in onViewClicked.
     */
    private View popupParentView;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; non-null only while a
     * chooser launched with FILECHOOSER_RESULTCODE is open.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * The two request codes tell onActivityResult which callback field to answer.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending Uri-array callback from onShowFileChooser, answered in the REQUEST_SELECT_FILE
     * branch of onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

    }

    @Override
    public void initViews() {
        //监听虚拟按键弹出事件
        SoftHideKeyBoardUtil.assistActivity(this);
        // Unlike the layout set in setContentView, this copy is never shown; it only gives the
        // popup a parent view.
        popupParentView= LayoutInflater.from(this).inflate(R.layout.activity_web, null);
        CustomLoading.show(this, "请稍候");//自定义加载动画
        webView.setVerticalScrollBarEnabled(false);
        App.webtag = 1;
        tvTitle.setText("添加线上课");
        tvRight.setTextColor(getResources().getColor(R.color.color0089FF));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用
        // This client is replaced by the one set after loadUrl below, so only that later client
        // stays in effect.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        webSettings.setSupportZoom(true);  //支持放大缩小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setDomStorageEnabled(true);
        // Each chooser is started from this activity, so the picked file comes back through
        // onActivityResult and is matched there by request code.
        webView.setWebChromeClient(new JSBridgeWebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            // Unlike the other two overloads, this one allows any file type instead of only
            // images.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request that is still waiting is answered with null before it is
                // overwritten, so the page is not left without a reply.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                // Returning true tells the WebView that this app will answer filePathCallback
                // itself.
                return true;
            }
        });
            //获取当前日期
        Long currTime = System.currentTimeMillis();
        try {
            data = StringUtils.longToString(currTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each stored value is turned into text by concatenation, so a numeric id becomes its
        // decimal digits.
        String id = SPUtils.get(this, "teacher_id", 0) + "";
        String userToken = SPUtils.get(this, "user_token", "") + "";
        String brand_id = SPUtils.get(this, "brand_id", 0) + "";
        // The date parameter is the value returned by StringUtils.formatDateString for the date
        // captured above.
        String createonlineclasslink = "https://school.example/teacher/view/onlinecourse/onlinecourseadd/index.html" + "?token=" + userToken + "&date=" + StringUtils.formatDateString(data) + "&uid=" + id + "&brandID=" + brand_id+"&appname=demo-android-user";

        webView.loadUrl(createonlineclasslink);
        JSBridge.register("page", PageModule.class);

        // onPageFinished hides the dialog shown at the start of initViews; if the page never
        // finishes loading, the dialog stays up.
        webView.setWebViewClient(new WebViewClient(){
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
     * Registration lasts from here until onStop, so GoBackEvent is delivered only while the
     * activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("webmessageregister");
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent event){
      finish();
     }
    @Override
    protected void onResume() {
        super.onResume();
        // Covers a chooser closed without a result: onActivityResult leaves mUploadMessage set in
        // that case, so it is answered with null here when the activity comes back.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Example: if the user cancels the older chooser, requestCode is 1 but resultCode is not
        // RESULT_OK, and 1 is not 100, so neither branch runs and onResume answers with null.
        if (requestCode == FILECHOOSER_RESULTCODE
                && resultCode == RESULT_OK) {
            Log.i("tag图片数据:" + intent.getData());
            Uri result = intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            // parseResult gives null for a cancelled result, otherwise the picked Uris, so the
            // page is answered either way.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }

    @OnClick({ R.id.rl_back, R.id.rl_right })
    public void onViewClicked(View view) {
        // rl_right is bound to this handler but has no case here, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                // A new popup is built on each back click and routes its buttons to itemsOnClick1,
                // which dismisses it or closes the screen.
                commonpopview = new SimplePopupWindow(this, itemsOnClick1, 3,"");
                commonpopview.showAtLocation(popupParentView, Gravity.CENTER, 0,0);
                break;
        }
    }
    //点击监听事件
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener(){

        @Override
        public void onClick( View v ){
            switch(v.getId()){
                case R.id.button_cancel:
                    commonpopview.dismiss();
                    break;
                case R.id.button_confirm:
                    // finish only schedules the activity's end, so the popup is still dismissed on
                    // the next line.
                    finish();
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
        // The guard keeps the unregister call from running if this activity is not currently
        // registered.
        if (EventBus.getDefault().isRegistered(this))
        {
            Log.e("webmessageunregister");
            EventBus.getDefault().unregister(this);
        }
    }
}
