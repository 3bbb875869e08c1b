/*
 * Connects Pic2ExcelDetailActivity's annotated fields to views in its layout and routes taps on
 * four views to its single onClick method, which must tell them apart by view id. The constructor
 * binds twelve fields and keeps the four clickable views, so unbind can remove their listeners
 * after clearing the fields. Calling unbind twice throws.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.pdf.R;
import com.ft.pdf.widget.ZoomImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pic2ExcelDetailActivity_ViewBinding implements Unbinder {
  private Pic2ExcelDetailActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed in unbind even after the
   * target's fields are nulled.
   */
  private View viewTitlebar;

  private View viewLayoutRec;

  private View viewLayoutResize;

  private View viewLayoutOutput;

  @UiThread
  public Pic2ExcelDetailActivity_ViewBinding(Pic2ExcelDetailActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pic2ExcelDetailActivity_ViewBinding(final Pic2ExcelDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_layout_excel, "field 'layoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.pic2excel_detail_titlebar, "field 'titlebar' and method 'onClick'");
    target.titlebar = Utils.castView(view, R.id.pic2excel_detail_titlebar, "field 'titlebar'", LinearLayout.class);
    viewTitlebar = view;
    // Debouncing drops rapid repeat taps before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.rbImg = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_rb_img, "field 'rbImg'", RadioButton.class);
    target.rbExcel = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_rb_excel, "field 'rbExcel'", RadioButton.class);
    target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_rg_switch, "field 'rgSwitch'", RadioGroup.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_iv_img, "field 'ivImg'", ZoomImageView.class);
    // Resize and recognize are each both a field and a click source; a single lookup is cast for
    // the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.pic2excel_detail_layout_resize, "field 'layoutResize' and method 'onClick'");
    target.layoutResize = Utils.castView(view, R.id.pic2excel_detail_layout_resize, "field 'layoutResize'", LinearLayout.class);
    viewLayoutResize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2excel_detail_layout_rec, "field 'layoutRec' and method 'onClick'");
    target.layoutRec = Utils.castView(view, R.id.pic2excel_detail_layout_rec, "field 'layoutRec'", LinearLayout.class);
    viewLayoutRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutImgOperations = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_layout_img_operations, "field 'layoutImgOperations'", LinearLayout.class);
    target.layoutTextOperations = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_layout_text_operations, "field 'layoutTextOperations'", ConstraintLayout.class);
    target.tvX5Status = Utils.findRequiredViewAsType(source, R.id.pic2excel_detail_tv_x5_status, "field 'tvX5Status'", TextView.class);
    // The output layout has no field, only a click listener, so viewLayoutOutput is the only
    // reference unbind can use to remove it.
    view = Utils.findRequiredView(source, R.id.pic2excel_detail_layout_output, "method 'onClick'");
    viewLayoutOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pic2ExcelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the exception above.
    this.target = null;

    target.layoutContainer = null;
    target.titlebar = null;
    target.tvTitle = null;
    target.rbImg = null;
    target.rbExcel = null;
    target.rgSwitch = null;
    target.ivImg = null;
    target.layoutResize = null;
    target.layoutRec = null;
    target.layoutImgOperations = null;
    target.layoutTextOperations = null;
    target.tvX5Status = null;

    viewTitlebar.setOnClickListener(null);
    viewTitlebar = null;
    viewLayoutResize.setOnClickListener(null);
    viewLayoutResize = null;
    viewLayoutRec.setOnClickListener(null);
    viewLayoutRec = null;
    viewLayoutOutput.setOnClickListener(null);
    viewLayoutOutput = null;
  }
}
