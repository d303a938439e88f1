/*
 * Robolectric test of OnLineClassApplyActivity under account type 110: it loads three applications
 * from the test server, then tries a row's select toggle, call button and approve button in turn.
 * It reuses row and text from MessageListActivityTest, and reads the selection state from the
 * drawable resource behind iv_select. The final reload shows the approved application placed after
 * the remaining pending one.
 */
package com.obvatec.yitub.ui.activity;

import static com.obvatec.yitub.ui.activity.MessageListActivityTest.row;
import static com.obvatec.yitub.ui.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OnLineClassApplyActivityTest extends ServerTestCase {

    /**
     * Returns the resource id that Robolectric's drawable shadow recorded for the iv_select
     * background, which tells icon_select from icon_unselect without comparing images.
     */
    private static int selectIcon(View row) {
        return shadowOf(row.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsApplicationsToSelectCallAndApprove() {
        login(PHONE_110);
        ActivityController<OnLineClassApplyActivity> controller = Robolectric.buildActivity(OnLineClassApplyActivity.class).setup();
        OnLineClassApplyActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for exactly three rows before reading any of them.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals("刘思琪", text(row(list, 0), R.id.tv_name));
        assertEquals("申请学习自然拼读二十讲", text(row(list, 0), R.id.tv_des));
        assertEquals("通过申请", text(row(list, 0), R.id.tv_apply));
        assertEquals("已通过", text(row(list, 2), R.id.tv_apply));
        // An approved row's rl_apply is disabled.
        assertFalse(row(list, 2).findViewById(R.id.rl_apply).isEnabled());
        // The empty-list view stays hidden while rows exist.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_nomessage).getVisibility());

        // Two clicks on the same row toggle it: the first selects it, the second clears it.
        row(list, 0).findViewById(R.id.rl_select).performClick();
        assertEquals(R.mipmap.icon_select, selectIcon(row(list, 0)));
        row(list, 0).findViewById(R.id.rl_select).performClick();
        assertEquals(R.mipmap.icon_unselect, selectIcon(row(list, 0)));
        // An approved application cannot be selected.
        row(list, 2).findViewById(R.id.rl_select).performClick();
        assertEquals(R.mipmap.icon_unselect, selectIcon(row(list, 2)));

        // The call button must start ACTION_DIAL with a tel: Uri of the applicant's number, which
        // opens the dialler without placing the call.
        row(list, 1).findViewById(R.id.rl_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());

        // Approves the first pending application.
        row(list, 0).findViewById(R.id.rl_apply).performClick();
        waitForToast("已通过1条申请");
        // Reloaded: the approved one moves among the approved, below 张小雨's pending one.
        waitFor(() -> "张小雨".equals(text(row(list, 0), R.id.tv_name)));
        // Row 1 is now the same applicant, shown as approved.
        assertEquals("刘思琪", text(row(list, 1), R.id.tv_name));
        assertEquals("已通过", text(row(list, 1), R.id.tv_apply));
        controller.pause().stop().destroy();
    }
}
