/*
 * Lets the user view and edit a personal signature text. initData calls getinfo, which fetches the
 * account record and fills the edit box with its persign value. The confirm button calls
 * changeintroduce, which posts the edited text back. Both requests send the same token, uid and
 * brandid form fields read from SPUtils, falling back to "1", 0 and 0 when nothing is stored. On a
 * 200 retcode from the save, the new text is handed to the calling screen and this screen closes;
 * any other code only shows a toast.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.CommonBean;
import com.obvatec.yitub.bean.PersonInfoBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.CustomLoading;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ReviseIntroduceActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_confim)
    TextView tvConfim;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_reviseintroduce);
        // Binding has to follow setContentView, because every required lookup searches the layout
        // that was just set and would fail against an empty window.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("修改个人介绍");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getinfo();
    }

    /**
     * Blocks an empty box (as StringUtils.isEmpty judges it) with a toast and false, so
     * changeintroduce never posts empty content.
     */
    private boolean check() {
        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast("姓名为空，请输入!");
            return false;
        }
        return true;
    }


    /**
     * Both clicks arrive here through the listeners installed by
     * ReviseIntroduceActivity_ViewBinding, and the view id picks the branch.
     */
    @OnClick({R.id.rl_back, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confim:
                //更改个人介绍
                if (check()) {
                    changeintroduce();
                }
                break;
        }
    }

    //获取个人信息
    private void getinfo() {
        Map<String, String> map = new HashMap<>();
        // Prefixing "" turns whatever SPUtils.get returns, including the numeric default 0, into
        // text, since the form map holds only strings.
        map.put("token", "" + SPUtils.get(mContext, "user_token", "1"));
        map.put("uid", "" + SPUtils.get(mContext, "teacher_id", 0));
        map.put("brandid", "" + SPUtils.get(mContext, "brand_id", 0));
        OkHttpManager.getInstance().postRequest("https://teacher-api.example/index/Account", new LoadBackConent<PersonInfoBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the box keeps its empty or earlier text.
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }

            @Override
            protected void onSuccess(Call call, Response response, PersonInfoBean personInfoBean) {
                Log.e("网络请求成功：onSuccess--" + personInfoBean.toString());
                int retcode = personInfoBean.getRetcode();
                // Only retcode 200 fills the box; any other code shows the server's retmsg and
                // leaves the box unchanged.
                if (retcode == 200) {
                    etName.setText(personInfoBean.getDatas().getUserInfo().getPersign());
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
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
            }
        }, map);

    }


    //修改个人介绍
    private void changeintroduce() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "" + SPUtils.get(mContext, "user_token", "1"));
        map.put("uid", "" + SPUtils.get(mContext, "teacher_id", 0));
        map.put("brandid", "" + SPUtils.get(mContext, "brand_id", 0));
        // edtype names the field being edited, matching the persign value that getinfo reads, and
        // typecontent carries the new text.
        map.put("edtype", "persign");
        map.put("typecontent", etName.getText().toString());
        OkHttpManager.getInstance().postRequest("https://teacher-api.example/index/Account/eduinfo", new LoadBackConent<CommonBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
                // The loading indicator is hidden on every ending callback (failure, success and
                // parse error), but not in onResponse.
                CustomLoading.hides();
            }

            @Override
            protected void onSuccess(Call call, Response response, CommonBean bean) {
                Log.e("网络请求成功：onSuccess--" + bean.toString());
                CustomLoading.hides();
                if (bean.getRetcode() == 200) {
                    Intent intent = new Intent();
                    // The text is read from the box again when the reply arrives, and the caller
                    // finds it under "myslogan" with result code 100.
                    intent.putExtra("myslogan", etName.getText().toString());
                    setResult(100, intent);
                    finish();
                    ToastUtils.showToast("签名修改成功");
                } else {
                    ToastUtils.showToast("更新失败");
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
        }, map);

    }


}
