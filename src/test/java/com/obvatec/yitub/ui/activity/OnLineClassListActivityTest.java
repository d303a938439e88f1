/*
 * Robolectric test of OnLineClassListActivity for both account types. firstCoursePage logs in,
 * waits for the expected number of courses, checks each title in order, clicks the first row and
 * returns the apiurl of the details page that click starts. Both accounts open course 4003, but
 * each must get its own page path and its own uid.
 */
package com.obvatec.yitub.ui.activity;

import static com.obvatec.yitub.ui.activity.MessageListActivityTest.row;
import static com.obvatec.yitub.ui.activity.MessageListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OnLineClassListActivityTest extends ServerTestCase {

    /** Opens the list for the account, checks its courses, and returns the page the first opens. */
    private String firstCoursePage(String phone, String... titles) {
        // Clears toasts recorded by the previous call, because the helper runs twice within one
        // test.
        ShadowToast.reset();
        login(phone);
        ActivityController<OnLineClassListActivity> controller = Robolectric.buildActivity(OnLineClassListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // titles.length is the expected row count: 3 for type 110 and 2 for type 120.
        waitFor(() -> list.getAdapter().getItemCount() == titles.length);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.tv_title));
        }
        row(list, 0).performClick();
        // The started intent is read from this activity's shadow before the controller is
        // destroyed.
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertEquals(WebOnlineClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("课程详情", details.getStringExtra("title"));
        return details.getStringExtra("apiurl");
    }

    @Test
    public void coursesOpenTheirDetailsPageForType110And120() {
        String page = firstCoursePage(PHONE_110, "应用题精讲", "自然拼读二十讲", "小学奥数专题课");
        // Compared in full, so the path, the parameter order, the first course's ID and the
        // appname suffix all matter.
        assertEquals("https://webapp.example/teacher/view/onlinecourse/courseinfo/index.html?token="
                + SPUtils.get(context, "user_token", "") + "&uid=501&brandID=1001&ID=4003&appname=demo-android-teacher", page);

        page = firstCoursePage(PHONE_120, "应用题精讲", "小学奥数专题课");
        assertEquals("https://webapp.example/teacher/view/onlinecourseteacher/courseinfo/index.html?token="
                + SPUtils.get(context, "user_token", "") + "&uid=601&brandID=1001&ID=4003&appname=demo-android-teacher", page);
    }
}
