/*
 * Shows a pull-to-refresh list of online courses loaded by a POST request, and opens a web detail
 * page when a course is tapped. initViews wires the refresh handler, the adapter and the item
 * listener around the shared onlineclasslist. getinfo, called from initData and from every
 * pull-to-refresh, replaces that list in place on a successful response and then notifies the
 * adapter. Item clicks read the stored token, account type, teacher id and brand id and pick the
 * detail page by account type. initViews relies on the view fields that setContentView binds.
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
import com.obvatec.yitub.bean.OnLineClassListBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.adapter.OnLineClassListAdapter;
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

public class OnLineClassListActivity extends BaseActivity {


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
    /**
     * Created in initViews; getinfo's success callback calls notifyDataSetChanged on it, so it
     * must exist before any response arrives.
     */
    private OnLineClassListAdapter onLineClassAdapter;
    @BindView(R.id.ptrFlameLayout)
    PtrClassicFrameLayout ptrFlameLayout;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_onlineclasslist);
        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    /**
     * The adapter keeps this exact instance, so getinfo changes it in place with clear and addAll
     * instead of assigning a new list; a new list would leave the adapter showing stale rows.
     */
    private List<OnLineClassListBean.DatasBean.CourseListBean> onlineclasslist = new ArrayList<>();
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_nomessage)
    RelativeLayout rlNomessage;
    @Override
    public void initViews() {
        // ptrDefaultHandler is set by a field initializer while the activity is constructed, so it
        // is already non-null here.
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler );
        tvTitle.setText("线上课列表");
        recyclerview.setLayoutManager(new LinearLayoutManager(OnLineClassListActivity.this));
        onLineClassAdapter = new OnLineClassListAdapter(this, onlineclasslist);
        recyclerview.setAdapter(onLineClassAdapter);
        onLineClassAdapter.setOnLineListener(new OnLineClassListAdapter.OnLineClassListener() {
            @Override
            public void onItemClick(View view, int position, int id, int oid) {
                // account_type is read as a String, but teacher_id and brand_id are appended to
                // "", so if they are missing their default 0 becomes the text "0".
                String accountType = (String) SPUtils.get(OnLineClassListActivity.this, "account_type", "");
                String teacherId = SPUtils.get(OnLineClassListActivity.this, "teacher_id", 0)+"";
                String token1 = SPUtils.get(OnLineClassListActivity.this, "user_token", "")+"";
                String brandId = SPUtils.get(OnLineClassListActivity.this, "brand_id", 0)+"";
                // Only the values "110" and "120" open a page; any other account type, including
                // the "" default, makes the tap do nothing.
                if (accountType.equals("110")) {
                    // With teacherId 5, brandId 3 and course id 42, the query ends in
                    // "&uid=5&brandID=3&ID=42" after the token.
                    String path = "https://webapp.example/teacher/view/onlinecourse/courseinfo/index.html" + "?token=" + token1
                            + "&uid=" + teacherId + "&brandID=" + brandId + "&ID=" + id+"&appname=demo-android-teacher";
                    Intent intent = new Intent(OnLineClassListActivity.this, WebOnlineClassDetailsActivity.class);
                    intent.putExtra("title", "课程详情");
                    intent.putExtra("apiurl", path);
                    startActivity(intent);
                } else if (accountType.equals("120")) {
                    // Same query string as the other branch; only the page path differs.
                    String pathTeacher = "https://webapp.example/teacher/view/onlinecourseteacher/courseinfo/index.html" + "?token=" + token1
                            + "&uid=" + teacherId + "&brandID=" + brandId + "&ID=" + id + "&appname=demo-android-teacher";

                    Intent intent = new Intent(OnLineClassListActivity.this, WebOnlineClassDetailsActivity.class);
                    intent.putExtra("title", "课程详情");
                    intent.putExtra("apiurl", pathTeacher);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Each pull reloads the whole list through getinfo.
     */
    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            getinfo();
            ptrFlameLayout.refreshComplete();
        }
    };
    @Override
    public void initData() {
        getinfo();
    }

    private void getinfo() {
        Map<String, String> param = new HashMap<>();
        // If no token is stored, "1" is sent here, while the click handler falls back to "".
        param.put("token",SPUtils.get(this,"user_token","1")+"");
        param.put("uid",SPUtils.get(this,"teacher_id",0)+"");
        param.put("brandid",SPUtils.get(this,"brand_id",0)+"");
        // The brand id is sent twice, under "brandid" and "brandID", with the same value.
        param.put("brandID",SPUtils.get(this,"brand_id",0)+"");
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/course/Onlinecourse/courseList",
                new LoadBackConent<OnLineClassListBean>() {
                    @Override
                    protected void onFailure(Call call, IOException e) {
                        // Network failures are only logged; the current list stays and the user
                        // sees no message.
                        Log.e("网络请求失败 ：onFailure---" + e.toString());

                    }

                    @Override
                    protected void onSuccess(Call call, Response response, OnLineClassListBean obj) {
                        Log.e("网络请求成功：onSuccess--" + obj.toString());
                        // Only retcode 200 replaces the list; any other code keeps the rows
                        // already shown and displays retmsg as a toast.
                        if (obj.getRetcode() == 200) {
                            onlineclasslist.clear();
                            onlineclasslist.addAll(obj.getDatas().getCourseList());
                            onLineClassAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(obj.getRetmsg());
                        }
                    }

                    @Override
                    protected void onResponse(Response response) {
                        Log.e("网络请求： response.toString()：" + response.toString());
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        // Parse errors and error status codes are logged and nothing else, so the
                        // list keeps its current rows.
                        Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
                    }

                }, param);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Only rl_back is handled, and tapping it closes the activity.
     */
    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
