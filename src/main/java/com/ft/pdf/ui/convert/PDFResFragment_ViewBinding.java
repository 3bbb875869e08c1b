/*
 * Connects PDFResFragment's annotated fields to views inside the fragment's root view and clears
 * them again in unbind; no click handlers are bound here.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ft.pdf.R;

import butterknife.internal.Utils;

public class PDFResFragment_ViewBinding implements Unbinder {
  private PDFResFragment target;

  @UiThread
  public PDFResFragment_ViewBinding(PDFResFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all five ids with matching view types,
    // or binding throws.
    target.rvPDF = Utils.findRequiredViewAsType(source, R.id.pdf_list, "field 'rvPDF'", RecyclerView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvGrant = Utils.findRequiredViewAsType(source, R.id.tv_grant, "field 'tvGrant'", TextView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFResFragment target = this.target;
    // A second unbind throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPDF = null;
    target.ivState = null;
    target.tvDes = null;
    target.tvGrant = null;
    target.nativeAdLayout = null;
  }
}
