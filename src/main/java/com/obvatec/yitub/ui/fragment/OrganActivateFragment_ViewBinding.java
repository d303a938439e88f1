/*
 * Binds the two views that OrganActivateFragment marks with @BindView by looking them up by id in
 * the inflated layout; the lookup fails if either view is missing or has the wrong type. unbind
 * nulls both fields again and may run only once per binding, since a second call throws
 * IllegalStateException.
 */
package com.obvatec.yitub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class OrganActivateFragment_ViewBinding implements Unbinder {
  private OrganActivateFragment target;

  @UiThread
  public OrganActivateFragment_ViewBinding(OrganActivateFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rlNomessage = Utils.findRequiredViewAsType(source, R.id.rl_nomessage, "field 'rlNomessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganActivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rlNomessage = null;
  }
}
