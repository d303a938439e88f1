/*
 * Robolectric test of AudienceActivity. watch builds the launch intent through the activity's own
 * start method and runs the screen up to resumed. The test then reads what the shadowed VideoView
 * and the room label were given. App.httppullurl is static, so it is set before each launch, and
 * each controller is destroyed before the next one starts.
 */
package com.obvatec.yitub.entertainment.entertainment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AudienceActivityTest {

    /** Starts the screen as AudienceActivity.start does and returns it. */
    private static ActivityController<AudienceActivity> watch(String room) {
        // Under Robolectric, start only records the intent; getNextStartedActivity takes it off
        // that record so it can be launched with buildActivity.
        Application app = RuntimeEnvironment.getApplication();
        AudienceActivity.start(app, room);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AudienceActivity.class, intent).setup();
    }

    @Test
    public void playsThePullUrlOfTheLiveAndSaysWhenThereIsNone() {
        // The shadow VideoView plays nothing, so this address only needs to arrive unchanged at
        // the view.
        App.httppullurl = "http://127.0.0.1:9/live/880001.flv";
        ActivityController<AudienceActivity> controller = watch("880001");
        AudienceActivity audience = controller.get();
        ShadowVideoView video = shadowOf((VideoView) audience.findViewById(R.id.video_view));
        assertEquals(App.httppullurl, video.getVideoURIString());
        // START shows the screen called start on the video after giving it the address.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("房间号：880001", ((TextView) audience.findViewById(R.id.tv_room)).getText().toString());
        controller.pause().stop().destroy();

        // An empty address must raise the toast and leave the video without any URI.
        App.httppullurl = "";
        controller = watch("880001");
        assertEquals("直播地址为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) controller.get().findViewById(R.id.video_view)).getVideoURIString());
        controller.pause().stop().destroy();
    }
}
