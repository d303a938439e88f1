/*
 * Shows the launch layout, waits two seconds, then sends the user to HomeActivity if the stored
 * login flag is "1", setting the JPush alias from the stored token first, or to LoginActivity
 * otherwise, finishing itself in both cases. The delayed task lives on a Handler that onDestroy
 * clears. A separate NIM login path stores the login flag on success, copies assets and opens
 * HomeActivity, dismissing the progress dialog on every outcome.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.entertainment.im.ui.dialog.DialogMaker;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.file.AssetCopyer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created with the activity on the main thread, so the delayed Runnable runs on the main
     * thread, where starting activities is allowed.
     */
    private Handler handler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initViews() {
        // The redirect is scheduled as soon as views are set up; nothing else on this screen needs
        // data or listeners.
        startActivityFirst();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    private void startActivityFirst() {
        new SPUtils(this, "sp_user");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The default "2" makes a missing key count as logged out; only the exact string
                // "1" leads to HomeActivity.
                if (SPUtils.get(SplashActivity.this, "user_is_login", "2").equals("1")) {

                    //极光推送绑定对应的用户
                    JPushInterface.setAlias(SplashActivity.this, 1, SPUtils.get(SplashActivity.this, "user_token", "1") + "");

                    // Finishing after starting the next screen keeps the splash off the back
                    // stack, so Back from home or login does not return here.
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash screen left within the two seconds opens nothing afterwards.
        handler.removeCallbacksAndMessages(null);
    }


    //登录网易
    private void loginNim(final String account, final String token) {
        // Each of the three callback outcomes first dismisses the progress dialog, so a failure or
        // exception never leaves it on screen.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {

                onLoginDone();

                // Writing "1" here is what the splash check reads on the next launch to skip the
                // login screen.
                SPUtils.put(mContext, "user_is_login", "1");

                onLoginDoneInit(account, token);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                Toast.makeText(SplashActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
            }
        });
    }

    private void onLoginDoneInit(final String account, final String token) {
        // Assets are copied before HomeActivity starts; a copy IOException is only printed, and
        // navigation continues.
        initAsset();
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
    }

    private void initAsset() {
        AssetCopyer copyer = new AssetCopyer(SplashActivity.this);

        try {
            copyer.copy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onLoginDone() {
        DialogMaker.dismissProgressDialog();
    }
}
