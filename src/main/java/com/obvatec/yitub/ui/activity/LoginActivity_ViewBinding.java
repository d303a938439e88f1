/*
 * Connects LoginActivity to its layout: the constructor looks up each annotated view by id, stores
 * it in the activity's field, and gives six of them a debouncing click listener that passes the
 * clicked view to onViewClicked. unbind() then clears those fields and listeners, and works only
 * once per binding.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields. It is set to null on unbind and marks the
   * binding as used.
   */
  private LoginActivity target;

  /**
   * The clickable views are held here so unbind() can remove their listeners even after the
   * activity's fields are cleared.
   */
  private View rlDeleteView;
  private View rlCodeView;
  private View rlLoginView;
  private View tvAgree1View;
  private View tvAgree2View;
  private View rlRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // For clickable views the view is found once, cast into the field and kept in view for the
    // listener, so field and listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = Utils.castView(view, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    rlDeleteView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's handling
    // has finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCodestring = Utils.findRequiredViewAsType(source, R.id.tv_codestring, "field 'tvCodestring'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
    target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    rlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree1, "field 'tvAgree1' and method 'onViewClicked'");
    target.tvAgree1 = Utils.castView(view, R.id.tv_agree1, "field 'tvAgree1'", TextView.class);
    tvAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree2, "field 'tvAgree2' and method 'onViewClicked'");
    target.tvAgree2 = Utils.castView(view, R.id.tv_agree2, "field 'tvAgree2'", TextView.class);
    tvAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'onViewClicked'");
    target.rlRegister = Utils.castView(view, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    rlRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.rlDelete = null;
    target.etCode = null;
    target.tvCodestring = null;
    target.rlCode = null;
    target.rlLogin = null;
    target.tvAgree1 = null;
    target.tvAgree2 = null;
    target.rlRegister = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
    rlCodeView.setOnClickListener(null);
    rlCodeView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvAgree1View.setOnClickListener(null);
    tvAgree1View = null;
    tvAgree2View.setOnClickListener(null);
    tvAgree2View = null;
    rlRegisterView.setOnClickListener(null);
    rlRegisterView = null;
  }
}
