/*
 * Tests the home tab of HomeActivity for two accounts, PHONE_110 and PHONE_120. Each test first
 * calls openHome, which fills the controller, home and root fields that the helpers read.
 * Afterwards closeHome destroys the activity. The helpers tap a view and return the activity it
 * started (click), lay out a list so its rows can be tapped (layout, lives), and build the
 * expected date label (label). The tests cover the 110 home page and its links, the 120 teacher
 * labels, moving between days, and switching brands through two popups.
 */
package com.obvatec.yitub.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.ui.activity.HomeActivity;
import com.obvatec.yitub.ui.activity.LiveIntroduceActivity;
import com.obvatec.yitub.ui.activity.LiveListActivity;
import com.obvatec.yitub.ui.activity.MessageListActivity;
import com.obvatec.yitub.ui.activity.WebOnlineClassDetailsActivity;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import cn.bingoogolapple.bgabanner.BGABanner;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HomeFragmentTest extends ServerTestCase {

    /**
     * This stays null if a test fails before openHome has built the activity, which is why
     * closeHome checks it first.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private View root;

    @After
    public void closeHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Logs in, opens HomeActivity as the login does, and waits for the home tab's data. */
    private void openHome(String phone) {
        Intent intent = login(phone);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        root = home.getSupportFragmentManager().findFragmentByTag("mHomeFragment").getView();
        // The date label is the sign that the home data has been applied; text() reads it from
        // root.
        waitFor(() -> text(R.id.tv_date).length() > 0);
        // Each call pops one queued intent, and the loop runs until none is left. Otherwise the
        // first getNextStartedActivity in a test would return the permission request instead of
        // the intent from its own tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the runtime permission request
        }
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out so its rows exist to be tapped. */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Lays the list out again on each call, so its rows match the current adapter contents, for
     * example after a day change or a brand switch.
     */
    private RecyclerView lives() {
        return layout(root.findViewById(R.id.recyclerview));
    }

    private Intent click(int id) {
        root.findViewById(id).performClick();
        // Runs the work posted by the click. The return value is null when no activity was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Formats the day as month and day plus a weekday label. getDayOfWeek().getValue() runs from 1
     * (Monday) to 7 (Sunday), so subtracting 1 indexes the array. A Friday gives 5, then index 4,
     * the fifth label.
     */
    private static String label(LocalDate day) {
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        return day.format(DateTimeFormatter.ofPattern("MM月dd日", Locale.CHINA)) + " " + week[day.getDayOfWeek().getValue() - 1];
    }

    @Test
    public void homeShowsTheBrandsDayAndOpensItsPages() {
        openHome(PHONE_110);

        assertEquals("启明教育", text(R.id.tv_orname));
        // The fragment opens on today, so the expected label is built from LocalDate.now().
        assertEquals(label(LocalDate.now()), text(R.id.tv_date));
        assertEquals("2节直播课", text(R.id.tv_live_count));
        assertEquals(2, lives().getAdapter().getItemCount());
        // Row 1 is the second live class, and the intent for it carries asclassteachtimesID 3002.
        lives().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveIntroduceActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(3002, live.getIntExtra("asclassteachtimesID", 0));
        assertEquals(LiveListActivity.class.getName(), click(R.id.tv_living_more).getComponent().getClassName());
        assertEquals(MessageListActivity.class.getName(), click(R.id.rl_message).getComponent().getClassName());
        // click returns the started intent, so its apiurl can be checked in one line.
        assertTrue(click(R.id.tv_onlineclass_more).getStringExtra("apiurl").contains("/onlinecourse/courselist/index.html?"));

        RecyclerView courses = layout(root.findViewById(R.id.recycle_onlineclass));
        assertEquals(2, courses.getAdapter().getItemCount());
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(WebOnlineClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getStringExtra("apiurl").contains("/onlinecourse/courseinfo/index.html?"));
        // The & on both sides keeps this from matching a longer ID that merely begins with 4002.
        assertTrue(course.getStringExtra("apiurl").contains("&ID=4002&"));

        BGABanner banner = root.findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());
        // The banner is moved to page 2 before that page's view is tapped. The tap opens
        // WebViewCommonOneActivity with ID=4002 in apiurl.
        banner.setCurrentItem(2);
        banner.getItemView(2).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewCommonOneActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("apiurl").contains("ID=4002&token="));

        // Type 110: management labels, the create-live entry, the institution's pages.
        assertEquals("直播管理", text(R.id.tv_1));
        assertEquals("线上课管理", text(R.id.tv_3));
        // tv_found is visible for this account. The PHONE_120 test expects it to be GONE.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_found).getVisibility());
        Intent tile = click(R.id.rl_live);
        assertEquals(WebViewCommonOneActivity.class.getName(), tile.getComponent().getClassName());
        assertTrue(tile.getStringExtra("apiurl").contains("/teacher/view/live/index.html?"));
        assertTrue(click(R.id.rl_onlineclass).getStringExtra("apiurl").contains("/teacher/view/onlinecourse/index.html?"));
        // The tv_found entry opens the same live management page as the rl_live tile.
        assertTrue(click(R.id.tv_found).getStringExtra("apiurl").contains("/teacher/view/live/index.html?"));
    }

    @Test
    public void teacherAccountGetsItsOwnLabelsAndPagesAndNoSwitcherForOneBrand() {
        openHome(PHONE_120);

        // The same views show different labels and open different pages for the PHONE_120 account.
        assertEquals("我的直播", text(R.id.tv_1));
        assertEquals("我的线上课", text(R.id.tv_3));
        assertEquals(View.GONE, root.findViewById(R.id.tv_found).getVisibility());
        assertTrue(click(R.id.rl_live).getStringExtra("apiurl").contains("/teacher/view/liveteacher/index.html?"));
        assertTrue(click(R.id.rl_onlineclass).getStringExtra("apiurl").contains("/teacher/view/onlinecourseteacher/index.html?"));
        click(R.id.tv_orname);
        // Tapping the brand name shows no popup for this account, so no switcher appears.
        assertNull(shadowOf(context).getLatestPopupWindow());
    }

    @Test
    public void previousAndNextDayShowThatDaysDateAndCounts() {
        openHome(PHONE_110);

        // Each tv_upday tap moves the shown day one back. Each tv_nextday tap moves it one
        // forward. The counts expected are 1 for yesterday and 0 for the day before.
        click(R.id.tv_upday);
        waitFor(() -> text(R.id.tv_date).equals(label(LocalDate.now().minusDays(1))));
        assertEquals("1节直播课", text(R.id.tv_live_count));

        click(R.id.tv_upday);
        waitFor(() -> text(R.id.tv_date).equals(label(LocalDate.now().minusDays(2))));
        assertEquals("0节直播课", text(R.id.tv_live_count));

        click(R.id.tv_nextday);
        waitFor(() -> text(R.id.tv_date).equals(label(LocalDate.now().minusDays(1))));
        assertEquals("1节直播课", text(R.id.tv_live_count));

        // A pull goes back to today.
        PtrFrameLayout ptr = root.findViewById(R.id.ptrFlameLayout);
        // Calls the pull handler's onRefreshBegin directly. The expected result is today's label
        // and its two live rows, wherever the day had been moved.
        ReflectionHelpers.<PtrHandler>getField(ptr, "mPtrHandler").onRefreshBegin(ptr);
        waitFor(() -> text(R.id.tv_date).equals(label(LocalDate.now())));
        assertEquals(2, lives().getAdapter().getItemCount());
    }

    @Test
    public void confirmedBrandPickStoresTheNewSessionAndReloadsForIt() {
        openHome(PHONE_110);
        // The token is read before the switch, so the test can show that confirming stores a new
        // one.
        String oldToken = (String) SPUtils.get(context, "user_token", "");

        click(R.id.tv_orname);
        PopupWindow switcher = shadowOf(context).getLatestPopupWindow();
        assertTrue(switcher.isShowing());
        RecyclerView brands = switcher.getContentView().findViewById(R.id.recyclerview_organization);
        // The brand list inside the popup needs its own layout pass before row 1 can be tapped.
        layout(brands);
        brands.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the tap show the confirm popup before the latest popup is read.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow confirm = shadowOf(context).getLatestPopupWindow();
        // The latest popup must be a new one, the confirm dialog, not the switcher again.
        assertNotSame(switcher, confirm);
        assertEquals("确定切换到“星辰艺术中心”？",
                ((TextView) confirm.getContentView().findViewById(R.id.textview_title)).getText().toString());
        confirm.getContentView().findViewById(R.id.button_confirm).performClick();

        // The wait ends only when the live count shows one class, which is the reload for the new
        // brand.
        waitFor(() -> text(R.id.tv_live_count).equals("1节直播课"));
        assertEquals("星辰艺术中心", text(R.id.tv_orname));
        // The confirmed pick stores the new brand_id, teacher_id and a different user_token
        // through SPUtils.
        assertEquals(1002, SPUtils.get(context, "brand_id", 0));
        assertEquals(502, SPUtils.get(context, "teacher_id", 0));
        assertNotEquals(oldToken, SPUtils.get(context, "user_token", ""));
        assertEquals(1, lives().getAdapter().getItemCount());
        lives().findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the switch, the first row opens the new brand's class, 3101.
        assertEquals(3101, shadowOf(home).getNextStartedActivity().getIntExtra("asclassteachtimesID", 0));
    }
}
