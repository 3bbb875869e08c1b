/*
 * Binds UserProtocolActivity's back image and routes its taps to onClick(). unbind clears the
 * field and listener, and throws if the bindings were already cleared.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity activity;

  private View backView;

  @UiThread
  public UserProtocolActivity_ViewBinding(UserProtocolActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserProtocolActivity_ViewBinding(final UserProtocolActivity activity, View source) {
    this.activity = activity;

    View view;
    // The same view fills backBtn and receives the listener. castView fails, naming the field, if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'onClick'");
    activity.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.backBtn = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
