/*
 * Binds BuyTipsActivity's single titleBar field to layout_title_bar and clears it again on unbind.
 * When only the activity is passed, the lookup searches the window's decor view, and the lookup
 * fails if the id is absent.
 */
package com.ft.pdf.ui.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class BuyTipsActivity_ViewBinding implements Unbinder {
  private BuyTipsActivity targetActivity;

  @UiThread
  public BuyTipsActivity_ViewBinding(BuyTipsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BuyTipsActivity_ViewBinding(BuyTipsActivity target, View source) {
    this.targetActivity = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTipsActivity target = this.targetActivity;
    // Nulling targetActivity on the first call makes any second unbind throw rather than clear the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    target.titleBar = null;
  }
}
