/*
 * Shows every live as a two-column grid that reloads when pulled down. One list instance is shared
 * with the adapter, and each successful answer clears and refills it in place and then notifies
 * the adapter. Tapping a live passes its ids to LiveIntroduceActivity through several routes at
 * once before starting that screen. Failures only log, so the grid keeps its last contents.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.HomeBean;
import com.obvatec.yitub.event.LivedetailsEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.adapter.LiveAdapter;
import com.obvatec.yitub.ui.fragment.HomeFragment;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 直播列表: every live from the home API without a day, with pull-to-refresh. A live opens
 * LiveIntroduceActivity as the home list does.
 */
public class LiveListActivity extends BaseActivity {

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
    @BindView(R.id.rl_nomessage)
    RelativeLayout rlNomessage;

    /**
     * Built once in initViews around livelist; getlivelist notifies it after each refill.
     */
    private LiveAdapter liveadapter;
    /**
     * The adapter keeps this same list instance; refreshes clear and refill it.
     */
    private List<HomeBean.DatasBean.LiveListBean> livelist = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("直播列表");
        // The handler field below is already set when initViews runs, because field initializers
        // run when the activity is constructed.
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler);
        // Two items per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        liveadapter = new LiveAdapter(this, livelist);
        recyclerview.setAdapter(liveadapter);
        liveadapter.setOnLiveListener(new LiveAdapter.OnLiveListener() {
            @Override
            public void onItemClick(View view, int position, String cid, int roomid, int asclassteachtimesID) {
                // Same hand-over as the home list: the intro page and its tabs read the ids from
                // the extras, HomeFragment.asclassteachtimesid, the event and App.cid.
                Intent intent = new Intent(LiveListActivity.this, LiveIntroduceActivity.class);
                intent.putExtra("roomid", roomid);
                intent.putExtra("asclassteachtimesID", asclassteachtimesID);
                HomeFragment.asclassteachtimesid = asclassteachtimesID;
                LivedetailsEvent event = new LivedetailsEvent();
                event.cid = cid;
                event.asclassteachtimesID = asclassteachtimesID;
                EventBus.getDefault().post(event);
                App.cid = cid;
                startActivity(intent);
            }
        });
    }

    /**
     * getlivelist only starts the request, so refreshComplete runs at once and the pull header
     * closes before the answer arrives.
     */
    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            getlivelist();
            ptrFlameLayout.refreshComplete();
        }
    };

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Loads the list once on open; later loads come only from pull-to-refresh.
        getlivelist();
    }

    /**
     * The home API without "day" answers with every live.
     */
    private void getlivelist() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SPUtils.get(this, "user_token", "1"));
        params.put("uid", "" + SPUtils.get(this, "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(this, "brand_id", 0));
        // Same token, uid and brand id as the other requests, and no day parameter.
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Index", new LoadBackConent<HomeBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, HomeBean data) {
                Log.e("网络请求成功：onSuccess--" + data.toString());
                // Only a 200 answer replaces the list; a null datas or liveList leaves it empty
                // and shows the empty view.
                if (data.getRetcode() == 200) {
                    livelist.clear();
                    if (data.getDatas() != null && data.getDatas().getLiveList() != null) {
                        livelist.addAll(data.getDatas().getLiveList());
                    }
                    // The adapter is notified after every refill, because it shares this list and
                    // would otherwise show stale rows.
                    liveadapter.notifyDataSetChanged();
                    //没数据时显示空视图
                    if (livelist.size() > 0) {
                        rlNomessage.setVisibility(View.GONE);
                    } else {
                        rlNomessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On another code the old rows stay and the server's message is shown.
                    ToastUtils.showToast(data.getRetmsg());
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

    /**
     * Only the back button is handled; it just closes the screen.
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
