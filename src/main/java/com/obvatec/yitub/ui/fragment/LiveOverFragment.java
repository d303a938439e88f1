/*
 * Shows a two-column grid of videos fetched from the server, with a placeholder layout when the
 * list is empty. onCreateView binds the views, registers the fragment with EventBus, sets up the
 * grid with an adapter over the fragment's list and sends one POST request for the videos. On
 * success the list is refilled in place and the adapter is notified. onDestroyView unbinds the
 * views and unregisters from EventBus.
 */
package com.obvatec.yitub.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.bean.LiveOverBean;
import com.obvatec.yitub.event.LivedetailsEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.http.protocol.ProtocolConstant;
import com.obvatec.yitub.ui.adapter.LiveOverAdapter;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOverFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_nomessage)
    RelativeLayout rlNomessage;

    private LiveOverAdapter liveOverAdapter;
    private LiveOverBean liveOverBean =new LiveOverBean();
    /**
     * The adapter is built around this list object, and the request callback refills the list
     * instead of replacing it.
     */
    private List<LiveOverBean.DatasBean.VideoListBean> list=new ArrayList<>();

    private String cid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveover, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens on each view creation. onDestroyView unregisters, so a recreated
        // view does not register the same subscriber twice, which EventBus rejects with an
        // exception.
        EventBus.getDefault().register(this);
        // initView must run before initData because the success callback uses liveOverAdapter,
        // which initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
       // 设置布局管理器
       GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
       recycleview.setLayoutManager(manager);
       liveOverAdapter = new LiveOverAdapter(getActivity(),list);

       recycleview.setAdapter(liveOverAdapter);
       liveOverAdapter.setOnLiveListener(new LiveOverAdapter.OnLiveOverListener() {
           @Override
           public void onItemClick(View view, int pos,String videoUrl) {
           }
       });
    }

    private void initData() {
        getvideolist();
    }

    /**
     * Delivered on the main thread; it stores the event's cid in this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LivedetailsEvent event){
        cid=event.cid;
    }

    /**
     * 获取视频列表
     */
    private void getvideolist() {
        Map<String,String> map =new HashMap<>();
        // Stored values are turned into strings with +"". With nothing stored, token is "1" and
        // uid and brandid are "0".
        map.put("token", SPUtils.get(getActivity(),"user_token","1")+"");
        map.put("uid", SPUtils.get(getActivity(),"teacher_id",0)+"");//教师id
        map.put("brandid", SPUtils.get(getActivity(),"brand_id",0)+"");//品牌id

        map.put("cid", App.cid);
        // Both values are fixed, so every call sends records=10 and pnum=1.
        map.put("records","10");
        map.put("pnum","1");

        OkHttpManager.getInstance().postRequest(ProtocolConstant.VIDEOLIST, new LoadBackConent<LiveOverBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                // Failures and parse errors are only logged, so the grid keeps its previous
                // contents and the user sees no change.
                Log.e("网络请求失败 ：onFailure---"+e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, LiveOverBean bean) {
                // The reply is logged before the view check, so a late reply still appears in the
                // log. Returning afterwards avoids touching rlNomessage, which unbind has already
                // set to null.
                Log.e("网络请求成功：onSuccess--"+bean.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                // Any retcode other than 200 leaves the list and grid as they were and shows the
                // server's retmsg.
                if (bean.getRetcode()==200){
                    list.clear();
                    list.addAll(bean.getDatas().getVideoList());
                    liveOverBean=bean;
                    liveOverAdapter.notifyDataSetChanged();
                    //没数据时显示空视图
                    if (list.size() > 0){
                        // Example: a reply with zero videos empties the grid and shows
                        // rlNomessage, while a reply with three videos hides it.
                        rlNomessage.setVisibility(View.GONE);
                    }else {
                        rlNomessage.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtils.showToast(bean.getRetmsg());
                }

            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求：" + " response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求" + " json解析错误 ：onEror：statusCode:" + statusCode);
            }
        },map);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, which is why the success callback checks
        // getView first.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
