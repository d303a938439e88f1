// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.AuthService (outside code that no
// package registry serves). It is not the SDK.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * 登录服务
 */
public interface AuthService {

    /**
     * 手动登录；结果在 setCallback 设置的回调中返回
     */
    InvocationFuture<LoginInfo> login(LoginInfo info);
}
