/*
 * Settings screen that opens in-app web pages for feedback, the usage agreement, the privacy
 * agreement and the about page. It shows an accreditation entry only for one stored account type
 * and logs out through a confirmation popup. Each click first reads teacher_id, user_token and
 * brand_id from SPUtils. Each web page opens in WebViewCommonOneActivity with a title and a URL
 * that carries those values as query parameters. Confirming logout overwrites user_token and
 * user_is_login and starts LoginActivity.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.utils.DoubleClickUtils;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.weight.SimplePopupWindow;

public class SetActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_loginout)
    RelativeLayout rlLoginout;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_safe)
    RelativeLayout rlSafe;
    @BindView(R.id.rl_platform_service_agreement)
    RelativeLayout rlPlatformServiceAgreement;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_user_secret_agreement)
    RelativeLayout rlUserSecretAgreement;

    private SimplePopupWindow commonpopview;
    private View popupParentView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // This second inflation of the same layout is used only as the parent argument when the
        // logout popup is shown centered.
        popupParentView = LayoutInflater.from(this).inflate(R.layout.activity_set, null);
        // With the "" default, an account with no stored type hides the accreditation row.
        String account_type = (String) SPUtils.get(this, "account_type", "");
        if (account_type.equals("110")) {
            rlAuth.setVisibility(View.VISIBLE);
        } else {
            rlAuth.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.rl_back, R.id.rl_safe, R.id.rl_clear, R.id.rl_auth, R.id.rl_feedback, R.id.rl_loginout,
            R.id.rl_user_agreement, R.id.rl_user_secret_agreement, R.id.rl_platform_service_agreement,
            R.id.rl_about})
    public void onViewClicked(View view) {
        // The values are read on every click, including back, so the URLs always carry the current
        // stored session; "" + turns the default 0 into "0".
        String teacher_id = "" + SPUtils.get(this, "teacher_id", 0);
        String user_token = "" + SPUtils.get(this, "user_token", "");
        String brand_id = "" + SPUtils.get(this, "brand_id", 0);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_auth:
                String account_type = (String) SPUtils.get(this, "account_type", "");
                // The type is checked again at click time, so the row opens nothing if the stored
                // type no longer matches.
                if (account_type.equals("110")) {
                    startActivity(new Intent(SetActivity.this, InstitutionalAccreditationApplyActivity.class));
                }
                break;

            case R.id.rl_feedback:
                // When DoubleClickUtils.checkDoubleClick reports a repeated tap, nothing opens,
                // which keeps rapid taps from stacking pages.
                if (!DoubleClickUtils.checkDoubleClick()) {
                    // For token abc, uid 42 and brand 7, this gives
                    // ...?token=abc&uid=42&brandID=7&brandid=7&appname=demo-android-teacher&log=
                    // followed by the current millisecond time. The time value differs on each
                    // open.
                    String url = "https://teacher-web.example/teacher/view/document/jianyi?token=" + user_token + "&uid=" + teacher_id + "&brandID=" + brand_id + "&brandid=" + brand_id + "&appname=demo-android-teacher&log=" + System.currentTimeMillis();
                    Intent intent = new Intent(this, WebViewCommonOneActivity.class);
                    intent.putExtra("title", "意见反馈");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
                break;
            case R.id.rl_loginout:
                // A fresh popup is built on each tap and stored in commonpopview, so itemsOnClick1
                // always dismisses the one currently shown.
                commonpopview = new SimplePopupWindow(SetActivity.this, itemsOnClick1, 1, "");
                commonpopview.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);
                break;

            case R.id.rl_user_agreement://用户使用协议
                if (!DoubleClickUtils.checkDoubleClick()) {
                    String url = "https://teacher-web.example/teacher/view/document/syxy?token=" + user_token + "&uid=" + teacher_id + "&brandID=" + brand_id + "&appname=demo-android-teacher";
                    Intent intent = new Intent(this, WebViewCommonOneActivity.class);
                    intent.putExtra("title", "用户使用协议");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
                break;

            case R.id.rl_user_secret_agreement://隐私协议
                if (!DoubleClickUtils.checkDoubleClick()) {
                    String url = "https://teacher-web.example/teacher/view/document/rsxy?token=" + user_token + "&uid=" + teacher_id + "&brandID=" + brand_id + "&appname=demo-android-teacher";
                    Intent intent = new Intent(this, WebViewCommonOneActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
                break;


            case R.id.rl_about://关于我们
                if (!DoubleClickUtils.checkDoubleClick()) {
                    String url = "https://teacher-web.example/teacher/view/document/about?token=" + user_token + "&uid=" + teacher_id + "&brandID=" + brand_id + "&appname=demo-android-teacher";
                    Intent intent = new Intent(this, WebViewCommonOneActivity.class);
                    intent.putExtra("title", "关于我们");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles the logout popup's two buttons: confirm resets the stored session and goes to login,
     * and cancel only closes the popup.
     */
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_confirm://确定
                    // "1" is also the token default that ReviseIntroduceActivity sends when
                    // nothing is stored.
                    SPUtils.put(SetActivity.this, "user_token", "1");
                    SPUtils.put(SetActivity.this, "user_is_login", "2");
                    commonpopview.dismiss();
                    // SetActivity itself is not finished here, so it stays on the back stack
                    // beneath LoginActivity.
                    startActivity(new Intent(SetActivity.this, LoginActivity.class));
                    break;

                case R.id.button_cancel://取消
                    commonpopview.dismiss();
                    break;
            }
        }
    };
}
