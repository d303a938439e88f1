/*
 * Shows the signed-in teacher's message categories in a pull-to-refresh list and opens the page
 * for each category. The token, teacher id and brand id stored in SPUtils are used twice: as
 * parameters of the list request, and as query values in the web pages this screen launches. The
 * list is fetched in onResume and on each pull; a successful reply refills the list that the
 * adapter was given, and then the adapter is told to redraw. Item taps and the optional right-hand
 * button start WebViewCommonOneActivity with a built URL, except the "apply" type, which opens
 * OnLineClassApplyActivity.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.MessageListBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.adapter.MessageAdapter;
import com.obvatec.yitub.utils.DoubleClickUtils;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;
import com.obvatec.yitub.weight.cptr.PtrDefaultHandler;
import com.obvatec.yitub.weight.cptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListActivity extends BaseActivity {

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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptrFlameLayout)
    PtrClassicFrameLayout ptrFlameLayout;
    /**
     * This same instance is handed to MessageAdapter in initViews, and getinfo refills it in place
     * before calling notifyDataSetChanged.
     */
    private List<MessageListBean.DataBean> list = new ArrayList<>();
    private MessageAdapter messageAdapter;

    /**
     * Inflates the layout first and only then binds the annotated fields and click handlers,
     * because binding searches the views of the content that was just set.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }


    @Override
    public void initViews() {
        // The stored account type decides whether the right-hand button is shown; when nothing is
        // stored, the default "" takes the hidden branch.
        String role = (String) SPUtils.get(this, "account_type", "");

        if (role.equals("110")) {//账号类型为110时显示右上角发通知的按钮
            rlRight.setVisibility(View.VISIBLE);
            tvRight.setText("发通知");
            tvRight.setTextColor(getResources().getColor(R.color.color0089FF));
        } else {
            rlRight.setVisibility(View.GONE);
        }
        tvTitle.setText("工作消息");
        // The handler is a field initializer, so it already exists by the time any method runs.
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list; rows appear only after the first successful
        // getinfo.
        messageAdapter = new MessageAdapter(MessageListActivity.this, list);
        recyclerview.setAdapter(messageAdapter);
        messageAdapter.setOnMessageListener(new MessageAdapter.OnMessageListener() {
            @Override
            public void onItemClick(View view, int position, String type) {
                // The credentials are read again on every tap. Numeric defaults are turned into
                // text by concatenation, so a missing teacher id becomes "0" in the URL.
                String teacherid = "" + SPUtils.get(MessageListActivity.this, "teacher_id", 0);
                String token = "" + SPUtils.get(MessageListActivity.this, "user_token", "");
                String brandid = "" + SPUtils.get(MessageListActivity.this, "brand_id", 0);
                // When checkDoubleClick reports a repeated tap, the whole tap is ignored.
                if (!DoubleClickUtils.checkDoubleClick()) {
                    // The three web types build the same URL and differ only in the type query
                    // value and the page title; a type other than these four does nothing.
                    if (type.equals("msg")) {
                        String apiurl = "https://webapp.example/teacher/view/msgcenter/msglist/index.html?type=msg&token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&appname=app-android-teacher";
                        startActivity(new Intent(MessageListActivity.this, WebViewCommonOneActivity.class).putExtra("title", "通知公告").putExtra("apiurl", apiurl));
                    } else if (type.equals("live")) {
                        String apiurl = "https://webapp.example/teacher/view/msgcenter/msglist/index.html?type=live&token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&appname=app-android-teacher";
                        startActivity(new Intent(MessageListActivity.this, WebViewCommonOneActivity.class).putExtra("title", "直播消息").putExtra("apiurl", apiurl));
                    } else if (type.equals("online")) {
                        String apiurl = "https://webapp.example/teacher/view/msgcenter/msglist/index.html?type=online&token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&appname=app-android-teacher";
                        startActivity(new Intent(MessageListActivity.this, WebViewCommonOneActivity.class).putExtra("title", "线上课消息").putExtra("apiurl", apiurl));
                    } else if (type.equals("apply")) {
                        // The "apply" type opens a native screen and passes no extras.
                        startActivity(new Intent(MessageListActivity.this, OnLineClassApplyActivity.class));
                    }
                }
            }
        });
    }

    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // refreshComplete is called as soon as getinfo returns, not from the response
            // callbacks, so closing the pull indicator does not wait for the list to update.
            getinfo();
            ptrFlameLayout.refreshComplete();


        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here covers the first display and every return from a launched page, so the
        // list is reloaded after each visit.
        getinfo();
    }

    /**
     * Posts the token, uid and brandid to the message endpoint. Only retcode 200 replaces the
     * list; any other code shows retmsg as a toast and keeps the old rows. Network and parse
     * failures are only logged.
     */
    private void getinfo() {
        Map<String, String> params = new HashMap<>();
        // Unlike the tap handlers, this request uses "1" as the token when none is stored.
        params.put("token", "" + SPUtils.get(MessageListActivity.this, "user_token", "1"));//String类型
        params.put("uid", "" + SPUtils.get(MessageListActivity.this, "teacher_id", 0));//String类型
        params.put("brandid", "" + SPUtils.get(MessageListActivity.this, "brand_id", 0));//String类型
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/msg/index", new LoadBackConent<MessageListBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, MessageListBean model) {
                Log.e("网络请求成功：onSuccess--" + model.toString());
                if (model.getRetcode() == 200) {
                    // Clearing before addAll stops rows from an earlier fetch from building up
                    // alongside the new ones.
                    list.clear();
                    list.addAll(model.getData());
                    messageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(model.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Only the status code is logged; the list and the screen stay unchanged.
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
            }

        }, params);
    }


    /**
     * The bindings route clicks on both header containers to this one method, and the view id
     * picks the action.
     */
    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();//返回按钮
                break;
            case R.id.rl_right:

                String teacherid = "" + SPUtils.get(MessageListActivity.this, "teacher_id", 0);
                String token = "" + SPUtils.get(MessageListActivity.this, "user_token", "");
                String brandid = "" + SPUtils.get(MessageListActivity.this, "brand_id", 0);
                // The send page gets the same token, uid and brandID query values as the list
                // pages, but no type parameter.
                String apiurl = "https://webapp.example/teacher/view/msgcenter/msgsend/index.html" + "?token=" + token + "&uid=" + teacherid + "&brandID=" + brandid + "&appname=app-android-teacher";
                Intent intent1 = new Intent(MessageListActivity.this, WebViewCommonOneActivity.class);
                intent1.putExtra("title", "发布通知");
                intent1.putExtra("apiurl", apiurl);
                //发布通知
                intent1.putExtra("gotype", 4);
                startActivity(intent1);

                break;
        }
    }
}
