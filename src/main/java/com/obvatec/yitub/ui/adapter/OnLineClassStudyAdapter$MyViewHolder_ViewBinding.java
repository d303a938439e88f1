/*
 * Connects the ten view fields of the online class study row holder to the views of one inflated
 * row, and later clears them. The constructor looks up each id inside the given source view and
 * casts it to the field's type. unbind() releases the holder's references and may run only once
 * per binding.
 */
package com.obvatec.yitub.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class OnLineClassStudyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OnLineClassStudyAdapter.MyViewHolder target;

  @UiThread
  public OnLineClassStudyAdapter$MyViewHolder_ViewBinding(OnLineClassStudyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or is of
    // another view type, and the quoted field name goes into that error message, so a mismatched
    // row layout fails here at holder creation rather than later during binding.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.rlApply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineClassStudyAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so one binding instance supports
    // exactly one unbind after construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDes = null;
    target.tvCall = null;
    target.rlCall = null;
    target.tvApply = null;
    target.rlApply = null;
    target.rlSelect = null;
  }
}
