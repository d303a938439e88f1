/*
 * Connects ActivateFragment to its inflated layout. The constructor looks up each required view in
 * the source view, casts it to the field's type and assigns it to the fragment. It also attaches a
 * debounced click listener on the info row that forwards clicks to onViewClicked. unbind reverses
 * all of this: it nulls the fields and detaches the listener. It can run only once, because the
 * stored target is cleared first and a second call throws.
 */
package com.obvatec.yitub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvatec.yitub.R;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;

public class ActivateFragment_ViewBinding implements Unbinder {
  private ActivateFragment target;

  /**
   * Kept separately so unbind can remove the click listener even after the target's field has been
   * nulled.
   */
  private View rlOrganinfoView;

  @UiThread
  public ActivateFragment_ViewBinding(final ActivateFragment target, View source) {
    this.target = target;

    target.ivOrganlogo = Utils.findRequiredViewAsType(source, R.id.iv_organlogo, "field 'ivOrganlogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    // The row is found as a plain View first, because it is needed both as the click source and,
    // after the cast, as the RelativeLayout field.
    View view = Utils.findRequiredView(source, R.id.rl_organinfo, "field 'rlOrganinfo' and method 'onViewClicked'");
    target.rlOrganinfo = Utils.castView(view, R.id.rl_organinfo, "field 'rlOrganinfo'", RelativeLayout.class);
    rlOrganinfoView = view;
    // A debounced listener drops clicks that arrive in quick succession, so a rapid double tap
    // opens the edit page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvOrganIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_organ_introduce, "field 'tvOrganIntroduce'", TextView.class);
    target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainpager = Utils.findRequiredViewAsType(source, R.id.mainpager, "field 'mainpager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ptrFlameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFlameLayout, "field 'ptrFlameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateFragment target = this.target;
    // A null target means unbind already ran; a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrganlogo = null;
    target.tvName = null;
    target.tvSign = null;
    target.ivGo = null;
    target.rlOrganinfo = null;
    target.tvOrgan = null;
    target.tvOrganIntroduce = null;
    target.tl3 = null;
    target.rlTitlebar = null;
    target.appbar = null;
    target.mainpager = null;
    target.coordinatorLayout = null;
    target.ptrFlameLayout = null;

    // Detaching the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    rlOrganinfoView.setOnClickListener(null);
    rlOrganinfoView = null;
  }
}
