/*
 * Lists the applications for the brand's online classes, with a row action for each of three
 * action types from the adapter: select, dial the applicant, or approve. Rows live in one list
 * instance shared with the adapter and are refilled in place by getinfo. Approving posts the row's
 * id and, on code 200, calls getinfo again so the approved row's new state shows.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.obvatec.yitub.bean.ApplyBean;
import com.obvatec.yitub.bean.CommonBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.http.protocol.ProtocolConstant;
import com.obvatec.yitub.ui.adapter.OnLineClassStudyAdapter;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.CustomLoading;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 线上课申请: the applications to the brand's online classes. A row can be selected, its
 * applicant called, or the application approved, after which the list reloads.
 */
public class OnLineClassApplyActivity extends BaseActivity {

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
    @BindView(R.id.rl_nomessage)
    RelativeLayout rlNomessage;

    /**
     * Created in initViews around list; getinfo notifies it after each refill.
     */
    private OnLineClassStudyAdapter onLineClassStudyAdapter;
    /**
     * The adapter keeps this same list instance, and writes the selection flags into it.
     */
    private List<ApplyBean.DatasBean.ListBean> list = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_onlineclass_apply);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("线上课申请");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        onLineClassStudyAdapter = new OnLineClassStudyAdapter(this, list);
        recyclerview.setAdapter(onLineClassStudyAdapter);
        onLineClassStudyAdapter.setOnLineClassStudyListener(new OnLineClassStudyAdapter.OnLineClassStudyListener() {
            @Override
            public void onItemClick(View v, int position, List<ApplyBean.DatasBean.ListBean> mData, int type) {
                // The adapter's type codes: 1 select, 2 call, 3 approve; any other value is
                // ignored.
                switch (type) {
                    case 1://选择: the adapter has already set the flag on the shared list
                        Log.i("apply selected " + mData.get(position).getID() + ":" + mData.get(position).getSelected());
                        break;
                    case 2://联系ta
                        // A row with no phone shows a toast instead of opening the dialer.
                        String phone = mData.get(position).getPhone();
                        if (StringUtils.isEmpty(phone)) {
                            ToastUtils.showToast("暂无联系电话");
                        } else {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to place the call.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        }
                        break;
                    case 3://通过申请
                        // The approval carries only the row's ID; the list is refreshed only after
                        // the server accepts it.
                        adoptapply(mData.get(position).getID());
                        break;
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getinfo();
    }

    //申请列表
    private void getinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SPUtils.get(this, "user_token", "1"));
        params.put("uid", "" + SPUtils.get(this, "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(this, "brand_id", 0));
        // Uses the same token, uid and brand id as the approval call.
        OkHttpManager.getInstance().postRequest(ProtocolConstant.XSKSQLB, new LoadBackConent<ApplyBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, ApplyBean bean) {
                Log.e("网络请求成功：onSuccess--" + bean.toString());
                // Only code 200 replaces the rows; a null datas or list empties it and shows the
                // empty view, while other codes keep the old rows and toast the message.
                if (bean.getRetcode() == 200) {
                    list.clear();
                    if (bean.getDatas() != null && bean.getDatas().getList() != null) {
                        list.addAll(bean.getDatas().getList());
                    }
                    onLineClassStudyAdapter.notifyDataSetChanged();
                    //没数据时显示空视图
                    if (list.size() > 0) {
                        rlNomessage.setVisibility(View.GONE);
                    } else {
                        rlNomessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(bean.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
            }
        }, params);
    }

    //通过申请
    private void adoptapply(int id) {
        // The dialog is shown before the request starts, and each of the three outcome callbacks
        // hides it.
        CustomLoading.show(this, "请稍候");
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SPUtils.get(this, "user_token", "1"));
        params.put("uid", "" + SPUtils.get(this, "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(this, "brand_id", 0));
        params.put("id", "" + id);
        OkHttpManager.getInstance().postRequest(ProtocolConstant.ADOPTAPPLY, new LoadBackConent<CommonBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                // Failure and parse error only hide the dialog; the list stays as it was and no
                // toast appears.
                Log.e("网络请求失败 ：onFailure---" + e.toString());
                CustomLoading.hides();
            }

            @Override
            protected void onSuccess(Call call, Response response, CommonBean bean) {
                Log.e("网络请求成功：onSuccess--" + bean.toString());
                CustomLoading.hides();
                // The server's message is toasted for every answer, but only code 200 reloads the
                // list.
                ToastUtils.showToast(bean.getRetmsg());
                if (bean.getRetcode() == 200) {
                    getinfo();
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
                CustomLoading.hides();
            }
        }, params);
    }

    /**
     * Only the back button is bound here; it just closes the screen.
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
