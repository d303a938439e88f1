/*
 * MyViewHolder's constructor calls ButterKnife.bind, which creates this object. It assigns the
 * cover, title, teacher and time views directly into the holder's package-visible fields and keeps
 * the holder as target, so unbind can null those fields later.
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

/**
 * Binds the four views of LiveAdapter.MyViewHolder by id and clears them on unbind.
 */
public class LiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.MyViewHolder target;

  @UiThread
  public LiveAdapter$MyViewHolder_ViewBinding(LiveAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the item_live row lacks that id or the view is not of the requested
    // type. The quoted field name goes into that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields means a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvTime = null;
  }
}
