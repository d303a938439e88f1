/*
 * Wires LiveIntroduceActivity's fields to views in a root view, and sends clicks on three of them
 * to the activity's onViewClicked. The clickable views are also kept here, so unbind can detach
 * their listeners after nulling every field. After unbind the instance is spent: a second call
 * throws.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvatec.yitub.R;

/**
 * Binds the activity_liveintroduce views into LiveIntroduceActivity and routes rl_back, iv_livebg
 * and rl_live to onViewClicked.
 */
public class LiveIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses that to detect a repeated call.
   */
  private LiveIntroduceActivity target;

  /**
   * The three views with listeners are kept so unbind can remove their listeners without searching
   * the layout again.
   */
  private View ivLivebgView;

  private View rlBackView;

  private View rlLiveView;

  @UiThread
  public LiveIntroduceActivity_ViewBinding(LiveIntroduceActivity target) {
    // With no view given, the activity's decor view serves as the root, so every id is looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveIntroduceActivity_ViewBinding(final LiveIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, naming the field in its message, if the id is missing
    // or the view has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // Views that also take a click are found first as plain Views, then cast, so the same object
    // can be stored and have a listener set.
    view = Utils.findRequiredView(source, R.id.iv_livebg, "field 'ivLivebg' and method 'onViewClicked'");
    target.ivLivebg = Utils.castView(view, R.id.iv_livebg, "field 'ivLivebg'", ImageView.class);
    ivLivebgView = view;
    // DebouncingOnClickListener swallows quick repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClasstitle = Utils.findRequiredViewAsType(source, R.id.tv_classtitle, "field 'tvClasstitle'", TextView.class);
    target.tvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.rlSecondhandType = Utils.findRequiredViewAsType(source, R.id.rl_secondhand_type, "field 'rlSecondhandType'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainpager = Utils.findRequiredViewAsType(source, R.id.mainpager, "field 'mainpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIntroduceActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding the views after unbinding.
    target.ivHead = null;
    target.ivLivebg = null;
    target.tvClasstitle = null;
    target.tvTeachername = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvLive = null;
    target.rlSecondhandType = null;
    target.appbar = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvRight = null;
    target.rlRight = null;
    target.toolbar = null;
    target.tl3 = null;
    target.coordinatorLayout = null;
    target.rlBack = null;
    target.mainpager = null;
    target.rlLive = null;
    target.tvLiveStatus = null;

    // Listeners are removed before the kept views are dropped, so the views no longer call into
    // the activity.
    ivLivebgView.setOnClickListener(null);
    ivLivebgView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
  }
}
