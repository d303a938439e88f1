package com.obvatec.yitub.utils;

import android.content.pm.PackageManager;

import com.obvatec.yitub.base.App;

/**
 * Facts about the installed app.
 */
public class AppAppUtils {

    /** The installed versionCode, or 0 when the package cannot be read. */
    public static int getAppVersionCode() {
        App app = App.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
