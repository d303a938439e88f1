// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.NIMClient (outside code that no package
// registry serves). It is not the SDK: it holds the one service the app asks for, AuthService.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Hands out the SDK's services by interface.
 */
public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public InvocationFuture<LoginInfo> login(final LoginInfo info) {
            return new InvocationFuture<LoginInfo>() {
                @Override
                protected void run(RequestCallback<LoginInfo> callback) {
                    // 帐号和 token 都不为空时登录成功，否则按 SDK 的 302（帐号或密码错误）回复
                    if (info != null && !isEmpty(info.getAccount()) && !isEmpty(info.getToken())) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailed(302);
                    }
                }
            };
        }
    };

    /**
     * 获取服务
     *
     * @param clazz 服务接口，如 AuthService.class
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
