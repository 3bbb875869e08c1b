/*
 * Binds PDFViewerActivity's eight views by id into its public fields and sends clicks on the start
 * button to onClick through a debouncing listener. unbind nulls every field, detaches that
 * listener, and throws if called a second time.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewerActivity_ViewBinding implements Unbinder {
  private PDFViewerActivity target;

  /**
   * Kept so unbind can remove the click listener from the start button.
   */
  private View viewTvStart;

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewerActivity_ViewBinding(final PDFViewerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
    target.ivIconFile = Utils.findRequiredViewAsType(source, R.id.iv_icon_file, "field 'ivIconFile'", ImageView.class);
    target.inputPwdDes = Utils.findRequiredViewAsType(source, R.id.input_pwd_des, "field 'inputPwdDes'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    target.edLayout = Utils.findRequiredViewAsType(source, R.id.ed_layout, "field 'edLayout'", ConstraintLayout.class);
    target.inputPwdLayout = Utils.findRequiredViewAsType(source, R.id.input_pwd_layout, "field 'inputPwdLayout'", ConstraintLayout.class);
    // One lookup serves both the tvStart field and the click binding; castView then checks that it
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    // Rapid repeated taps are dropped, so one burst of taps starts one load attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewerActivity target = this.target;
    // After the first unbind target is null, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pdfView = null;
    target.ivIconFile = null;
    target.inputPwdDes = null;
    target.edInput = null;
    target.edLayout = null;
    target.inputPwdLayout = null;
    target.tvStart = null;

    // Detaching the listener stops a later tap from calling into the unbound activity.
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
  }
}
