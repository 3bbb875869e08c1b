/*
 * Connects the views of VipOrTimeTipsActivity's layout to the activity's fields, and sends clicks
 * on three further views to the activity's onClick. The constructor does the lookup and wiring.
 * unbind undoes all of it once: it nulls the fields and detaches the listeners. The listeners use
 * DebouncingOnClickListener, so a burst of repeated clicks is not all forwarded.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.pdf.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipOrTimeTipsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the bindings have
   * already been cleared.
   */
  private VipOrTimeTipsActivity target;

  /**
   * The three click views are kept here, not on the target, only so unbind can take their
   * listeners off again.
   */
  private View tvEnsure;

  private View ivBack;

  private View tvDes;

  @UiThread
  public VipOrTimeTipsActivity_ViewBinding(VipOrTimeTipsActivity target) {
    // Uses the window's decor view as the search root, so an id is found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipOrTimeTipsActivity_ViewBinding(final VipOrTimeTipsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted text names the
    // field in the failure message when the view is missing or of another type.
    target.cbVip = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_cb_vip, "field 'cbVip'", CheckBox.class);
    target.cbTime = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_cb_times, "field 'cbTime'", CheckBox.class);
    target.cbAd = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_cb_ad, "field 'cbAd'", CheckBox.class);
    target.cbFree = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_cb_free, "field 'cbFree'", CheckBox.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_iv_vip, "field 'ivVip'", ImageView.class);
    target.ivTimes = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_iv_times, "field 'ivTimes'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_iv_ad, "field 'ivAd'", ImageView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_iv_free, "field 'ivFree'", ImageView.class);
    target.layoutAdType = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_layout_ad, "field 'layoutAdType'", ConstraintLayout.class);
    target.layoutFreeType = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_layout_free, "field 'layoutFreeType'", ConstraintLayout.class);
    target.layoutAD = Utils.findRequiredViewAsType(source, R.id.vip_or_time_tips_layout_ad_container, "field 'layoutAD'", FrameLayout.class);
    View view;
    // All three click views forward to the same target.onClick, so that method must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.vip_or_time_tips_tv_ensure, "method 'onClick'");
    tvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des, "method 'onClick'");
    tvDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOrTimeTipsActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbVip = null;
    target.cbTime = null;
    target.cbAd = null;
    target.cbFree = null;
    target.ivVip = null;
    target.ivTimes = null;
    target.ivAd = null;
    target.ivFree = null;
    target.layoutAdType = null;
    target.layoutFreeType = null;
    target.layoutAD = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // reach the activity.
    tvEnsure.setOnClickListener(null);
    tvEnsure = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvDes.setOnClickListener(null);
    tvDes = null;
  }
}
