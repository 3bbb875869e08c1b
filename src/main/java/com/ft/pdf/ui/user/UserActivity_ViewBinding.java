/*
 * Connects UserActivity's ten annotated fields to views in its layout and routes taps on eight
 * views to the activity's onClick through debouncing listeners. The info row, the feedback row and
 * the VIP entry get only a click listener, with no field. The one-argument constructor searches
 * from the window's decor view, so the content view must be set first. unbind nulls the fields and
 * detaches all eight listeners, and it works only once.
 */
package com.ft.pdf.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which the guard in unbind checks.
   */
  private UserActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the three views that
   * have no field in the activity.
   */
  private View avatarView;

  private View nameView;

  private View kefuView;

  private View settingView;

  private View unLoginView;

  private View infoView;

  private View feedbackView;

  private View vipEntryView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view as root lets every view in the activity's content be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once with the given description in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.user_title_bar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // missing view can be traced.
    view = Utils.findRequiredView(source, R.id.me_iv_avatar, "field 'meIvAvatar' and method 'onClick'");
    target.meIvAvatar = Utils.castView(view, R.id.me_iv_avatar, "field 'meIvAvatar'", ImageView.class);
    avatarView = view;
    // Debouncing ignores further taps until the current one is handled, so a quick double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tv_name, "field 'meTvName' and method 'onClick'");
    target.meTvName = Utils.castView(view, R.id.me_tv_name, "field 'meTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVipLabel = Utils.findRequiredViewAsType(source, R.id.me_iv_vip_status, "field 'ivVipLabel'", ImageView.class);
    target.meTvTime = Utils.findRequiredViewAsType(source, R.id.me_tv_time, "field 'meTvTime'", TextView.class);
    target.meTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.me_tv_time_label, "field 'meTvTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_layout_kefu, "field 'meLayoutKefu' and method 'onClick'");
    target.meLayoutKefu = Utils.castView(view, R.id.me_layout_kefu, "field 'meLayoutKefu'", RelativeLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_layout_setting, "field 'meLayoutSetting' and method 'onClick'");
    target.meLayoutSetting = Utils.castView(view, R.id.me_layout_setting, "field 'meLayoutSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unLogin, "field 'tvUnLogin' and method 'onClick'");
    target.tvUnLogin = Utils.castView(view, R.id.tv_unLogin, "field 'tvUnLogin'", TextView.class);
    unLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.me_banner, "field 'banner'", Banner.class);
    // Only the click is bound for the info row; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.me_layout_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_layout_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tv_vip_entry_status, "method 'onClick'");
    vipEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws instead of clearing fields on an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references its views.
    target.titleBar = null;
    target.meIvAvatar = null;
    target.meTvName = null;
    target.ivVipLabel = null;
    target.meTvTime = null;
    target.meTvTimeLabel = null;
    target.meLayoutKefu = null;
    target.meLayoutSetting = null;
    target.tvUnLogin = null;
    target.banner = null;

    // Each listener is removed before its reference is dropped, so the views cannot call onClick
    // on the released activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    unLoginView.setOnClickListener(null);
    unLoginView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    vipEntryView.setOnClickListener(null);
    vipEntryView = null;
  }
}
