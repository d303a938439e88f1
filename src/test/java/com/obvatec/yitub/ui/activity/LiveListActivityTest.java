/*
 * Logs in, opens LiveListActivity, and waits for its RecyclerView to fill from the server,
 * expecting four lives and the empty view hidden. It then lays the list out by hand so view
 * holders exist, taps the last item, and checks that LiveIntroduceActivity is started with that
 * live's ids and that App.cid is set to its course id.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.base.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveListActivityTest extends ServerTestCase {

    @Test
    public void listsEveryLiveOfTheBrandAndOpensOne() {
        login(PHONE_110);
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class).setup();
        LiveListActivity list = controller.get();
        RecyclerView lives = list.findViewById(R.id.recyclerview);
        waitFor(() -> lives.getAdapter().getItemCount() > 0);
        // Yesterday's, today's two and tomorrow's, in time order.
        assertEquals(4, lives.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.rl_nomessage).getVisibility());

        // Measuring 1080 px wide exactly and up to 4000 px high, then laying out, creates the view
        // holders; without it findViewHolderForAdapterPosition would return null.
        lives.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        lives.layout(0, 0, 1080, lives.getMeasuredHeight());
        // Position 3 is the last of the four, the one in the earliest-to-latest order that lies
        // tomorrow.
        lives.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3004, next.getIntExtra("asclassteachtimesID", 0));
        assertEquals(880003, next.getIntExtra("roomid", 0));
        assertEquals("103", App.cid);
        controller.pause().stop().destroy();
    }
}
