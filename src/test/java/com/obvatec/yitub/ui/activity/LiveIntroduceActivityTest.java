/*
 * Opens LiveIntroduceActivity for lives in the server's data and checks its header texts, the
 * intro page URL and the replay list. It also checks what the live button starts: AudienceActivity
 * for a viewer of a live in progress, RoomLiveActivity for the anchor, or a toast when the live
 * has not begun. open sets the static App.cid and HomeFragment.asclassteachtimesid alongside the
 * intent extras, and first closes any activity left from an earlier open, so only one is alive at
 * a time.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.entertainment.entertainment.activity.AudienceActivity;
import com.obvatec.yitub.entertainment.entertainment.activity.RoomLiveActivity;
import com.obvatec.yitub.ui.fragment.ClassIntroduceFragment;
import com.obvatec.yitub.ui.fragment.HomeFragment;
import com.obvatec.yitub.ui.fragment.LiveOverFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class LiveIntroduceActivityTest extends ServerTestCase {

    private ActivityController<LiveIntroduceActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Opens a live as the home list does: the ids as extras, the course id and class time globally. */
    private LiveIntroduceActivity open(int id, int roomid, String cid) {
        close();
        App.cid = cid;
        HomeFragment.asclassteachtimesid = id;
        Intent intent = new Intent(context, LiveIntroduceActivity.class)
                .putExtra("roomid", roomid).putExtra("asclassteachtimesID", id);
        controller = Robolectric.buildActivity(LiveIntroduceActivity.class, intent).setup();
        LiveIntroduceActivity live = controller.get();
        // The details arrive asynchronously; a non-empty title marks them loaded.
        waitFor(() -> text(live, R.id.tv_title).length() > 0);
        // Draining every started activity ensures that, after a tap, getNextStartedActivity
        // returns the activity the tap started.
        while (shadowOf(live).getNextStartedActivity() != null) {
            // drops the camera and microphone permission request
        }
        return live;
    }

    private static String text(LiveIntroduceActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    /** Taps the live button; idling lets ButterKnife take the next tap (in this test or the next). */
    private static void tapLive(LiveIntroduceActivity live) {
        live.findViewById(R.id.rl_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of that class; get() throws if the activity holds none.
     */
    private static <T extends Fragment> T page(LiveIntroduceActivity live, Class<T> type) {
        return type.cast(live.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    @Test
    public void liveShowsItsDetailsIntroAndReplaysAndLetsAViewerWatchWhileOn() {
        login(PHONE_110);
        LiveIntroduceActivity live = open(3001, 880001, "101");

        assertEquals("数学提高班", text(live, R.id.tv_classtitle));
        assertEquals("李华", text(live, R.id.tv_teachername));
        // The time line is today's date followed by the live's start and end times.
        assertEquals(LocalDate.now() + " 19:00-20:00", text(live, R.id.tv_time));
        assertEquals("三年级数学思维", text(live, R.id.tv_title));
        assertEquals("·公开直播", text(live, R.id.tv_type));
        assertEquals("观看直播", text(live, R.id.tv_live));
        WebView intro = page(live, ClassIntroduceFragment.class).getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(intro).getLastLoadedUrl().contains("/livesummary/liveinfo.html?"));
        // The intro page is addressed by the id passed to open, here 3001.
        assertTrue(shadowOf(intro).getLastLoadedUrl().endsWith("asclassteachtimesID=3001"));
        RecyclerView replays = page(live, LiveOverFragment.class).getView().findViewById(R.id.recycleview);
        // This live has three replays; the count is awaited because the list fills asynchronously.
        waitFor(() -> replays.getAdapter().getItemCount() == 3);

        tapLive(live);
        Intent watch = shadowOf(live).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("880001", watch.getStringExtra(AudienceActivity.EXTRA_ROOM_ID));
        // Watching also sets the global pull URL, built from the server's address and the room id.
        assertEquals(server.url() + "/live/880001.flv", App.httppullurl);
    }

    @Test
    public void anchorStartsTheLiveAndAViewerIsToldItHasNotBegun() {
        login(PHONE_110);
        LiveIntroduceActivity live = open(3004, 880003, "103");
        // For this live the account is the anchor, so the button reads 开始直播 and the replay list
        // shows its empty view.
        assertEquals("开始直播", text(live, R.id.tv_live));
        View noReplays = page(live, LiveOverFragment.class).getView().findViewById(R.id.rl_nomessage);
        waitFor(() -> noReplays.getVisibility() == View.VISIBLE);
        tapLive(live);
        assertEquals(RoomLiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        // The push URL carries the room id passed to open, 880003.
        assertEquals("rtmp://127.0.0.1/live/880003", App.push_url);

        // Same room as the first test but a different id: the viewer label shows, and tapping only
        // toasts that the live has not begun.
        live = open(3003, 880001, "101");
        assertEquals("观看直播", text(live, R.id.tv_live));
        tapLive(live);
        assertEquals("当前课程还未开播", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(live).getNextStartedActivity());
    }
}
