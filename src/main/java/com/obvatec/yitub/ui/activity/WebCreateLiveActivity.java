package com.obvatec.yitub.ui.activity;

import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;

import java.text.ParseException;

/**
 * 添加直播: WebCreateOnLineClassActivity's screen (file inputs, ask before leaving, the page's
 * goBack closes it) on the live-add page, with the same session query.
 */
public class WebCreateLiveActivity extends WebCreateOnLineClassActivity {

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("添加直播");
        String date = "";
        try {
            date = StringUtils.longToString(System.currentTimeMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        webView.loadUrl("https://school.example/teacher/view/live/liveadd/index.html" + "?token=" + SPUtils.get(this, "user_token", "")
                + "&date=" + StringUtils.formatDateString(date) + "&uid=" + SPUtils.get(this, "teacher_id", 0)
                + "&brandID=" + SPUtils.get(this, "brand_id", 0) + "&appname=demo-android-user");
    }
}
