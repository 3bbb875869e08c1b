/*
 * Binds Pic2PDFActivity's annotated view fields to the views in its layout and routes clicks on
 * the retake, rotate and next areas to the activity's onClick. The constructor looks up each view
 * by id and fails if a required one is absent or of the wrong type, and unbind reverses the
 * binding. The three clickable views are also kept in fields of their own, so unbind can detach
 * their listeners after the activity's fields are cleared.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pic2PDFActivity_ViewBinding implements Unbinder {
  private Pic2PDFActivity target;

  private View layoutRetakeView;

  private View layoutOverturnView;

  private View layoutNextView;

  @UiThread
  public Pic2PDFActivity_ViewBinding(Pic2PDFActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pic2PDFActivity_ViewBinding(final Pic2PDFActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not a TitleBar, and the message names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.ivSrc = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'ivSrc'", ImageView.class);
    target.ivRetake = Utils.findRequiredViewAsType(source, R.id.iv_retake, "field 'ivRetake'", ImageView.class);
    target.tvRetake = Utils.findRequiredViewAsType(source, R.id.tv_retake, "field 'tvRetake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_retake, "field 'layoutRetake' and method 'onClick'");
    target.layoutRetake = Utils.castView(view, R.id.layout_retake, "field 'layoutRetake'", RelativeLayout.class);
    layoutRetakeView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap on Retake or Next does
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivOverturn = Utils.findRequiredViewAsType(source, R.id.iv_overturn, "field 'ivOverturn'", ImageView.class);
    target.tvOverturn = Utils.findRequiredViewAsType(source, R.id.tv_overturn, "field 'tvOverturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_overturn, "field 'layoutOverturn' and method 'onClick'");
    target.layoutOverturn = Utils.castView(view, R.id.layout_overturn, "field 'layoutOverturn'", RelativeLayout.class);
    layoutOverturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_next, "field 'layoutNext' and method 'onClick'");
    target.layoutNext = Utils.castView(view, R.id.layout_next, "field 'layoutNext'", RelativeLayout.class);
    layoutNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pic2PDFActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivSrc = null;
    target.ivRetake = null;
    target.tvRetake = null;
    target.layoutRetake = null;
    target.ivOverturn = null;
    target.tvOverturn = null;
    target.layoutOverturn = null;
    target.layoutNext = null;
    target.toolLayout = null;

    // Detaches listeners through the saved view references, since the activity's fields were
    // already set to null above.
    layoutRetakeView.setOnClickListener(null);
    layoutRetakeView = null;
    layoutOverturnView.setOnClickListener(null);
    layoutOverturnView = null;
    layoutNextView.setOnClickListener(null);
    layoutNextView = null;
  }
}
