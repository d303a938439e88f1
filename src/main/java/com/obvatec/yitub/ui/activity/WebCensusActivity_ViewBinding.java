/*
 * Binds WebCensusActivity's webView field to the required R.id.web_view view found under a root
 * view, which defaults to the window's decor view. unbind nulls that field and drops the target.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class WebCensusActivity_ViewBinding implements Unbinder {
  private WebCensusActivity target;

  @UiThread
  public WebCensusActivity_ViewBinding(WebCensusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCensusActivity_ViewBinding(WebCensusActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCensusActivity target = this.target;
    // A second unbind throws here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
