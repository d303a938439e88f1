// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.LoginInfo (outside code that no
// package registry serves). It is not the SDK.
package com.netease.nimlib.sdk.auth;

/**
 * 登录信息：云信帐号和 token
 */
public class LoginInfo {

    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
