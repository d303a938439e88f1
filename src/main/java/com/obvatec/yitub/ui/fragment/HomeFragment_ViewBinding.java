/*
 * Connects a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id in the given source, casts it and stores it in the
 * matching field of the fragment. Eleven of those views also get a click listener that forwards to
 * the fragment's onViewClicked, and this object keeps its own reference to each of them. unbind
 * reverses the work: it nulls the fragment's view fields, then removes the listeners and drops the
 * kept views. The constructor must run first, and unbind may run only once per instance.
 */
package com.obvatec.yitub.ui.fragment;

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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.obvatec.yitub.R;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which clears it so
   * that a second unbind call throws.
   */
  private HomeFragment target;

  /**
   * The eleven clickable views are held here as well as in the fragment. unbind nulls the
   * fragment's fields before it detaches the listeners, so it needs its own references to reach
   * these views.
   */
  private View ivHeadView;
  private View tvOrnameView;
  private View rlLiveView;
  private View rlOnlineclassView;
  private View rlClassView;
  private View rlMessageView;
  private View tvLivingMoreView;
  private View tvUpdayView;
  private View tvNextdayView;
  private View tvFoundView;
  private View tvOnlineclassMoreView;

  /**
   * Must run on the main thread. Every lookup is required: if the source lacks one of these ids,
   * or a view has a different class than its field expects, ButterKnife throws and binding stops
   * partway. The layout and the fields must therefore stay in step.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message raised when the view is missing or has the
    // wrong class. It names both the field and the click method that need this id.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener accepts a click, disables itself and posts a task to
    // re-enable. It drops any click that arrives before the main thread has run that task, so a
    // quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view refers back to the fragment until
        // unbind clears the listener. Every clickable view calls the same onViewClicked, and the
        // passed view is the only input that tells the handler which one was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orname, "field 'tvOrname' and method 'onViewClicked'");
    target.tvOrname = Utils.castView(view, R.id.tv_orname, "field 'tvOrname'", TextView.class);
    tvOrnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view without a click method is found and cast in one step and is not kept in this object,
    // because unbind only has to null the fragment's field for it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvLiveCount = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOnlineclassCount = Utils.findRequiredViewAsType(source, R.id.tv_onlineclass_count, "field 'tvOnlineclassCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_onlineclass, "field 'rlOnlineclass' and method 'onViewClicked'");
    target.rlOnlineclass = Utils.castView(view, R.id.rl_onlineclass, "field 'rlOnlineclass'", RelativeLayout.class);
    rlOnlineclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tvClassCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'onViewClicked'");
    target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_living_more, "field 'tvLivingMore' and method 'onViewClicked'");
    target.tvLivingMore = Utils.castView(view, R.id.tv_living_more, "field 'tvLivingMore'", TextView.class);
    tvLivingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ptrFlameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFlameLayout, "field 'ptrFlameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upday, "field 'tvUpday' and method 'onViewClicked'");
    target.tvUpday = Utils.castView(view, R.id.tv_upday, "field 'tvUpday'", TextView.class);
    tvUpdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextday, "field 'tvNextday' and method 'onViewClicked'");
    target.tvNextday = Utils.castView(view, R.id.tv_nextday, "field 'tvNextday'", TextView.class);
    tvNextdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.rlNoclass = Utils.findRequiredViewAsType(source, R.id.rl_noclass, "field 'rlNoclass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_found, "field 'tvFound' and method 'onViewClicked'");
    target.tvFound = Utils.castView(view, R.id.tv_found, "field 'tvFound'", TextView.class);
    tvFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_onlineclass_more, "field 'tvOnlineclassMore' and method 'onViewClicked'");
    target.tvOnlineclassMore = Utils.castView(view, R.id.tv_onlineclass_more, "field 'tvOnlineclassMore'", TextView.class);
    tvOnlineclassMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleOnlineclass = Utils.findRequiredViewAsType(source, R.id.recycle_onlineclass, "field 'recycleOnlineclass'", RecyclerView.class);
  }

  /**
   * Overrides must call this method. It throws IllegalStateException if the bindings were already
   * cleared, so a repeat call fails at once instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding on to
    // it. Any fragment code that reads one of these fields after unbind gets null.
    target.ivHead = null;
    target.tvOrname = null;
    target.banner = null;
    target.tvLiveCount = null;
    target.rlLive = null;
    target.tvOnlineclassCount = null;
    target.rlOnlineclass = null;
    target.tvClassCount = null;
    target.rlClass = null;
    target.tvMessageCount = null;
    target.rlMessage = null;
    target.tvLivingMore = null;
    target.recyclerview = null;
    target.ptrFlameLayout = null;
    target.tvUpday = null;
    target.tvDate = null;
    target.tvNextday = null;
    target.tv1 = null;
    target.tv3 = null;
    target.rlNoclass = null;
    target.tvFound = null;
    target.rlTitlebar = null;
    target.ivArrow = null;
    target.tvOnlineclassMore = null;
    target.recycleOnlineclass = null;

    // Removing each listener also removes the view's link back to the fragment through the
    // captured target. The field is then nulled so that this binding stops referencing the view as
    // well.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvOrnameView.setOnClickListener(null);
    tvOrnameView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlOnlineclassView.setOnClickListener(null);
    rlOnlineclassView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    tvLivingMoreView.setOnClickListener(null);
    tvLivingMoreView = null;
    tvUpdayView.setOnClickListener(null);
    tvUpdayView = null;
    tvNextdayView.setOnClickListener(null);
    tvNextdayView = null;
    tvFoundView.setOnClickListener(null);
    tvFoundView = null;
    tvOnlineclassMoreView.setOnClickListener(null);
    tvOnlineclassMoreView = null;
  }
}
