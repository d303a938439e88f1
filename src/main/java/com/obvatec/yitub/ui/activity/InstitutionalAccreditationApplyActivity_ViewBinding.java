/*
 * Attaches the views of the activity's layout to the activity's fields and sends clicks on six of
 * those views to the activity's onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type, then stores it on the activity. It also keeps its own reference to each
 * clickable view. unbind later walks the same set in reverse roles: it nulls every field on the
 * activity and detaches each stored click listener, and it may run once per binding.
 */
package com.obvatec.yitub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;

public class InstitutionalAccreditationApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private InstitutionalAccreditationApplyActivity target;

  /**
   * The six *View fields hold the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View rlBackView;

  private View rlRightView;

  private View ivIdcardfaceView;

  private View ivIdcardbackView;

  private View ivCompanyView;

  private View rlAuthtoView;

  @UiThread
  public InstitutionalAccreditationApplyActivity_ViewBinding(
      InstitutionalAccreditationApplyActivity target) {
    // With no explicit root, lookups search the whole window through its decor view, so every id
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstitutionalAccreditationApplyActivity_ViewBinding(
      final InstitutionalAccreditationApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method so a missing or mistyped
    // view produces a failure message that points at both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding the view
    // to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no click listener are fetched and cast in one step and are not kept in this
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rlIdcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rlIdcard'", RelativeLayout.class);
    target.etOrgan = Utils.findRequiredViewAsType(source, R.id.et_organ, "field 'etOrgan'", EditText.class);
    target.rlOrganname = Utils.findRequiredViewAsType(source, R.id.rl_organname, "field 'rlOrganname'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcardface, "field 'ivIdcardface' and method 'onViewClicked'");
    target.ivIdcardface = Utils.castView(view, R.id.iv_idcardface, "field 'ivIdcardface'", ImageView.class);
    ivIdcardfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIdcardface = Utils.findRequiredViewAsType(source, R.id.rl_idcardface, "field 'rlIdcardface'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_idcardback, "field 'ivIdcardback' and method 'onViewClicked'");
    target.ivIdcardback = Utils.castView(view, R.id.iv_idcardback, "field 'ivIdcardback'", ImageView.class);
    ivIdcardbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIdcardback = Utils.findRequiredViewAsType(source, R.id.rl_idcardback, "field 'rlIdcardback'", RelativeLayout.class);
    // ll_2 is stored only as a field; nothing here attaches behaviour to it.
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onViewClicked'");
    target.ivCompany = Utils.castView(view, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    ivCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_authto, "field 'rlAuthto' and method 'onViewClicked'");
    target.rlAuthto = Utils.castView(view, R.id.rl_authto, "field 'rlAuthto'", RelativeLayout.class);
    rlAuthtoView = view;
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
    // Copying target to a local and nulling the field before any clearing means a second unbind
    // fails at the guard instead of nulling twice.
    InstitutionalAccreditationApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity must not touch these views
    // after unbind.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvRight = null;
    target.rlRight = null;
    target.etName = null;
    target.rlName = null;
    target.etIdcard = null;
    target.rlIdcard = null;
    target.etOrgan = null;
    target.rlOrganname = null;
    target.etCode = null;
    target.rlCode = null;
    target.ivIdcardface = null;
    target.rlIdcardface = null;
    target.ivIdcardback = null;
    target.rlIdcardback = null;
    target.ll2 = null;
    target.ivCompany = null;
    target.rlCompany = null;
    target.rlAuthto = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener, which captured the final target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ivIdcardfaceView.setOnClickListener(null);
    ivIdcardfaceView = null;
    ivIdcardbackView.setOnClickListener(null);
    ivIdcardbackView = null;
    ivCompanyView.setOnClickListener(null);
    ivCompanyView = null;
    rlAuthtoView.setOnClickListener(null);
    rlAuthtoView = null;
  }
}
