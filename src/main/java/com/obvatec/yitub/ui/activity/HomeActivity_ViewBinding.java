/*
 * Connects the annotated view fields of HomeActivity to views in its layout, and later clears
 * them. The one-argument constructor searches the window's decor view. Each lookup is required, so
 * a missing id or a wrong type fails at bind time and names the field. unbind nulls every field
 * and can run only once.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view holds the whole content layout, so every bound id is searched from the
    // window's root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    // line is a plain View, so it needs no type check, unlike the other fields.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rd_home, "field 'rdHome'", RadioButton.class);
    target.rdFound = Utils.findRequiredViewAsType(source, R.id.rd_found, "field 'rdFound'", RadioButton.class);
    target.rdSet = Utils.findRequiredViewAsType(source, R.id.rd_set, "field 'rdSet'", RadioButton.class);
    target.rgOper = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'rgOper'", RadioGroup.class);
    target.allUnreadNumber = Utils.findRequiredViewAsType(source, R.id.all_unread_number, "field 'allUnreadNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.line = null;
    target.rdHome = null;
    target.rdFound = null;
    target.rdSet = null;
    target.rgOper = null;
    target.allUnreadNumber = null;
  }
}
