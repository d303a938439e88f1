/*
 * Hosts a WebView that loads the "apiurl" extra with JavaScript and DOM storage on, shows a
 * loading indicator until the page finishes, and asks for storage, camera, audio and phone-state
 * permissions. File pickers started by the page go to a system chooser, and the chosen file
 * returns through onActivityResult to the callback the WebView is waiting on. It registers with
 * EventBus while alive: NextEvent opens WebViewCommonOneActivity with the event's title and url,
 * and GoBackEvent finishes this screen, but only while this activity is in the foreground.
 */
package com.obvatec.yitub.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.event.GoBackEvent;
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridge.JSBridgeWebChromeClient;
import com.obvatec.yitub.jsBridgeModule.PageModule;
import com.obvatec.yitub.utils.ActivityForeground;
import com.obvatec.yitub.utils.DoubleClickUtils;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SoftHideKeyBoardUtil;
import com.obvatec.yitub.weight.CustomLoading;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebCensusActivity extends BaseActivity {

    /**
     * Request code for the Lollipop+ onShowFileChooser path; FILECHOOSER_RESULTCODE is for the
     * older openFileChooser path, and onActivityResult routes on these two values.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending multi-file callback; the WebView waits until it receives a value, so it is answered
     * once and then set to null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Becomes true only when every requested permission was granted; onRestart retries while it is
     * false.
     */
    private boolean bPermission = false;
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    @BindView(R.id.web_view)
    WebView webView;


    private String title, url;

    private String data;
    private String nexttitle;
    private String nexturl;

    /**
     * Returns true below Android M or when all four permissions are held; otherwise it requests
     * only the missing ones and returns false. For example, with only camera denied, the request
     * array is [CAMERA], and the answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            int writePermission = ActivityCompat.checkSelfPermission(WebCensusActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            int cameraPermission = ActivityCompat.checkSelfPermission(WebCensusActivity.this, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }


            int audioPermission = ActivityCompat.checkSelfPermission(WebCensusActivity.this, Manifest.permission.RECORD_AUDIO);
            if (audioPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }


            int phone = ActivityCompat.checkSelfPermission(WebCensusActivity.this, Manifest.permission.READ_PHONE_STATE);
            if (phone != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(WebCensusActivity.this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_PERMISSION_REQ_CODE) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // An interrupted request answers with no results, which grants nothing.
            bPermission = grantResults.length > 0;
        }
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web_census);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // life, not just while visible; the foreground checks in the handlers cover that.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initViews() {


        SoftHideKeyBoardUtil.assistActivity(this);
        bPermission = checkPublishPermission();

        // Shown before loading starts and hidden by onPageFinished in the client set below.
        CustomLoading.show(WebCensusActivity.this,"请稍候");

        webView.setVerticalScrollBarEnabled(false);

        Intent intent = getIntent();
        url = intent.getStringExtra("apiurl");

        //启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());

        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setDomStorageEnabled(true);


        webView.setWebChromeClient(new JSBridgeWebChromeClient() {

            // Older WebView versions call these openFileChooser variants; the one- and
            // three-argument forms offer images only, the two-argument form any type, and all park
            // the callback in mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebCensusActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebCensusActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebCensusActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            //For Android  >= 5.0
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one chooser can be pending; an older one is answered with null first so the
                // page is not left waiting on it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();

                WebCensusActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                // Returning true tells the WebView this request is handled, which obliges the code
                // to call filePathCallback later, as onActivityResult does.
                return true;
            }

        });


        webView.loadUrl(url);
        JSBridge.register("page", PageModule.class);

        // This client replaces the plain one set earlier; as long as a WebViewClient is set, links
        // open inside this WebView, and this one also hides the loading indicator when a page
        // finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                CustomLoading.hides();
            }
        });




    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent event) {
        // Every live subscriber gets the event, so only the foreground instance acts, and a click
        // DoubleClickUtils flags as a repeat is ignored.
        if (ActivityForeground.isForeground(WebCensusActivity.this)) {
            if (!DoubleClickUtils.checkDoubleClick()) {

                Log.e("webmessage_WebCensusActivity");

                nexttitle = event.title;
                nexturl = event.url;

                // The next page gets the same "title" and "apiurl" extra keys that this screen
                // reads its own url from.
                Intent intent = new Intent(WebCensusActivity.this, WebViewCommonOneActivity.class);
                intent.putExtra("title", nexttitle);
                intent.putExtra("apiurl", nexturl);

                startActivity(intent);

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent event) {
        if (ActivityForeground.isForeground(WebCensusActivity.this)) {

            finish();

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen, for example after changing permissions in system settings,
        // triggers a new check until everything is granted.
        if (bPermission == false) {
            bPermission = checkPublishPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a callback still pending here means the
        // old-style picker returned without a file; answering null lets the page pick again.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The old-style path is answered here only on RESULT_OK; other result codes leave it for
        // onResume.
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            Log.i("tag图片数据:" + data.getData());
            mUploadMessage.onReceiveValue(data.getData());
            mUploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check makes unregistering conditional on a registration having been
        // made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
