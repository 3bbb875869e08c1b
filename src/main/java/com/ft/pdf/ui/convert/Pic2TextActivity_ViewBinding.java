/*
 * Binds Pic2TextActivity's annotated view fields to the views in its layout and routes clicks on
 * the expand icon and on the re-recognise, edit, save and output areas to the activity's onClick.
 * Each required view is looked up by id and cast to its field's type. The lookup fails, naming the
 * field in the message, if a view is absent or of another type. The five clickable views are also
 * held here so unbind can remove their listeners after clearing the activity's fields.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pic2TextActivity_ViewBinding implements Unbinder {
  private Pic2TextActivity target;

  private View ivExpandView;

  private View layoutReRecView;

  private View layoutEditView;

  private View layoutSaveView;

  private View layoutOutputView;

  @UiThread
  public Pic2TextActivity_ViewBinding(Pic2TextActivity target) {
    // Uses the decor view as the lookup root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pic2TextActivity_ViewBinding(final Pic2TextActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.pic2text_title_bar, "field 'titleBar'", TitleBar.class);
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.pic2text_iv_crop, "field 'ivCrop'", ImageView.class);
    // Each clickable view is found first as a plain View and kept for unbind, then cast to its
    // field's type.
    view = Utils.findRequiredView(source, R.id.pic2text_iv_expand, "field 'ivExpand' and method 'onClick'");
    target.ivExpand = Utils.castView(view, R.id.pic2text_iv_expand, "field 'ivExpand'", ImageView.class);
    ivExpandView = view;
    // Each clickable view gets its own debouncing listener. All of them call the same onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etResult = Utils.findRequiredViewAsType(source, R.id.pic2text_et, "field 'etResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pic2text_layout_re_rec, "field 'pic2textLayoutReRec' and method 'onClick'");
    target.pic2textLayoutReRec = Utils.castView(view, R.id.pic2text_layout_re_rec, "field 'pic2textLayoutReRec'", LinearLayout.class);
    layoutReRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_layout_edit, "field 'pic2textLayoutEdit' and method 'onClick'");
    target.pic2textLayoutEdit = Utils.castView(view, R.id.pic2text_layout_edit, "field 'pic2textLayoutEdit'", LinearLayout.class);
    layoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutCrop = Utils.findRequiredViewAsType(source, R.id.pic2text_layout_crop, "field 'layoutCrop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pic2text_layout_save, "field 'pic2textLayoutSave' and method 'onClick'");
    target.pic2textLayoutSave = Utils.castView(view, R.id.pic2text_layout_save, "field 'pic2textLayoutSave'", LinearLayout.class);
    layoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_layout_output, "field 'pic2textLayoutOutput' and method 'onClick'");
    target.pic2textLayoutOutput = Utils.castView(view, R.id.pic2text_layout_output, "field 'pic2textLayoutOutput'", LinearLayout.class);
    layoutOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pic2TextActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCrop = null;
    target.ivExpand = null;
    target.etResult = null;
    target.pic2textLayoutReRec = null;
    target.pic2textLayoutEdit = null;
    target.layoutCrop = null;
    target.pic2textLayoutSave = null;
    target.pic2textLayoutOutput = null;

    // Removes listeners through the held references, because the activity's fields are already
    // null at this point.
    ivExpandView.setOnClickListener(null);
    ivExpandView = null;
    layoutReRecView.setOnClickListener(null);
    layoutReRecView = null;
    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    layoutOutputView.setOnClickListener(null);
    layoutOutputView = null;
  }
}
