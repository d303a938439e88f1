/*
 * MyViewHolder's constructor calls ButterKnife.bind, which creates this object. It places the
 * found views into the holder's package-visible fields and keeps the holder as target so that
 * unbind can clear them.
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
 * Binds the two views of LiveOverAdapter.MyViewHolder by id and clears them on unbind.
 */
public class LiveOverAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveOverAdapter.MyViewHolder target;

  @UiThread
  public LiveOverAdapter$MyViewHolder_ViewBinding(LiveOverAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if item_liveover has no such id or the view has another type. The quoted name labels
    // the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOverAdapter.MyViewHolder target = this.target;
    // The null target marks a finished unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}
