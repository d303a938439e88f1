/*
 * Extends the common web page with modes chosen by intent extras. initViews sets the titles and
 * the create button, the back row may ask before leaving, and the create button opens a create
 * screen and flags the list for a reload. Page events reach every subscribed instance, so the
 * NextEvent and GoBackEvent handlers act only in the activity in front. The reload flag links
 * onViewClicked to onRestart: it is set just before a create screen starts and used up when this
 * screen comes back to the front.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.obvatec.yitub.R;
import com.obvatec.yitub.event.GoBackEvent;
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.jsBridge.JSBridge;
import com.obvatec.yitub.jsBridgeModule.CommentModule;
import com.obvatec.yitub.jsBridgeModule.TopicModule;
import com.obvatec.yitub.utils.ActivityForeground;
import com.obvatec.yitub.utils.DoubleClickUtils;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.weight.SimplePopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用网页页面: WebViewActivity's page (the "apiurl" extra under the "title" extra, file inputs)
 * with the bridge modules "comment" and "topic" beside "page". The "gotype" extra sets the mode:
 * 1 live management and 2 online-class management (titled by "IDtype", with a create button for
 * 110), 3 intro editor and 4 send notice (back asks before leaving), 5 or none plain.
 */
public class WebViewCommonOneActivity extends WebViewActivity {
    //页面类型 1直播管理 2线上课管理 3简介编辑 4发布通知 5线上课
    private int gotype;
    /**
     * 110 shows the management title and the create button, and 120 shows only a list title. Any
     * other value leaves the header as the parent's initViews set it.
     */
    private int IDtype;
    //从新建页面返回时刷新列表
    private boolean reload = false;

    /**
     * Inflated only to anchor the leave dialog; it is not the activity's own content view.
     */
    private View popupParentView;
    private SimplePopupWindow commonpopview;

    @Override
    public void initViews() {
        // super.initViews runs first so the bound header views exist before the mode adjusts them.
        super.initViews();
        popupParentView = LayoutInflater.from(this).inflate(R.layout.activity_web, null);
        gotype = getIntent().getIntExtra("gotype", 0);
        IDtype = getIntent().getIntExtra("IDtype", 0);
        tvRight.setTextColor(getResources().getColor(R.color.color0089FF));

        // Only modes 1 and 2 change the header. For example, gotype 2 with IDtype 120 gets the
        // title 我的线上课 and no create button from here.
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
        JSBridge.register("comment", CommentModule.class);
        JSBridge.register("topic", TopicModule.class);
    }

    /**
     * The page asks for its next page: the screen in front opens it in a new
     * WebViewCommonOneActivity.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextEvent event) {
        // Every instance still subscribed gets the event, so only the one in front opens the next
        // page. The double-click check drops a second request that arrives right after the first.
        if (ActivityForeground.isForeground(WebViewCommonOneActivity.this)) {
            if (!DoubleClickUtils.checkDoubleClick()) {
                Log.e("webmessage_WebViewCommonOneActivity");
                // No gotype or IDtype extra is passed, so the next page opens with both at 0:
                // plain mode, with no create button and no leave dialog.
                Intent intent = new Intent(WebViewCommonOneActivity.this, WebViewCommonOneActivity.class);
                intent.putExtra("title", event.title);
                intent.putExtra("apiurl", event.url);
                startActivity(intent);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoBackEvent event) {
        // Same foreground rule, so only the screen in front closes.
        if (ActivityForeground.isForeground(WebViewCommonOneActivity.this)) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the create screen: the management list shows the new entry.
        if (reload) {
            // Cleared before reloading so that later returns, such as from a screen opened by the
            // page, do not reload again.
            reload = false;
            webView.loadUrl(getIntent().getStringExtra("apiurl"));
        }
    }

    @Override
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
                // The create button acts only in management mode 110. reload is set before
                // starting so that onRestart refreshes the list when the create screen closes.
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
                    // finish only schedules the close, so the dismiss that follows still runs
                    // while the activity is alive.
                    finish();
                    commonpopview.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
