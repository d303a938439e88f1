/*
 * Drives MyReceiver with the push SDK's broadcasts on top of the ServerTestCase setup and checks
 * which screen each payload opens. push wraps a content object in the EXTRA_EXTRA JSON and
 * broadcasts it as an opened notification. It then runs the main looper so the receiver handles
 * it, and returns the next started activity, or null when none starts. Static fields such as
 * HomeFragment.asclassteachtimesid, App.cid and MyReceiver.regId let the tests read what the
 * receiver stored.
 */
package com.obvatec.yitub.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.ui.activity.LiveIntroduceActivity;
import com.obvatec.yitub.ui.activity.WebOnlineClassDetailsActivity;
import com.obvatec.yitub.ui.activity.WebViewActivity;
import com.obvatec.yitub.ui.fragment.HomeFragment;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

public class MyReceiverTest extends ServerTestCase {

    /** Sends the push SDK's "notification opened" broadcast and returns the screen it opens, or null. */
    private Intent push(String content) {
        Intent broadcast = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        broadcast.addCategory(context.getPackageName());
        // Ids inside content are JSON strings such as "88", while the extras checked below are
        // ints, so the receiver has to convert them.
        broadcast.putExtra(JPushInterface.EXTRA_EXTRA, "{\"content\":" + content + "}");
        context.sendBroadcast(broadcast);
        // The broadcast is delivered on the main looper; idling runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void liveCoursePushOpensTheLiveLessonWithItsOwnIntroPage() {
        // A different lesson is stored first, so the test shows the pushed 3001, not this 3004,
        // reaches the intro page.
        HomeFragment.asclassteachtimesid = 3004; // a lesson opened before the push
        Intent live = push("{\"type\":\"livecourse\",\"typeID\":\"0\",\"roomid\":\"88\","
                + "\"asclassteachtimesID\":\"3001\",\"cid\":\"101\",\"title\":\"直播\"}");

        assertEquals(LiveIntroduceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(88, live.getIntExtra("roomid", 0));
        assertEquals(3001, live.getIntExtra("asclassteachtimesID", 0));
        assertEquals("101", App.cid);
        ActivityController<LiveIntroduceActivity> controller = Robolectric.buildActivity(LiveIntroduceActivity.class, live).setup();
        WebView intro = controller.get().findViewById(R.id.web_view);
        // The intro page URL must end with the pushed lesson id as its last query parameter.
        assertTrue(shadowOf(intro).getLastLoadedUrl().endsWith("asclassteachtimesID=3001"));
        controller.pause().stop().destroy();
    }

    @Test
    public void onlyAnOpenedNotificationOpensAScreenAndTheRegistrationIdIsKept() {
        // A received, not opened, notification and a registration id broadcast; neither may start
        // a screen.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"content\":{\"type\":\"web\",\"typeID\":\"0\"}}"));
        context.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7"));
        shadowOf(Looper.getMainLooper()).idle();
        // Null here also shows the received notification's web payload was not acted on.
        assertNull(shadowOf(context).getNextStartedActivity());
        assertEquals("reg-7", MyReceiver.regId);
    }

    @Test
    public void courseNewsAndWebPushesOpenTheirPagesWithTheSessionForOurHostOnly() {
        // Logging in stores user_token, which the receiver appends to URLs on web.example.
        login(PHONE_110);
        // The expected session suffix; the uid, brandID and appname values are what the test
        // server's PHONE_110 account leads to.
        String session = "&token=" + SPUtils.get(context, "user_token", "") + "&uid=501&brandID=1001&appname=sample-android-user";
        String ours = "https://web.example/teacher/view/detail?id=5";
        String theirs = "https://other.example/news?id=5";

        Intent course = push("{\"type\":\"videocourse\",\"typeID\":\"5\",\"url\":\"" + ours + "\"}");
        assertEquals(WebOnlineClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(ours + session, course.getStringExtra("apiurl"));
        // A course push with typeID 0 opens nothing, whereas the web push with typeID 0 below does
        // open a page.
        assertNull(push("{\"type\":\"videocourse\",\"typeID\":\"0\",\"url\":\"" + ours + "\"}"));

        Intent news = push("{\"type\":\"news\",\"typeID\":\"7\",\"title\":\"公告\",\"url\":\"" + ours + "\"}");
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("公告", news.getStringExtra("title"));
        assertEquals(ours + session, news.getStringExtra("apiurl"));
        assertNull(push("{\"type\":\"news\",\"typeID\":\"0\",\"url\":\"" + ours + "\"}"));

        // A host other than web.example gets its URL passed on unchanged, with no token or uid
        // appended.
        Intent web = push("{\"type\":\"web\",\"typeID\":\"0\",\"title\":\"详情\",\"url\":\"" + theirs + "\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(theirs, web.getStringExtra("apiurl"));
    }
}
