/*
 * Connects PDFConvertSucActivity's annotated fields to views in its layout and routes taps on the
 * read and export buttons to its onClick. unbind undoes all of this and may be called only once.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PDFConvertSucActivity_ViewBinding implements Unbinder {
  private PDFConvertSucActivity target;

  private View viewTvRead;

  private View viewTvExport;

  @UiThread
  public PDFConvertSucActivity_ViewBinding(PDFConvertSucActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFConvertSucActivity_ViewBinding(final PDFConvertSucActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.ivIconFile = Utils.findRequiredViewAsType(source, R.id.iv_icon_file, "field 'ivIconFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.input_pwd_des, "field 'tvFileName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    viewTvRead = view;
    // The debouncing listener drops taps that follow one another too quickly, then hands the view
    // to onClick, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onClick'");
    target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    viewTvExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFConvertSucActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivIconFile = null;
    target.tvFileName = null;
    target.tvDes = null;
    target.tvRead = null;
    target.tvExport = null;
    target.nativeAdLayout = null;

    // Listeners are removed through the kept view references, so the views stop holding the
    // activity once its fields are cleared.
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewTvExport.setOnClickListener(null);
    viewTvExport = null;
  }
}
