/*
 * Connects UserInfoActivity's annotated view fields and its onClick method to the inflated layout
 * through ButterKnife. The constructor looks up each id under the source view, fails if a required
 * view is missing, and casts it to the field's type. For the four clickable views it also keeps
 * the view and installs a debouncing listener that forwards to target.onClick. unbind undoes all
 * of this once: it nulls the fields, detaches the listeners and drops the kept views, and a second
 * call throws.
 */
package com.ft.pdf.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity targetActivity;

  private View renewView;

  private View logoutView;

  private View cancelAccountView;

  private View toggleView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    // Searches the window's decor view, so every bound id must exist somewhere in the activity's
    // window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    targetActivity = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.user_info_title_bar, "field 'titleBar'", TitleBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.user_info_tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_info_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.user_info_tv_vip_time, "field 'tvVipTime'", TextView.class);
    // Lookup and cast are split because the same view is needed both as a field and as a click
    // source. The description string names both, so a missing view produces a clear error message.
    view = Utils.findRequiredView(source, R.id.user_info_tv_renew, "field 'userInfoTvRenew' and method 'onClick'");
    target.userInfoTvRenew = Utils.castView(view, R.id.user_info_tv_renew, "field 'userInfoTvRenew'", TextView.class);
    // Kept so unbind can remove this listener later; the field alone is nulled and could not be
    // used for that.
    renewView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on renew does not open
    // VipActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.user_info_layout_ad, "field 'layoutAd'", FrameLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.userInfoTvVipLabel = Utils.findRequiredViewAsType(source, R.id.user_info_tv_vip_label, "field 'userInfoTvVipLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layoutLogout' and method 'onClick'");
    target.layoutLogout = Utils.castView(view, R.id.layout_logout, "field 'layoutLogout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cancel_account, "field 'layoutCancelAccount' and method 'onClick'");
    target.layoutCancelAccount = Utils.castView(view, R.id.layout_cancel_account, "field 'layoutCancelAccount'", RelativeLayout.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInfoLayoutInfo = Utils.findRequiredViewAsType(source, R.id.user_info_layout_info, "field 'userInfoLayoutInfo'", LinearLayout.class);
    // layout_toggle has a click binding but no field, so toggleView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.layout_toggle, "method 'onClick'");
    toggleView = view;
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
    UserInfoActivity target = targetActivity;
    // targetActivity is cleared right after this check, which makes unbind single-use; a repeat
    // call throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity = null;

    target.titleBar = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.ivAvatar = null;
    target.tvVipTime = null;
    target.userInfoTvRenew = null;
    target.layoutAd = null;
    target.statusBarView = null;
    target.userInfoTvVipLabel = null;
    target.layoutLogout = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.layoutCancelAccount = null;
    target.userInfoLayoutInfo = null;

    // Each anonymous listener captures target, so detaching them stops the views from holding the
    // activity after unbind.
    renewView.setOnClickListener(null);
    renewView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
