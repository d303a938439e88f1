/*
 * Binds the settings screen's views onto SetActivity's fields and sends clicks on ten rows to the
 * activity's single onViewClicked handler. The constructor looks up each view by id under a root
 * view, casts it to its field type and, for clickable rows, attaches a debouncing listener while
 * keeping the raw view in a private field. unbind undoes this: it clears the activity's fields,
 * detaches every stored listener and drops the target, so it can run only once per binding.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

/**
 * One instance serves one SetActivity; the target and the ten *View fields are filled by the
 * constructor and emptied by unbind.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it as the "still bound" flag.
   */
  private SetActivity target;

  /**
   * Each of these ten fields keeps the view a click listener was set on, so unbind can remove the
   * listener even after the activity's own field is cleared.
   */
  private View rlBackView;

  private View rlSafeView;

  private View rlAuthView;

  private View rlClearView;

  private View rlUserAgreementView;

  private View rlUserSecretAgreementView;

  private View rlPlatformServiceAgreementView;

  private View rlFeedbackView;

  private View rlAboutView;

  private View rlLoginoutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // With no root given, the whole window's decor view is searched, so every id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description names both the field and the method, so a failure to find rl_back reports
    // both places that rely on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Stored before the listener is attached so unbind has the exact view to detach from.
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a fast double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten rows call the same method with the clicked view, so onViewClicked must branch on
        // that view's id; a new row needs a case there as well as a binding here.
        target.onViewClicked(clickedView);
      }
    });
    // Title-bar views are bound as fields only; none of them gets a click listener here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_safe, "field 'rlSafe' and method 'onViewClicked'");
    target.rlSafe = Utils.castView(view, R.id.rl_safe, "field 'rlSafe'", RelativeLayout.class);
    rlSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rlAuth' and method 'onViewClicked'");
    target.rlAuth = Utils.castView(view, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv1 is a plain field binding between two clickable rows; order here does not matter, since
    // each lookup is independent.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClicked'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_secret_agreement, "field 'rlUserSecretAgreement' and method 'onViewClicked'");
    target.rlUserSecretAgreement = Utils.castView(view, R.id.rl_user_secret_agreement, "field 'rlUserSecretAgreement'", RelativeLayout.class);
    rlUserSecretAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_platform_service_agreement, "field 'rlPlatformServiceAgreement' and method 'onViewClicked'");
    target.rlPlatformServiceAgreement = Utils.castView(view, R.id.rl_platform_service_agreement, "field 'rlPlatformServiceAgreement'", RelativeLayout.class);
    rlPlatformServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginout, "field 'rlLoginout' and method 'onViewClicked'");
    target.rlLoginout = Utils.castView(view, R.id.rl_loginout, "field 'rlLoginout'", RelativeLayout.class);
    rlLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind finds the target already null and fails instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding counts as released.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after its layout is gone; code
    // reading them after unbind sees null.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvRight = null;
    target.rlRight = null;
    target.rlSafe = null;
    target.rlAuth = null;
    target.iv1 = null;
    target.rlClear = null;
    target.rlUserAgreement = null;
    target.rlUserSecretAgreement = null;
    target.rlPlatformServiceAgreement = null;
    target.rlFeedback = null;
    target.rlAbout = null;
    target.rlLoginout = null;

    // Each anonymous listener holds the activity; removing it means the view no longer keeps the
    // activity reachable, and clicks after unbind do nothing.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSafeView.setOnClickListener(null);
    rlSafeView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlUserSecretAgreementView.setOnClickListener(null);
    rlUserSecretAgreementView = null;
    rlPlatformServiceAgreementView.setOnClickListener(null);
    rlPlatformServiceAgreementView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlLoginoutView.setOnClickListener(null);
    rlLoginoutView = null;
  }
}
