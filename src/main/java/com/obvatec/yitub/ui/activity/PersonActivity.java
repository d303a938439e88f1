/*
 * Shows the signed-in teacher's profile. initData posts the stored token and ids to the account
 * endpoint and fills the name, the signature and a round avatar from the reply. The signature row
 * waits for ReviseIntroduceActivity's result and writes the new text straight into tvSign without
 * asking the server again, while the name row only launches its editor. Views are bound in
 * setContentView, so anything that touches them must run after it.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.PersonInfoBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息: avatar, name and signature from the account API. The name opens ReviseNameActivity;
 * the signature opens ReviseIntroduceActivity, whose result 100 hands back "myslogan".
 */
public class PersonActivity extends BaseActivity {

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
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;

    /**
     * Request code for ReviseIntroduceActivity; it answers with result code 100.
     */
    private static final int REQUEST_SIGN = 100;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_person);
        // Must follow setContentView(R.layout.activity_person), because ButterKnife looks the ids
        // up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("个人信息");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getinfo();
    }

    //获取个人信息
    private void getinfo() {
        Map<String, String> map = new HashMap<>();
        // Each value is read from preferences and turned into a string, with a fallback. With
        // nothing stored, the request sends token "1", uid "0" and brandid "0".
        map.put("token", "" + SPUtils.get(mContext, "user_token", "1"));
        map.put("uid", "" + SPUtils.get(mContext, "teacher_id", 0));
        map.put("brandid", "" + SPUtils.get(mContext, "brand_id", 0));
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Account", new LoadBackConent<PersonInfoBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the fields keep their layout values and the
                // user sees no message.
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, PersonInfoBean personInfoBean) {
                Log.e("网络请求成功：onSuccess--" + personInfoBean.toString());
                // Only retcode 200 counts as success. Any other code shows the server's retmsg as
                // a toast and leaves the fields untouched.
                if (personInfoBean.getRetcode() == 200) {
                    PersonInfoBean.DatasBean.UserInfoBean userInfo = personInfoBean.getDatas().getUserInfo();
                    tvName.setText(userInfo.getName());
                    tvSign.setText(userInfo.getPersign());
                    // CircleCrop makes the avatar round, and icon_head stands in while the image
                    // loads and when loading fails.
                    RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
                    Glide.with(mContext).load(userInfo.getHeadimg()).apply(options).into(ivHead);
                } else {
                    ToastUtils.showToast(personInfoBean.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // A parse error is likewise only logged, together with the HTTP status code.
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
            }
        }, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReviseIntroduceActivity saved the signature and hands it back with code 100.
        if (requestCode == REQUEST_SIGN && resultCode == 100 && data != null) {
            tvSign.setText(data.getStringExtra("myslogan"));
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_name, R.id.rl_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_name:
                // Started without a request code, so nothing from the name editor reaches
                // onActivityResult and this screen does not update tvName from it.
                startActivity(new Intent(PersonActivity.this, ReviseNameActivity.class));
                break;
            case R.id.rl_sign:
                // REQUEST_SIGN pairs with the check in onActivityResult, which ignores every other
                // request code.
                startActivityForResult(new Intent(PersonActivity.this, ReviseIntroduceActivity.class), REQUEST_SIGN);
                break;
        }
    }
}
