/*
 * Connects SetFragment's bound fields to the views of its inflated layout and routes eleven rows'
 * clicks to SetFragment.onViewClicked. The constructor does every lookup at once, failing if a
 * required id is missing or of the wrong type, and keeps each clickable row in a field of its own.
 * unbind, called from SetFragment.onDestroyView, reverses both steps: it nulls the fragment's view
 * fields, then removes each click listener. It may run only once per binding.
 */
package com.obvatec.yitub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvatec.yitub.R;
import com.obvatec.yitub.weight.cptr.PtrClassicFrameLayout;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private SetFragment target;

  /**
   * Each clickable row is kept here, apart from the fragment's own field, so unbind can still
   * reach it to remove its listener after the fragment's fields have been nulled.
   */
  private View rlLiveView;
  private View rlOnlineclassView;
  private View rlOrganizationView;
  private View rlMessageView;
  private View rlLiveStatsView;
  private View rlOnlineclassStatsView;
  private View rlHelpView;
  private View rlSetView;
  private View rlInfoView;
  private View rlUpvideolistView;
  private View rlInviteView;

  @UiThread
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLiveCount = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
    // For clickable rows the view is looked up once, cast for the fragment's field and reused for
    // the listener, so the field, the stored view and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLiveView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click on any such
    // listener has been handled; every row forwards the clicked view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOnlineclassCount = Utils.findRequiredViewAsType(source, R.id.tv_onlineclass_count, "field 'tvOnlineclassCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_onlineclass, "field 'rlOnlineclass' and method 'onViewClicked'");
    target.rlOnlineclass = Utils.castView(view, R.id.rl_onlineclass, "field 'rlOnlineclass'", RelativeLayout.class);
    rlOnlineclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrganizationCount = Utils.findRequiredViewAsType(source, R.id.tv_organization_count, "field 'tvOrganizationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_organization, "field 'rlOrganization' and method 'onViewClicked'");
    target.rlOrganization = Utils.castView(view, R.id.rl_organization, "field 'rlOrganization'", RelativeLayout.class);
    rlOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stats, help, settings, info, upload-list and invite rows have no counter text, so only
    // the row itself is bound.
    view = Utils.findRequiredView(source, R.id.rl_live_stats, "field 'rlLiveStats' and method 'onViewClicked'");
    target.rlLiveStats = Utils.castView(view, R.id.rl_live_stats, "field 'rlLiveStats'", RelativeLayout.class);
    rlLiveStatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlineclass_stats, "field 'rlOnlineclassStats' and method 'onViewClicked'");
    target.rlOnlineclassStats = Utils.castView(view, R.id.rl_onlineclass_stats, "field 'rlOnlineclassStats'", RelativeLayout.class);
    rlOnlineclassStatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upvideolist, "field 'rlUpvideolist' and method 'onViewClicked'");
    target.rlUpvideolist = Utils.castView(view, R.id.rl_upvideolist, "field 'rlUpvideolist'", RelativeLayout.class);
    rlUpvideolistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pull-to-refresh layout is bound last; SetFragment.initView reads it right after bind
    // returns.
    target.ptrFlameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFlameLayout, "field 'ptrFlameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before anything else, so any later unbind hits
    // the IllegalStateException.
    SetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view tree be collected while the fragment
    // object lives on.
    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvTime = null;
    target.tvLiveCount = null;
    target.rlLive = null;
    target.tvOnlineclassCount = null;
    target.rlOnlineclass = null;
    target.tvOrganizationCount = null;
    target.rlOrganization = null;
    target.tvMessageCount = null;
    target.rlMessage = null;
    target.rlLiveStats = null;
    target.rlOnlineclassStats = null;
    target.rlHelp = null;
    target.rlSet = null;
    target.rlInfo = null;
    target.rlUpvideolist = null;
    target.rlInvite = null;
    target.ptrFlameLayout = null;

    // Removing the listeners breaks the link from each row back to this binding and the fragment;
    // it has to use the rows kept in this class, since the fragment's fields were nulled just
    // above.
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlOnlineclassView.setOnClickListener(null);
    rlOnlineclassView = null;
    rlOrganizationView.setOnClickListener(null);
    rlOrganizationView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlLiveStatsView.setOnClickListener(null);
    rlLiveStatsView = null;
    rlOnlineclassStatsView.setOnClickListener(null);
    rlOnlineclassStatsView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlUpvideolistView.setOnClickListener(null);
    rlUpvideolistView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
  }
}
