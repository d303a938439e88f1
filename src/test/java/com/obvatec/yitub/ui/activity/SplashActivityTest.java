/*
 * Robolectric test of SplashActivity's routing, run directly on RobolectricTestRunner without
 * ServerTestCase's server. routeAfterTwoSeconds checks that no screen has started after 1.9 s of
 * main-looper time, reads the one started by 2 s, and checks whether the splash finishes. The test
 * shows LoginActivity when no session is stored, then HomeActivity once user_is_login is "1", with
 * the JPush alias set to the stored token.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The screen SplashActivity opens 2 s after it starts; it stays open or finishes as told. */
    private static Intent routeAfterTwoSeconds(boolean finishes) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The 2 s are split into 1900 ms and 100 ms to pin the delay: a screen started by 1.9 s
        // fails the null check, and none started by 2.0 s leaves next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // peek leaves the started intent queued for getNextStartedActivity.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(finishes, splash.isFinishing());
        controller.destroy();
        return next;
    }

    /**
     * Reads the alias that JPushInterface keeps in its own shared preferences; null when none has
     * been stored.
     */
    private static String alias(Context context) {
        return context.getSharedPreferences(JPushInterface.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(JPushInterface.KEY_ALIAS, null);
    }

    @Test
    public void opensLoginWithoutSessionAndHomeWithSessionSettingThePushAlias() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), routeAfterTwoSeconds(true).getComponent().getClassName());
        assertNull(alias(context));

        // The session is stored straight through SPUtils, without a server: login flag "1" and a
        // token.
        SPUtils.put(context, "user_is_login", "1");
        SPUtils.put(context, "user_token", "token-501");
        assertEquals(HomeActivity.class.getName(), routeAfterTwoSeconds(true).getComponent().getClassName());
        assertEquals("token-501", alias(context));
    }
}
