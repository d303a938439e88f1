/*
 * Connects OnLineClassListActivity's @BindView fields to views found under a source view, and
 * sends rl_back clicks to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that source. Every lookup is required, so a missing id or a view of the wrong type
 * fails while the binding is built. unbind clears every bound field, removes the click listener
 * and can be called only once.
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

public class OnLineClassListActivity_ViewBinding implements Unbinder {
  private OnLineClassListActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View rlBackView;

  @UiThread
  public OnLineClassListActivity_ViewBinding(OnLineClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineClassListActivity_ViewBinding(final OnLineClassListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // A single lookup serves both the rlBack field and the click target.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrFlameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFlameLayout, "field 'ptrFlameLayout'", PtrClassicFrameLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlNomessage = Utils.findRequiredViewAsType(source, R.id.rl_nomessage, "field 'rlNomessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the IllegalStateException
    // above.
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
    target.iv1 = null;
    target.rlNomessage = null;

    // Removing the listener frees the anonymous class, which holds a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
