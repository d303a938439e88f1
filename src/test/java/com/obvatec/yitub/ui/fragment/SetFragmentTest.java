/*
 * Tests the "me" tab of HomeActivity for the PHONE_110 account in one ordered test. It opens the
 * tab with rd_set and checks the profile name, the sign and four counters. It then shows that the
 * profile is reloaded both on pause/resume and on a pull. A table of entries is tapped in turn,
 * and each is checked against the activity it starts and, where given, a piece of its apiurl. Last
 * come the invite popup and the organisation entry, which moves the home screen to its
 * organisation tab.
 */
package com.obvatec.yitub.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.ui.activity.HomeActivity;
import com.obvatec.yitub.ui.activity.LiveListActivity;
import com.obvatec.yitub.ui.activity.MessageListActivity;
import com.obvatec.yitub.ui.activity.PersonActivity;
import com.obvatec.yitub.ui.activity.SetActivity;
import com.obvatec.yitub.ui.activity.WebCensusActivity;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.weight.SharePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SetFragmentTest extends ServerTestCase {

    @Test
    public void meTabShowsTheProfileReloadsAndOpensEachEntry() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, login(PHONE_110)).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.rd_set).performClick();
        // Runs the fragment switch from the radio click so mSetFragment can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getSupportFragmentManager().findFragmentByTag("mSetFragment").getView();
        TextView name = root.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("王明", name.getText().toString());
        assertEquals("教书育人，乐在其中", ((TextView) root.findViewById(R.id.tv_sign)).getText().toString());
        // The four counters are compared as text, just as the views show them.
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_live_count)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_onlineclass_count)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_organization_count)).getText().toString());
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_message_count)).getText().toString());

        // Reloaded on resume and on pull.
        name.setText("");
        // The name was cleared first, so the wait only passes once the resume reloads the profile,
        // not because of the old text.
        controller.pause().resume();
        waitFor(() -> name.getText().toString().equals("王明"));
        // Cleared again so the pull below also has to refill it.
        name.setText("");
        PtrFrameLayout ptr = root.findViewById(R.id.ptrFlameLayout);
        // Calls the pull handler directly instead of dragging the layout.
        ReflectionHelpers.<PtrHandler>getField(ptr, "mPtrHandler").onRefreshBegin(ptr);
        waitFor(() -> name.getText().toString().equals("王明"));

        // Each row lists a view id, the activity its tap must start, and a piece the apiurl must
        // contain. null means only the activity class is checked.
        Object[][] entries = {
                {R.id.rl_live, LiveListActivity.class, null},
                {R.id.rl_onlineclass, WebViewCommonOneActivity.class, "/onlinecourse/courselist/index.html?"},
                {R.id.rl_message, MessageListActivity.class, null},
                {R.id.rl_live_stats, WebCensusActivity.class, "/count/livecount?"},
                {R.id.rl_onlineclass_stats, WebCensusActivity.class, "/count/onlinecount?"},
                {R.id.rl_help, WebViewCommonOneActivity.class, "/document/help?"},
                {R.id.rl_set, SetActivity.class, null},
                {R.id.rl_info, PersonActivity.class, null},
        };
        for (Object[] entry : entries) {
            root.findViewById((Integer) entry[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each tap is checked against the intent it queued.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // When entry[2] is null, the check stops before getStringExtra, so entries without
            // apiurl cannot fail here.
            assertTrue(entry[2] == null || next.getStringExtra("apiurl").contains((String) entry[2]));
        }

        root.findViewById(R.id.rl_invite).performClick();
        // The invite entry shows a SharePopupWindow instead of starting an activity.
        assertTrue(shadowOf(context).getLatestPopupWindow() instanceof SharePopupWindow);
        assertTrue(shadowOf(context).getLatestPopupWindow().isShowing());
        // Runs pending main-thread work before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // The organisation entry switches to the organisation tab.
        root.findViewById(R.id.rl_organization).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The organisation entry checks rd_found and makes mActivateFragment the visible fragment.
        assertTrue(((RadioButton) home.findViewById(R.id.rd_found)).isChecked());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("mActivateFragment").isVisible());

        // Tears the activity down by hand, because the class has no @After.
        controller.pause().stop().destroy();
    }
}
