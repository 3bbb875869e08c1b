/*
 * Binds TextStripActivity's title bar, PDFView and start view, and forwards taps on the start view
 * to its onClick(). unbind nulls the three fields and removes that listener, and it fails if
 * called a second time.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.github.barteksc.pdfviewer.PDFView;

public class TextStripActivity_ViewBinding implements Unbinder {
  private TextStripActivity activity;

  private View startView;

  @UiThread
  public TextStripActivity_ViewBinding(TextStripActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TextStripActivity_ViewBinding(final TextStripActivity activity, View view) {
    this.activity = activity;

    activity.titleBar = Utils.findRequiredViewAsType(view, R.id.back, "field 'titleBar'", TitleBar.class);
    activity.pdfview = Utils.findRequiredViewAsType(view, R.id.pdfview, "field 'pdfview'", PDFView.class);
    View startButton;
    // The start view is looked up once. It is cast to TextView for the tvStart field and kept in
    // startView so unbind can detach its listener.
    startButton = Utils.findRequiredView(view, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    activity.tvStart = Utils.castView(startButton, R.id.tv_start, "field 'tvStart'", TextView.class);
    startView = startButton;
    // Debounced, so a rapid double tap calls onClick once.
    startButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextStripActivity target = activity;
    // The activity field doubles as the unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titleBar = null;
    target.pdfview = null;
    target.tvStart = null;

    startView.setOnClickListener(null);
    startView = null;
  }
}
