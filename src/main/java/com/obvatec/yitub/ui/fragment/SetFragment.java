/*
 * Shows the signed-in user's profile page: name, signature, round avatar and four counters loaded
 * from the account endpoint, plus a list of rows that open other screens. onCreateView binds the
 * views through ButterKnife, then initView wires the share helper and the pull-to-refresh handler.
 * onResume and each pull both call getinfo, which posts the stored token, teacher id and brand id
 * and fills the views in its success callback. Every row tap arrives in onViewClicked, which reads
 * the same three stored values to build page addresses or start activities.
 */
package com.obvatec.yitub.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseFragment;
import com.obvatec.yitub.bean.PersonInfoBean;
import com.obvatec.yitub.event.OrganActivateEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.activity.LiveListActivity;
import com.obvatec.yitub.ui.activity.MessageListActivity;
import com.obvatec.yitub.ui.activity.PersonActivity;
import com.obvatec.yitub.ui.activity.SetActivity;
import com.obvatec.yitub.ui.activity.WebCensusActivity;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.OnResponseListener;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.utils.WXShare;
import com.obvatec.yitub.weight.SharePopupWindow;
import com.obvatec.yitub.weight.SimplePopupWindow;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;
import com.obvatec.yitub.weight.cptr.PtrDefaultHandler;
import com.obvatec.yitub.weight.cptr.PtrFrameLayout;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_live_count)
    TextView tvLiveCount;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_onlineclass_count)
    TextView tvOnlineclassCount;
    @BindView(R.id.rl_onlineclass)
    RelativeLayout rlOnlineclass;
    @BindView(R.id.tv_organization_count)
    TextView tvOrganizationCount;
    @BindView(R.id.rl_organization)
    RelativeLayout rlOrganization;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_live_stats)
    RelativeLayout rlLiveStats;
    @BindView(R.id.rl_onlineclass_stats)
    RelativeLayout rlOnlineclassStats;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_upvideolist)
    RelativeLayout rlUpvideolist;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.ptrFlameLayout)
    PtrClassicFrameLayout ptrFlameLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so each newly created
     * view gets a fresh binding.
     */
    Unbinder unbinder;
    private String summary = "";
    private WXShare wxShare;
    private Bitmap bitmap;
    private SharePopupWindow sharePopupWindow;
    private String pageing;
    /**
     * A second, separate inflation of fragment_set with no parent; it is used only as the anchor
     * passed to showAtLocation for the invite popup.
     */
    private View popupParentView;
    private SimplePopupWindow commonpopview;
    private int choose = 0;
    /**
     * Date text for the online-class link. It is rewritten on every click, so after a
     * ParseException it keeps the previous click's value, or null before any success, which string
     * concatenation turns into the text "null".
     */
    private String data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        // bind must run before initView, because initView reads ptrFlameLayout, which only the
        // binding sets.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        wxShare = new WXShare(getActivity());
        // Only a successful share produces a log line; cancel and failure do nothing.
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                Log.e("分享成功");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(String message) {
            }
        });
        // ptrDefaultHandler comes from a field initializer, so it already exists when onCreateView
        // reaches this line.
        ptrFlameLayout.setPtrHandler(ptrDefaultHandler);
        popupParentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_set, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the counters each time the user comes back from one of the
        // screens this fragment opens.
        getinfo();
    }

    private void getinfo() {
        // The "" + prefix turns whatever SPUtils returns into a String, so the numeric ids are
        // sent as decimal text in the form map.
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SPUtils.get(getActivity(), "user_token", "1"));
        params.put("uid", "" + SPUtils.get(getActivity(), "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(getActivity(), "brand_id", 0));
        OkHttpManager.getInstance().postRequest("https://teacherapi.example/index/Account", new LoadBackConent<PersonInfoBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());

            }

            @Override
            protected void onSuccess(Call call, Response response, PersonInfoBean personInfoBean) {
                Log.e("网络请求成功：onSuccess--" + personInfoBean.toString());
                // The view may have been destroyed before the answer came.
                if (getView() == null) return;
                // A retcode of 200 fills the views; any other code shows the server's retmsg as a
                // toast and leaves the previous values on screen.
                if (personInfoBean.getRetcode() == 200) {
                    tvName.setText(personInfoBean.getDatas().getUserInfo().getName());
                    tvSign.setText(personInfoBean.getDatas().getUserInfo().getPersign());
                    RequestOptions options = new RequestOptions();
                    // Crops the avatar to a circle and shows icon_head while loading and when the
                    // image cannot be loaded.
                    options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
                    Glide.with(getActivity()).load(personInfoBean.getDatas().getUserInfo().getHeadimg()).apply(options).into(ivHead);
                    // Concatenating with "" sends the counters through setText(CharSequence); if
                    // these getters return an int, passing it directly would select the
                    // setText(int) overload, which treats the number as a string resource id.
                    tvLiveCount.setText("" + personInfoBean.getDatas().getOtherDatas().getLivenum());
                    tvOnlineclassCount.setText("" + personInfoBean.getDatas().getOtherDatas().getOnlinenum());
                    tvOrganizationCount.setText("" + personInfoBean.getDatas().getOtherDatas().getJgdtnum());
                    tvMessageCount.setText("" + personInfoBean.getDatas().getOtherDatas().getNoticenum());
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
                // onFailure and onEror only log, so after a failed load the screen keeps whatever
                // it last showed.
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);

            }
        }, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners so the fragment holds no views once
        // its view is gone; a second unbind on the same binding would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_live, R.id.rl_onlineclass, R.id.rl_organization, R.id.rl_message, R.id.rl_live_stats, R.id.rl_onlineclass_stats, R.id.rl_help, R.id.rl_set, R.id.rl_info, R.id.rl_upvideolist, R.id.rl_invite})
    public void onViewClicked(View view) {
        // All three values are read again on every click, so a change to the stored login takes
        // effect on the next tap without reloading the fragment.
        String tid = "" + SPUtils.get(getActivity(), "teacher_id", 0);
        String token = "" + SPUtils.get(getActivity(), "user_token", "");
        String brandid = "" + SPUtils.get(getActivity(), "brand_id", 0);

        Long timeStap = System.currentTimeMillis();
        try {
            // The current millisecond count is turned into text by StringUtils.longToString; only
            // the online-class link uses it, as its date parameter.
            data = StringUtils.longToString(timeStap);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String apiUrl = "";
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_live:
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
            case R.id.rl_onlineclass:
                // Values are appended exactly as stored; the page receives token, date, uid,
                // brandID and a fixed appname, in that order.
                apiUrl = "https://webapp.example/teacher/view/onlinecourse/courselist/index.html" + "?token=" + token + "&date=" + data + "&uid=" + tid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", "线上课");
                intent.putExtra("apiurl", apiUrl);
                intent.putExtra("gotype", 5);
                startActivity(intent);
                break;
            case R.id.rl_organization:
                // Posts to the default EventBus instead of starting a screen, so whichever
                // subscriber handles OrganActivateEvent decides what happens.
                EventBus.getDefault().post(new OrganActivateEvent());
                break;
            case R.id.rl_message:

                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.rl_live_stats:
                // The two statistics links differ only in their path; both send an empty title to
                // WebCensusActivity and carry no date parameter.
                apiUrl = "https://webapp.example/teacher/view/count/livecount" + "?token=" + token + "&uid=" + tid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                intent = new Intent(getActivity(), WebCensusActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("apiurl", apiUrl);
                startActivity(intent);
                break;
            case R.id.rl_onlineclass_stats:
                apiUrl = "https://webapp.example/teacher/view/count/onlinecount" + "?token=" + token + "&uid=" + tid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                intent = new Intent(getActivity(), WebCensusActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("apiurl", apiUrl);
                startActivity(intent);
                break;
            case R.id.rl_help:
                apiUrl = "https://webapp.example/teacher/view/document/help" + "?token=" + token + "&uid=" + tid + "&brandID=" + brandid + "&appname=demo-android-teacher";
                intent = new Intent(getActivity(), WebViewCommonOneActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("apiurl", apiUrl);
                startActivity(intent);

                break;
            case R.id.rl_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rl_info:

                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.rl_upvideolist:


                break;
            case R.id.rl_invite:
                // A new popup is built on every tap; the field keeps the latest one so
                // itemsOnClick2 can dismiss it.
                sharePopupWindow = new SharePopupWindow(getActivity(), itemsOnClick2);
                sharePopupWindow.showAtLocation(popupParentView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    private PtrDefaultHandler ptrDefaultHandler = new PtrDefaultHandler() {

        @Override
        public void onRefreshBegin(final PtrFrameLayout frame) {
            // 下拉刷新 业务代码
            getinfo();
            ptrFlameLayout.refreshComplete();
        }
    };
    //分享功能
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

        public void onClick(View v) {
            // Both handled items, rl_person and rl_organ, only dismiss the current
            // sharePopupWindow; any other id is ignored.
            switch (v.getId()) {
                case R.id.rl_person:
                    sharePopupWindow.dismiss();
                    break;
                case R.id.rl_organ:
                    sharePopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    private void initData() {
    }

}
