/*
 * Connects MergePDFActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's public fields, and routes clicks on the merge button to onClick
 * through a debouncing listener. unbind clears those fields and the listener; it works once and
 * throws on any later call.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class MergePDFActivity_ViewBinding implements Unbinder {
  private MergePDFActivity target;

  /**
   * Kept so unbind can detach the click listener from the merge button.
   */
  private View viewTvMerge;

  @UiThread
  public MergePDFActivity_ViewBinding(MergePDFActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergePDFActivity_ViewBinding(final MergePDFActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.rvPDF = Utils.findRequiredViewAsType(source, R.id.pdf_list, "field 'rvPDF'", RecyclerView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_merge, "method 'onClick'");
    viewTvMerge = view;
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
    // starts one merge thread.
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
    MergePDFActivity target = this.target;
    // Nulling target below marks the bindings as cleared; the check makes a second unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tip = null;
    target.rvPDF = null;
    target.nativeAdLayout = null;

    viewTvMerge.setOnClickListener(null);
    viewTvMerge = null;
  }
}
