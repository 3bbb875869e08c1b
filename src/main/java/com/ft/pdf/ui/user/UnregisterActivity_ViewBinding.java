/*
 * Connects UnregisterActivity's annotated fields to views in its layout and routes clicks on back,
 * OK and cancel to the activity's onClick. Each click goes through a debouncing listener. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set. unbind clears the fields and detaches the listeners, and it can run only once.
 */
package com.ft.pdf.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.pdf.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnregisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a later unbind call
   * checks that to detect double unbinding.
   */
  private UnregisterActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View backView;

  private View okView;

  private View cancelView;

  @UiThread
  public UnregisterActivity_ViewBinding(UnregisterActivity target) {
    // Using the decor view as the root lets every view in the activity's content be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, ButterKnife throws and puts the description string in the message; the
    // same found view fills the field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.unregister_layout_iv_back, "field 'unregisterLayoutIvBack' and method 'onClick'");
    target.unregisterLayoutIvBack = Utils.castView(view, R.id.unregister_layout_iv_back, "field 'unregisterLayoutIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout-only views are looked up and cast in one call; a missing id or wrong type throws
    // here.
    target.unregisterLayoutTitle = Utils.findRequiredViewAsType(source, R.id.unregister_layout_title, "field 'unregisterLayoutTitle'", RelativeLayout.class);
    target.unregisterIvLogo = Utils.findRequiredViewAsType(source, R.id.unregister_iv_logo, "field 'unregisterIvLogo'", ImageView.class);
    target.unregisterLayoutInfo = Utils.findRequiredViewAsType(source, R.id.unregister_layout_info, "field 'unregisterLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.unregister_tv_ok, "field 'unregisterTvOk' and method 'onClick'");
    target.unregisterTvOk = Utils.castView(view, R.id.unregister_tv_ok, "field 'unregisterTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_tv_cancel, "field 'unregisterTvCancel' and method 'onClick'");
    target.unregisterTvCancel = Utils.castView(view, R.id.unregister_tv_cancel, "field 'unregisterTvCancel'", TextView.class);
    cancelView = view;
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
    UnregisterActivity target = this.target;
    // A second unbind fails fast instead of clearing fields on an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unregisterLayoutIvBack = null;
    target.unregisterLayoutTitle = null;
    target.unregisterIvLogo = null;
    target.unregisterLayoutInfo = null;
    target.unregisterTvOk = null;
    target.unregisterTvCancel = null;

    // Listeners are removed so the views no longer call into the activity after it is released.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
