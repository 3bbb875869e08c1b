/*
 * Binds three views of DocumentReaderActivity's layout into its public fields and clears them
 * again on unbind. Either constructor must run after the activity's content view is set, because
 * each lookup by id throws when the view is missing or has another type.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.Utils;

public class DocumentReaderActivity_ViewBinding implements Unbinder {
  private DocumentReaderActivity target;

  @UiThread
  public DocumentReaderActivity_ViewBinding(DocumentReaderActivity target) {
    // The one-argument form searches from the window's decor view, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentReaderActivity_ViewBinding(DocumentReaderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ConstraintLayout.class);
    target.tvX5Status = Utils.findRequiredViewAsType(source, R.id.document_tv_x5_status, "field 'tvX5Status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentReaderActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutContainer = null;
    target.tvX5Status = null;
  }
}
