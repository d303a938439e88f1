/*
 * Connects AudienceActivity to its layout. The constructor looks up each view by id under source,
 * casts it, stores it in the activity's field, and wires rl_back to onViewClicked. unbind reverses
 * this by clearing every field and the click listener, and it can run only once.
 */
package com.obvatec.yitub.entertainment.entertainment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

/**
 * Binds the activity_audience views into AudienceActivity and routes rl_back to onViewClicked.
 */
public class AudienceActivity_ViewBinding implements Unbinder {
  private AudienceActivity target;

  private View rlBackView;

  @UiThread
  public AudienceActivity_ViewBinding(AudienceActivity target) {
    // Uses the window's decor view, the root that holds the activity's content, as source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudienceActivity_ViewBinding(final AudienceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from this view.
    rlBackView = view;
    // Debounced, so rapid repeat taps on back do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvRight = null;
    target.rlRight = null;
    target.videoView = null;
    target.tvRoom = null;

    // Removing the listener lets the view drop its reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
