/*
 * Connects an ExcelPreviewActivity to its layout by looking up the title bar, the container, the
 * save and export text views and the status text view under a root view, and storing each one in
 * the activity's matching field. The save and export views get debounced click listeners that
 * forward to the activity's onClick. unbind clears those fields and listeners. It can run only
 * once, because a second call finds the target null and throws.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class ExcelPreviewActivity_ViewBinding implements Unbinder {
  private ExcelPreviewActivity target;

  private View tvSaveView;

  private View tvExportView;

  @UiThread
  public ExcelPreviewActivity_ViewBinding(ExcelPreviewActivity target) {
    // With no root view given, the lookups search the window's decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcelPreviewActivity_ViewBinding(final ExcelPreviewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.excel_preview_titlebar, "field 'titleBar'", TitleBar.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.excel_preview_layout_container, "field 'layoutContainer'", ConstraintLayout.class);
    View view;
    // The save view is kept both in the activity's tvSave field and in tvSaveView, so unbind can
    // still detach its listener after it nulls the activity field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onClick'");
    target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    tvExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvX5Status = Utils.findRequiredViewAsType(source, R.id.excel_preview_tv_x5_status, "field 'tvX5Status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutContainer = null;
    target.tvSave = null;
    target.tvExport = null;
    target.tvX5Status = null;

    // Listeners are removed through the kept view references, because the activity fields were
    // nulled just above.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
  }
}
