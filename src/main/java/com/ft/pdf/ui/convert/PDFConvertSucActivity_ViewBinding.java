package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import d.c.c_2;
import d.c.g;

public class PDFConvertSucActivity_ViewBinding implements Unbinder {
  private PDFConvertSucActivity target;

  private View viewTvRead;

  private View viewTvExport;

  @UiThread
  public PDFConvertSucActivity_ViewBinding(PDFConvertSucActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFConvertSucActivity_ViewBinding(final PDFConvertSucActivity target, View source) {
    this.target = target;

    View view;
    target.back = g.f(source, R.id.back, "field 'back'", TitleBar.class);
    target.ivIconFile = g.f(source, R.id.iv_icon_file, "field 'ivIconFile'", ImageView.class);
    target.tvFileName = g.f(source, R.id.input_pwd_des, "field 'tvFileName'", TextView.class);
    target.tvDes = g.f(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // tv_read and tv_export both call the same onClick, which tells them apart by view id.
    view = g.e(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = g.c(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    viewTvRead = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = g.e(source, R.id.tv_export, "field 'tvExport' and method 'onClick'");
    target.tvExport = g.c(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    viewTvExport = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.nativrAdLayout = g.f(source, R.id.native_layout_ad, "field 'nativrAdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFConvertSucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.back = null;
    target.ivIconFile = null;
    target.tvFileName = null;
    target.tvDes = null;
    target.tvRead = null;
    target.tvExport = null;
    target.nativrAdLayout = null;

    // The listeners hold target, so they are removed from the retained views before those
    // references are dropped.
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewTvExport.setOnClickListener(null);
    viewTvExport = null;
  }
}
