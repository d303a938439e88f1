/*
 * Drives the organisation tab of a HomeActivity started from login(PHONE_110), all in one test
 * that shares one activity controller and must run in order. It opens the tab with the rd_found
 * button, then checks the header texts and the pull-to-refresh gate, and checks the intro editor
 * intent from the header. It then works through the tab's two child fragments:
 * OrganActivateFragment, whose list of two posts is opened and then deleted row by row through a
 * confirm popup, and OrganRecommendFragment, whose web page is driven through a JSBridge prompt.
 * The delete loop only works because the list still holds the two posts loaded earlier.
 */
package com.obvatec.yitub.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.ui.activity.HomeActivity;
import com.obvatec.yitub.ui.activity.WebViewActivity;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ActivateFragmentTest extends ServerTestCase {

    /**
     * Measures the list at an exact 1080 px width and at most 4000 px height, then lays it out at
     * the measured height. Without this pass the RecyclerView has no child rows, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void organisationTabShowsTheBrandItsPostsAndIntro() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, login(PHONE_110)).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.rd_found).performClick();
        // The click switches fragments through a transaction that runs on the main looper. Idling
        // the looper lets it finish before findFragmentByTag looks up the tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("mActivateFragment");
        View root = tab.getView();
        TextView name = root.findViewById(R.id.tv_name);
        // The header text is empty right after the click. The lambda must first see a non-empty
        // name before the exact values are compared.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("启明教育", name.getText().toString());
        assertEquals("让每个孩子都被看见", ((TextView) root.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("认证机构", ((TextView) root.findViewById(R.id.tv_organ)).getText().toString());

        // Pull to refresh only while the bar is fully expanded.
        PtrFrameLayout ptr = root.findViewById(R.id.ptrFlameLayout);
        // The handler the fragment gave PtrFrameLayout is read by reflection. Its
        // checkCanDoRefresh can then be called directly, without simulating a drag.
        PtrHandler pull = ReflectionHelpers.getField(ptr, "mPtrHandler");
        View content = root.findViewById(R.id.coordinatorLayout);
        ((ActivateFragment) tab).onOffsetChanged(null, -120);
        // The first argument of onOffsetChanged is null, so the gate depends only on the offset.
        // At -120 (bar partly collapsed) the pull is refused, and at 0 it is allowed.
        assertFalse(pull.checkCanDoRefresh(ptr, content, null));
        ((ActivateFragment) tab).onOffsetChanged(null, 0);
        assertTrue(pull.checkCanDoRefresh(ptr, content, null));

        // Type 110 opens the intro editor from the header.
        root.findViewById(R.id.rl_organinfo).performClick();
        // getNextStartedActivity removes the oldest queued intent, so each later check reads the
        // intent from its own click.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewCommonOneActivity.class.getName(), editor.getComponent().getClassName());
        // contains is used because a query string follows the "?".
        assertTrue(editor.getStringExtra("apiurl").contains("/teacher/view/brand/brandedit/index.html?"));

        // Dynamics tab: the brand's posts, newest first; a post opens its page.
        Fragment dynamics = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrganActivateFragment).findFirst().get();
        // The fragment is found by type among the tab's child fragments, because it carries no tag
        // here.
        RecyclerView posts = dynamics.getView().findViewById(R.id.recycleview);
        // The test expects exactly two posts before it clicks or deletes.
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        layout(posts).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), post.getComponent().getClassName());
        // Row 0 is the newest post, and its page is opened with newid=6002 in apiurl.
        assertTrue(post.getStringExtra("apiurl").contains("newid=6002"));

        // Deleting asks first; each confirmed delete reloads the list, down to the empty state.
        for (int left = 1; left >= 0; left--) {
            // Each pass taps delete on the top row, shows the confirm popup and confirms. The
            // count then drops from 2 to 1 on the first pass and from 1 to 0 on the second.
            layout(posts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
            PopupWindow ask = shadowOf(context).getLatestPopupWindow();
            assertTrue(ask.isShowing());
            ask.getContentView().findViewById(R.id.button_confirm).performClick();
            // left changes every pass, so it is copied into a local the waitFor lambda can
            // capture.
            int expected = left;
            waitFor(() -> posts.getAdapter().getItemCount() == expected);
        }
        // Once the last post is gone, the empty-state view rl_nomessage must be visible.
        assertEquals(View.VISIBLE, dynamics.getView().findViewById(R.id.rl_nomessage).getVisibility());

        // Intro tab: the brand's page; its "简介编辑" next step opens the editor.
        Fragment intro = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrganRecommendFragment).findFirst().get();
        WebView page = intro.getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/teacher/view/brand/brandinfo/index.html?"));
        // Calls the page's WebChromeClient the way a JavaScript prompt() would, with a JSBridge
        // message whose JSON holds a title and a url. The JsPromptResult listener does nothing.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, shadowOf(page).getLastLoadedUrl(),
                "JSBridge://page:1/next?{\"title\":\"简介编辑\",\"url\":\"https://webapp.example/edit\"}", "",
                new JsPromptResult(result -> { }));
        // Lets the work posted by the bridge call run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("https://webapp.example/edit", next.getStringExtra("apiurl"));
        // The editor opened from the page gets gotype 3 and the url from the prompt as apiurl.
        assertEquals(3, next.getIntExtra("gotype", 0));

        // There is no @After here, so the activity is torn down by hand at the end.
        controller.pause().stop().destroy();
    }
}
