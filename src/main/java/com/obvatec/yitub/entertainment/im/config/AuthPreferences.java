/*
 * Saves the IM account and token in the private preferences file im_auth, each under its own key,
 * through one shared write path.
 */
package com.obvatec.yitub.entertainment.im.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvatec.yitub.base.App;

/**
 * The IM sign-in (account and token) saved on the device, for signing in again later.
 */
public class AuthPreferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // apply returns at once and writes to disk in the background; reads in this process see
        // the value right away.
        editor.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getInstance().getSharedPreferences("im_auth", Context.MODE_PRIVATE);
    }
}
