/*
 * Sets LiveListActivity's view fields from a root view and wires the back button to onViewClicked.
 * The back button's view is kept so unbind can remove its listener after nulling every field; a
 * second unbind throws.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;

/**
 * Binds the activity_live_list views into LiveListActivity and routes rl_back to onViewClicked.
 */
public class LiveListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to reject a repeated call.
   */
  private LiveListActivity target;

  private View rlBackView;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Without a given root, lookups search the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(final LiveListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // rl_back is the only view with a listener here, so it is fetched as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrFlameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFlameLayout, "field 'ptrFlameLayout'", PtrClassicFrameLayout.class);
    // Any missing id or wrong type fails at bind time, with the field named in the error.
    target.rlNomessage = Utils.findRequiredViewAsType(source, R.id.rl_nomessage, "field 'rlNomessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvRight = null;
    target.rlRight = null;
    target.recyclerview = null;
    target.ptrFlameLayout = null;
    target.rlNomessage = null;

    // Detaching the listener stops the back button from calling into the activity after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
