/*
 * Connects ReviseIntroduceActivity's annotated fields and its click handler to the views of its
 * layout, in the form ButterKnife generates. The constructor looks up each view by id under the
 * source view, casts it to the declared widget type and stores it on the target. It routes rl_back
 * and tv_confim clicks through debouncing listeners to onViewClicked. unbind reverses this once,
 * nulling the target's fields and clearing the two listeners it kept references to.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class ReviseIntroduceActivity_ViewBinding implements Unbinder {
  private ReviseIntroduceActivity target;

  private View rlBackView;

  private View tvConfimView;

  @UiThread
  public ReviseIntroduceActivity_ViewBinding(ReviseIntroduceActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseIntroduceActivity_ViewBinding(final ReviseIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The view is kept so that unbind can detach its listener later.
    rlBackView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another in quick
    // succession, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
    target.tvConfim = Utils.castView(view, R.id.tv_confim, "field 'tvConfim'", TextView.class);
    tvConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseIntroduceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.tvConfim = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvConfimView.setOnClickListener(null);
    tvConfimView = null;
  }
}
