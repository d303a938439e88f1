/*
 * Connects the seven view fields of an organisation news row holder to the views of one inflated
 * row, and later clears them. Each id is looked up inside the source view and cast to its field
 * type. unbind() empties the fields and may be called only once.
 */
package com.obvatec.yitub.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class OrganActivateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrganActivateAdapter.MyViewHolder target;

  @UiThread
  public OrganActivateAdapter$MyViewHolder_ViewBinding(OrganActivateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the layout or is of another view class, this throws and names the
    // field in its message.
    target.ivLogoimage = Utils.findRequiredViewAsType(source, R.id.iv_logoimage, "field 'ivLogoimage'", ImageView.class);
    target.tvOrganname = Utils.findRequiredViewAsType(source, R.id.tv_organname, "field 'tvOrganname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganActivateAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoimage = null;
    target.tvOrganname = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
