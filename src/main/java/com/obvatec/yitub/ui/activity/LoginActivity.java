/*
 * Runs the login screen: the phone field spaces its digits as they are typed, the code button asks
 * the server for an SMS code and starts a 60-second resend countdown, and the login button posts
 * phone and code, then stores the returned account data in preferences and opens HomeActivity. The
 * countdown is shared state: a Timer thread decrements time and posts a message, and handler
 * updates the button on the thread that created it. login() relies on check() having just filled
 * user_phone with the digits only. onDestroy stops the timer so no tick outlives the screen.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.LoginBean;
import com.obvatec.yitub.bean.SmsCodeBean;
import com.obvatec.yitub.entertainment.DemoCache;
import com.obvatec.yitub.entertainment.im.config.AuthPreferences;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_agree1)
    TextView tvAgree1;
    @BindView(R.id.tv_agree2)
    TextView tvAgree2;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_codestring)
    TextView tvCodestring;

    /**
     * Set by onTextChanged just before afterTextChanged runs, so the formatter only inserts a
     * space after the user typed exactly one character.
     */
    private boolean isAdd;
    /**
     * Phone number with spaces removed, filled by checkphone() or check() and read later by
     * getsms() and login().
     */
    private String user_phone;

    Timer timer;
    /**
     * Seconds left before the code can be resent. It is decremented on the timer thread and reset
     * to 60 here when it reaches zero.
     */
    int time = 60;

    /**
     * Created as a field initializer, so it is bound to the thread that builds the activity, and
     * the view updates in handleMessage run there rather than on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting at 60, the first tick shows 59. After 60 ticks time is 0, and the else
                // branch stops the timer and re-enables the button.
                if (time > 0) {
                    rlCode.setEnabled(false);
                    tvCodestring.setText("重新发送(" + time + ")");
                } else {
                    // Resetting here, before cancelling, makes the next successful code request
                    // count down from 60 again.
                    time = 60;
                    timer.cancel();
                    tvCodestring.setText("重新发送");
                    rlCode.setEnabled(true);
                }
            }
        }
    };

    public void RunTimer() {
        // A second reply while counting replaces the running countdown instead of adding one.
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                time--;
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick comes after 100 ms, then one comes each second, so the label changes
        // almost as soon as the code is sent.
        timer.schedule(task, 100, 1000);
    }

    private TimerTask task;

    /**
     * Cancels both the Timer and its task and clears the references, so calling it twice or before
     * any timer exists does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activtiy_login);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        etPhone.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted, so pasting text or a programmatic
                // setText of several characters clears isAdd.
                if (count == 1) {
                    //添加一个字符
                    isAdd = true;
                } else {
                    isAdd = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (etPhone != null) {//设置空格
                    String str = s.toString();
                    if (str.length() > 0) {
                        rlDelete.setVisibility(View.VISIBLE);
                        rlLogin.setBackground(getResources().getDrawable(R.drawable.bg_jb_one));
                    } else {
                        rlDelete.setVisibility(View.GONE);
                        rlLogin.setBackground(getResources().getDrawable(R.drawable.bg_yj_776d6d_21));
                    }
                    //不是以空格结尾（填充后调用一次，第二次的时候就会是空格结尾了。跳过第一次）
                    if (isAdd && !str.endsWith(" ")) {
                        int length = s.length();
                        // Lengths 3 and 8 hold the first 3 digits, then a space and 4 more digits.
                        // For example "138" becomes "138 ", and "138 1234" becomes "138 1234 ",
                        // giving a 3-4-4 grouping.
                        if (length == 3 || length == 8) {
                            str += " ";
                            // setText runs this watcher again, but that change inserts the whole
                            // string, so count is above 1, isAdd turns false and no second space
                            // is added.
                            etPhone.setText(str);
                            etPhone.setSelection(str.length());//设置光标位置
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_delete, R.id.rl_code, R.id.rl_login, R.id.tv_agree1, R.id.tv_agree2, R.id.rl_register})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_delete:
                // Clearing the text runs afterTextChanged with an empty string, which hides this
                // delete button and greys the login button.
                etPhone.setText("");
                break;
            case R.id.rl_code:
                // The code request is sent only when the number is non-empty and passes
                // StringUtils.isMobile once spaces are removed.
                if (checkphone()) {
                    getsms();//获取验证码
                }
                break;
            case R.id.rl_login:
                // check() sets user_phone and then checks that the code has exactly 4 characters.
                if (check()) {
                    login();
                }
                break;
            case R.id.tv_agree1:
                //协议
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("apiurl", "https://k12webapp.example/user/view/document/syxy");
                startActivity(intent);
                break;
            case R.id.tv_agree2:
                //协议
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("apiurl", "https://k12webapp.example/user/view/document/rsxy");
                startActivity(intent);
                break;
            case R.id.rl_register:
                //注册
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "机构注册");
                intent.putExtra("apiurl", "https://k12webapp.example/teacher/view/reg?appname=example-android-teacher");
                startActivity(intent);

                break;
        }
    }

    private boolean checkphone() {
        // Spaces are removed because the phone watcher inserts them for display only.
        user_phone = etPhone.getText().toString().trim().replace(" ", "");
        if (StringUtils.isEmpty(user_phone)) {
            ToastUtils.showToast("手机号为空，请输入!");
            return false;
        } else if (!StringUtils.isMobile(user_phone)) {
            ToastUtils.showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    private boolean check() {
        // Sets user_phone for login(). This path only checks that the phone number is present and
        // well-formed when the code button is pressed.
        user_phone = etPhone.getText().toString().trim().replace(" ", "");
        if (StringUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.showToast("验证码为空，请输入!");
            return false;
        } else if (etCode.getText().toString().length() != 4) {
            ToastUtils.showToast("验证码格式错误，请重新输入!");
            return false;
        }

        return true;
    }

    private void getsms() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", user_phone);
        params.put("type", "1");
        OkHttpManager.getInstance().postRequest("https://k12teacherapi.example/sms/sms/getcode", new LoadBackConent<SmsCodeBean>() {
            @Override
            protected void onSuccess(Call call, Response response, SmsCodeBean smsCodeBean) {
                Log.e("网络请求成功：onSuccess--" + smsCodeBean.toString());
                // Only retcode 200 starts the resend countdown. Any other code shows the server's
                // message and leaves the button enabled.
                if (smsCodeBean.getRetcode() == 200) {
                    RunTimer();
                    ToastUtils.show(mContext, "验证码发送成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(smsCodeBean.getRetmsg());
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

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
            }
        }, params);
    }

    private void login() {
        // The loading dialog is hidden in onSuccess, onEror and onFailure, but not in onResponse.
        CustomLoading.show(this, "正在登录中");
        Map<String, String> map = new HashMap<>();
        map.put("phone", user_phone);
        map.put("phoneverifymsg", etCode.getText().toString());
        OkHttpManager.getInstance().postRequest("https://k12teacherapi.example/login/login", new LoadBackConent<LoginBean>() {
            @Override
            protected void onSuccess(Call call, Response response, LoginBean data) {
                // the response carries tokens, so only the result code is logged
                Log.e("网络请求成功：onSuccess--" + data.getRetcode());
                CustomLoading.hides();
                // Every read below takes the first brand entry and its first brand in the list,
                // and the guards check only whether that list is null.
                if (data.getRetcode() == 200) {
                    //token
                    if (data.getDatas().getBrandDatas().get(0).getBrandList() != null && data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getToken() != null) {
                        SPUtils.put(mContext, "user_token", data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getToken());
                        // The same token is saved as user_token and used as the push alias, with 1
                        // as the sequence argument of setAlias.
                        JPushInterface.setAlias(LoginActivity.this, 1, data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getToken());
                    }
                    //teacher_id
                    if (data.getDatas().getBrandDatas().get(0).getBrandList() != null) {
                        SPUtils.put(mContext, "teacher_id", data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getTeacherID());
                        SPUtils.put(mContext, "brand_id", data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getBrandID());
                        SPUtils.put(mContext, "account_yunxin", data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getWyiyunUid());
                        SPUtils.put(mContext, "token_yunxin", data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getWyiyunToken());
                    }
                    //type
                    if (data.getDatas().getBrandDatas().get(0).getType() != null)
                        SPUtils.put(mContext, "account_type", data.getDatas().getBrandDatas().get(0).getType());
                    //将登录的手机号保存到sp
                    SPUtils.put(mContext, "user_is_phone", user_phone);
                    //将登录状态写入到sp
                    SPUtils.put(mContext, "user_is_login", "1");
                    // token and account are the same values stored above as token_yunxin and
                    // account_yunxin, or null when there is no brand list.
                    String token = data.getDatas().getBrandDatas().get(0).getBrandList() != null ? data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getWyiyunToken() : null;
                    String account = data.getDatas().getBrandDatas().get(0).getBrandList() != null ? data.getDatas().getBrandDatas().get(0).getBrandList().get(0).getWyiyunUid() : null;
                    DemoCache.setAccount(account);
                    saveLoginInfo(account, token);
                    // finish() removes the login screen, so going back from HomeActivity does not
                    // return here.
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                } else {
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
                CustomLoading.hides();
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
                CustomLoading.hides();
            }
        }, map);
    }

    // 保存登录信息
    private void saveLoginInfo(final String account, final String token) {
        // 保存帐号到本地
        AuthPreferences.saveUserAccount(account);
        // 保存Token到本地
        AuthPreferences.saveUserToken(token);
    }

    /**
     * Returns false for Back without calling the superclass, so the default back handling is not
     * started and Back does nothing on this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //后退键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so the double-press flag lasts across instances until mmHandler clears it.
     */
    private static boolean isExit = false;

    /**
     * Double press to quit: the first call sets isExit and shows a hint, and a second call within
     * 2 seconds finishes the activity and ends the process.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // After 2000 ms mmHandler sets isExit to false, so a later press starts the
            // double-press again.
            mmHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    Handler mmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task posts no more messages to a screen that is already gone.
        stopTimer();
    }

}
