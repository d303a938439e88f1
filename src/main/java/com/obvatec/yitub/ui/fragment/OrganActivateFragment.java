/*
 * Shows a list of entries fetched from the server and lets the user open or delete one. getInfo
 * reads teacher_id, user_token and brand_id from SPUtils and posts them to the list endpoint. It
 * copies the returned entries into the list shared with OrganActivateAdapter and shows or hides
 * the empty placeholder. getInfo runs when the view is created, when the fragment becomes visible
 * again, and on each RefurbishEvent. An item click of type 1 remembers its id and opens a confirm
 * popup whose confirm button calls delete, which reloads the list on success; type 2 opens the
 * entry in WebViewActivity.
 */
package com.obvatec.yitub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.bean.CommonBean;
import com.obvatec.yitub.bean.OrganActivateListBean;
import com.obvatec.yitub.event.RefurbishEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.activity.WebViewActivity;
import com.obvatec.yitub.ui.adapter.OrganActivateAdapter;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.SimplePopupWindow;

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

public class OrganActivateFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_nomessage)
    RelativeLayout rlNomessage;
    Unbinder unbinder;
    private OrganActivateAdapter organActivateAdapter;
    /**
     * The adapter receives this same instance in initView, so getInfo must change it in place with
     * clear and addAll rather than reassign it, or the adapter would keep showing the old list.
     */
    private List<OrganActivateListBean.DatasBean.NewListBean> list = new ArrayList<>();

    //主要消息提示框
    private SimplePopupWindow commonpopview;
    // parent view the popup is shown on
    private View popupParentView;
    /**
     * Set on each item click and read only when the popup's confirm button fires, so the id
     * deleted is that of the most recent click.
     */
    private int organid;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_organactivate, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens on every view creation and is undone in onDestroyView, which keeps
        // one registration across view re-creation.
        EventBus.getDefault().register(this);
        // initView must run first, because getInfo's success callback calls notifyDataSetChanged
        // on the adapter that initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        // A separate, unattached inflation of the same layout, used only as the anchor view passed
        // to showAtLocation.
        popupParentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_organactivate, null);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(manager);
        organActivateAdapter = new OrganActivateAdapter(getActivity(),list);
        recycleview.setAdapter(organActivateAdapter);
        organActivateAdapter.setOrganActivateListener(new OrganActivateAdapter.OnOrganActivateListener() {
            @Override
            public void onItemClick(View v,int postition,int id,int type) {
                organid=id;
                // Type 1 asks for delete confirmation and type 2 opens the detail page; any other
                // type only updates organid.
                if (type==1){
                    commonpopview = new SimplePopupWindow(getActivity(), itemsOnClick1, 2, "");
                    commonpopview.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);
                }else if (type==2){
                    // Stored values are turned into strings by appending ""; a missing teacher_id
                    // or brand_id becomes "0", and a missing token becomes the default given here,
                    // which differs from the "1" used by the request maps.
                    String uid = SPUtils.get(getActivity(), "teacher_id", 0) + "";
                    String token = SPUtils.get(getActivity(), "user_token", "") + "";
                    String brandid = SPUtils.get(getActivity(), "brand_id", 0) + "";
                    // The clicked id travels as newid, e.g. uid 12, id 5 and brandid 3 give
                    // "...&uid=12&newid=5&brandid=3...".
                    final String url = "https://webapp.example/teacher/view/news/index.html?" +
                            "token=" +  token +
                            "&uid=" + uid +
                            "&newid=" + id +
                            "&brandid=" + brandid +
                            "&appname=sample-android-teacher";
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "机构动态详情");
                    intent.putExtra("apiurl", url);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Posts a delete for one entry, using the same session parameters as getInfo plus newsid. On
     * retcode 200 it re-fetches the whole list rather than removing the row locally; any other
     * code shows the server's retmsg. Network failures and parse errors are only logged, so the
     * list stays as it was.
     */
    private void delete(int id) {
        String token = SPUtils.get(getActivity(), "user_token", "1")+"";
        String uid = SPUtils.get(getActivity(), "teacher_id", 0)+"";
        String brandid = SPUtils.get(getActivity(), "brand_id", 0)+"";
        String newsid=id+"";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("uid",  uid );
        map.put("brandid",  brandid);
        map.put("newsid",  newsid);

        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Brand/deldynam", new LoadBackConent<CommonBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, CommonBean mCommonStu) {
                Log.e("网络请求成功：onSuccess--" + mCommonStu.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                if (mCommonStu.getRetcode() == 200) {
                    getInfo();
                }else{
                    ToastUtils.showToast(mCommonStu.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statuCode);
            }
        }, map);
    }

    //设置按钮监听
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Handles the popup's buttons. Confirm starts the asynchronous delete and dismisses
            // the popup at once, without waiting for the server's answer.
            switch (v.getId()) {
                case R.id.button_cancel:
                    commonpopview.dismiss();
                    break;
                case R.id.button_confirm:
                    delete(organid);
                    commonpopview.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called only for show and hide fragment transactions; becoming visible triggers a
        // re-fetch so the list picks up changes made while it was hidden.
        if (hidden) {
            Log.e("不可见");
        } else {
            getInfo();
            Log.e("可见");
        }
    }

    private void initData() {
        getInfo();
    }

    /**
     * Reloads on every RefurbishEvent received between registration in onCreateView and
     * unregistration in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefurbishEvent refurbishEvent) {
        getInfo();
    }

    /**
     * Fetches the full list and replaces the current contents. A retcode other than 200 leaves the
     * list unchanged and shows retmsg. Failures and parse errors only log, which also leaves the
     * list as it was.
     */
    private void getInfo(){
        String token = SPUtils.get(getActivity(), "user_token", "1")+"";
        String uid = SPUtils.get(getActivity(), "teacher_id", 0)+"";
        String brandid = SPUtils.get(getActivity(), "brand_id", 0)+"";

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("uid",  uid );
        map.put("brandid",  brandid);

        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Brand/brandDynam", new LoadBackConent<OrganActivateListBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, OrganActivateListBean mCommonStu) {
                Log.e("网络请求成功：onSuccess--" + mCommonStu.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                if (mCommonStu.getRetcode() == 200) {
                    list.clear();
                    list.addAll(mCommonStu.getDatas().getNewList());
                    organActivateAdapter.notifyDataSetChanged();
                    // The placeholder shows only for an empty result: 0 entries makes rlNomessage
                    // VISIBLE, while 3 entries make it GONE.
                    if (list.size()>0){
                        rlNomessage.setVisibility(View.GONE);
                    }else{
                        rlNomessage.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.showToast(mCommonStu.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statuCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statuCode);
            }
        }, map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so callbacks that arrive later depend on the getView()
        // check before touching them.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("webmessageunregister");
            EventBus.getDefault().unregister(this);
        }
    }
}
