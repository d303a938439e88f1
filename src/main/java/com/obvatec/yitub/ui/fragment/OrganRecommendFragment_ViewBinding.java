/*
 * Links OrganRecommendFragment to the WebView in its layout. The constructor keeps the fragment as
 * target and assigns webView, and unbind nulls that field, so the fragment must not use webView
 * once unbind has run.
 */
package com.obvatec.yitub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

/**
 * Binds web_view to OrganRecommendFragment.webView. The id must exist in the layout and be a
 * WebView, or binding throws.
 */
public class OrganRecommendFragment_ViewBinding implements Unbinder {
  private OrganRecommendFragment target;

  @UiThread
  public OrganRecommendFragment_ViewBinding(OrganRecommendFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already cleared, a second unbind throws instead of running twice.
    this.target = null;

    target.webView = null;
  }
}
