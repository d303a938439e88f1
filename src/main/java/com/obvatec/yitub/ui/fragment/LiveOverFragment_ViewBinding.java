/*
 * Binds LiveOverFragment's recycleview and rlNomessage fields to views of the given source by id
 * and type, and nulls them again in unbind.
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

public class LiveOverFragment_ViewBinding implements Unbinder {
  private LiveOverFragment target;

  @UiThread
  public LiveOverFragment_ViewBinding(LiveOverFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rlNomessage = Utils.findRequiredViewAsType(source, R.id.rl_nomessage, "field 'rlNomessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOverFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rlNomessage = null;
  }
}
