package com.obvatec.yitub.base;

import android.app.Application;

import com.obvatec.yitub.utils.ActivityForeground;

/**
 * The application. Holds the live-lesson values the screens hand to each other, and is the
 * context that ToastUtils and the session helpers use.
 */
public class App extends Application {

    private static App instance;

    /** cid of the live course opened last (HomeFragment, MyReceiver); LiveOverFragment sends it. */
    public static String cid;
    /** Room id of the live opened in LiveIntroduceActivity. */
    public static int roomid;
    /** Set to 1 by every web screen when it opens. */
    public static int webtag;
    /** Push address of the anchor's live, for RoomLiveActivity. */
    public static String push_url;
    /** Pull address of the live, for AudienceActivity. */
    public static String httppullurl;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Tracks which activity is resumed, for ActivityForeground.isForeground.
        ActivityForeground.init(this);
    }
}
