/*
 * Robolectric tests of SetActivity for account types 110 and 120. open logs in and stores the
 * started activity in set, which tap and logoutPopup then use, so open must run first in each
 * test. tap idles two seconds of main-looper time before each click and returns the intent that
 * click started, or null. The logout row opens a confirmation popup instead of a screen: cancel
 * leaves the login flag at "1", while confirm stores "2" as the flag and "1" as the token and then
 * opens LoginActivity.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SetActivityTest extends ServerTestCase {

    /**
     * Set by open and read by tap and logoutPopup; null until open runs.
     */
    private SetActivity set;

    private ActivityController<SetActivity> open(String phone) {
        login(phone);
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
        set = controller.get();
        return controller;
    }

    /** Taps a row (past the double-tap guard) and returns the screen it opens, or null. */
    private Intent tap(int id) {
        // Idling 2 seconds of looper time keeps each tap outside the guard window of the one
        // before it, and also runs any work still posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        set.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing, which callers assert for the logout row and the
        // hidden auth row.
        return shadowOf(set).getNextStartedActivity();
    }

    private PopupWindow logoutPopup() {
        // Logout starts no screen by itself, so its popup is read from the context's shadow.
        assertNull(tap(R.id.rl_loginout));
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("确定退出登录", ((TextView) popup.getContentView().findViewById(R.id.textview_title)).getText());
        return popup;
    }

    @Test
    public void opensItsPagesAndLogsOutAfterAsking() {
        ActivityController<SetActivity> controller = open(PHONE_110);
        String token = (String) SPUtils.get(context, "user_token", "");
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_auth).getVisibility());
        assertEquals(InstitutionalAccreditationApplyActivity.class.getName(),
                tap(R.id.rl_auth).getComponent().getClassName());

        // Parallel arrays: rows[i] must open a WebViewCommonOneActivity titled titles[i] whose URL
        // has pages[i] directly before the session parameters.
        int[] rows = {R.id.rl_feedback, R.id.rl_user_agreement, R.id.rl_user_secret_agreement, R.id.rl_about};
        String[] titles = {"意见反馈", "用户使用协议", "隐私协议", "关于我们"};
        String[] pages = {"/jianyi?", "/syxy?", "/rsxy?", "/about?"};
        for (int i = 0; i < rows.length; i++) {
            Intent page = tap(rows[i]);
            assertEquals(WebViewCommonOneActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            String url = page.getStringExtra("apiurl");
            // contains rather than equals, so the host and path prefix are not checked.
            assertTrue(url, url.contains(pages[i] + "token=" + token + "&uid=501&brandID=1001"));
        }

        PopupWindow popup = logoutPopup();
        popup.getContentView().findViewById(R.id.button_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel leaves the stored login flag unchanged and starts nothing.
        assertEquals("1", SPUtils.get(context, "user_is_login", ""));
        assertNull(shadowOf(set).getNextStartedActivity());

        popup = logoutPopup();
        popup.getContentView().findViewById(R.id.button_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals("2", SPUtils.get(context, "user_is_login", ""));
        // After confirming, the token is "1", the flag is "2" and LoginActivity is started.
        assertEquals("1", SPUtils.get(context, "user_token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void authorisationIsOnlyForType110() {
        ActivityController<SetActivity> controller = open(PHONE_120);
        assertEquals(View.GONE, set.findViewById(R.id.rl_auth).getVisibility());
        // Even a click on the hidden row opens nothing for type 120.
        assertNull(tap(R.id.rl_auth));
        controller.destroy();
    }
}
