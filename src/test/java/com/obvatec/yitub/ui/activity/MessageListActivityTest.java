/*
 * Robolectric tests that run MessageListActivity against ServerTestCase's test server, once for
 * account type 110 and once for 120, and read its four message groups from the RecyclerView rows.
 * The static helpers row and text are imported by the sibling activity tests, so a change to them
 * affects those tests too. The first test follows one group into OnLineClassApplyActivity,
 * approves an application there, resumes the list and checks that the pending count dropped. The
 * second test shows that type 120 has no send button, and that a failed pull-to-refresh keeps the
 * groups and adds no new toast.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MessageListActivityTest extends ServerTestCase {

    /**
     * Drains the main looper first so pending layout and bind work has run, because
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, and the
     * dereference would then throw NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view found under id is cast to TextView, so id must name a TextView inside row; an id
     * missing from the row gives a NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter holds exactly four groups, so every later assertion reads loaded
     * data and not an empty adapter.
     */
    private static RecyclerView groups(MessageListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    @Test
    public void groupsOpenTheirPagesOrTheApplicationsAndType110SendsNotices() {
        login(PHONE_110);
        // The query fragment each web page of this account must carry: the stored token (empty if
        // none is stored), then uid 501 and brandID 1001.
        String session = "token=" + SPUtils.get(context, "user_token", "") + "&uid=501&brandID=1001";
        // setup() runs create, start and resume, so the group request is already issued when
        // groups() starts waiting.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity activity = controller.get();
        RecyclerView list = groups(activity);

        assertEquals("通知公告", text(row(list, 0), R.id.tv_title));
        assertEquals("教师例会", text(row(list, 0), R.id.tv_content));
        assertEquals("2", text(row(list, 0), R.id.tv_count));
        assertEquals("线上课申请", text(row(list, 3), R.id.tv_title));
        assertEquals("2条申请待处理", text(row(list, 3), R.id.tv_content));

        // Each click comes after a 2-second clock advance, the same gap SetActivityTest's tap uses
        // to get past the double-tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(list, 1).performClick();
        // getNextStartedActivity removes the intent it returns, so the next read sees only the
        // intent from the following click.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewCommonOneActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("直播消息", page.getStringExtra("title"));
        // The URL is passed as the failure message so that a failed check prints it.
        assertTrue(page.getStringExtra("apiurl"), page.getStringExtra("apiurl").contains("type=live&" + session));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(list, 3).performClick();
        Intent applications = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnLineClassApplyActivity.class.getName(), applications.getComponent().getClassName());

        // An application approved there shows in the group when the list comes back.
        controller.pause();
        // Built from the captured intent, so the apply screen gets exactly the extras that
        // MessageListActivity passed.
        ActivityController<OnLineClassApplyActivity> apply = Robolectric.buildActivity(OnLineClassApplyActivity.class, applications).setup();
        RecyclerView rows = apply.get().findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Row 0 is a pending application; the toast confirms that the approval went through before
        // the apply screen is torn down.
        row(rows, 0).findViewById(R.id.rl_apply).performClick();
        waitForToast("已通过1条申请");
        apply.pause().stop().destroy();
        controller.resume();
        // The pending count goes from 2 to 1; waitFor retries the read because the refreshed data
        // arrives asynchronously after resume.
        waitFor(() -> "1条申请待处理".equals(text(row(list, 3), R.id.tv_content)));

        View send = activity.findViewById(R.id.rl_right);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals("发通知", text(activity.getWindow().getDecorView(), R.id.tv_right));
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        // gotype 4 is one of WebViewCommonOneActivity's modes; WebScreensTest expects that mode to
        // ask before leaving.
        assertEquals(4, notice.getIntExtra("gotype", 0));
        assertEquals("发布通知", notice.getStringExtra("title"));
        // startsWith pins the session fragment directly after the '?', so the parameter order
        // matters.
        assertTrue(notice.getStringExtra("apiurl").startsWith("https://webapp.example/teacher/view/msgcenter/msgsend/index.html?" + session));
        controller.pause().stop().destroy();
    }

    @Test
    public void type120SeesItsOwnGroupsWithoutSendingAndAFailedPullKeepsThem() {
        login(PHONE_120);
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity activity = controller.get();
        RecyclerView list = groups(activity);

        // Unlike type 110, this account gets no send button.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_right).getVisibility());
        // An empty group shows placeholder text and hides its count.
        assertEquals("暂无消息", text(row(list, 2), R.id.tv_content));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_count).getVisibility());

        // With the server stopped the next refresh fails; the toast text read here must still be
        // the latest one afterwards.
        server.stop();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        PtrFrameLayout pull = activity.findViewById(R.id.ptrFlameLayout);
        ((PtrHandler) ReflectionHelpers.getField(pull, "mPtrHandler")).onRefreshBegin(pull);
        // Waits until OkHttp has no running calls, so the failed request has finished before the
        // list is checked.
        waitFor(() -> OkHttpManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // After the failure, all four groups and their earlier content are still shown.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("直播课提醒", text(row(list, 1), R.id.tv_content));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
