/*
 * Binds StylishPushActivity's back image and push switch, and routes taps on the back view to the
 * activity's onClick(). unbind releases both and may be called only once.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;

public class StylishPushActivity_ViewBinding implements Unbinder {
  private StylishPushActivity activity;

  private View backView;

  @UiThread
  public StylishPushActivity_ViewBinding(StylishPushActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StylishPushActivity_ViewBinding(final StylishPushActivity activity, View source) {
    this.activity = activity;

    View view;
    // One lookup serves both the backBtn field and the click handler. castView then checks that
    // the view is an ImageView and fails, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'onClick'");
    activity.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
    // The switch gets no click binding here. Its change listener is set in the activity's
    // initView.
    activity.pushSwitch = Utils.findRequiredViewAsType(source, R.id.stylish_push_switch, "field 'pushSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StylishPushActivity target = activity;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.backBtn = null;
    target.pushSwitch = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
