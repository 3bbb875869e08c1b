/*
 * Binds the text-result screen's seven views by id into PDF2TextResultActivity's public fields;
 * each lookup fails with an exception naming the field when the view is missing or of the wrong
 * type. No click listeners are set here, since the radio listener is attached in initView. unbind
 * nulls every field and may run only once.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDF2TextResultActivity_ViewBinding implements Unbinder {
  private PDF2TextResultActivity target;

  @UiThread
  public PDF2TextResultActivity_ViewBinding(PDF2TextResultActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDF2TextResultActivity_ViewBinding(PDF2TextResultActivity target, View source) {
    // target is kept so unbind can reach the same fields later.
    this.target = target;

    // The string names the field so that a missing or wrongly typed view produces a readable
    // error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pic2textDetailRbImg = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rb_img, "field 'pic2textDetailRbImg'", RadioButton.class);
    target.pic2textDetailRbText = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rb_text, "field 'pic2textDetailRbText'", RadioButton.class);
    target.pic2textDetailRgSwitch = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rg_switch, "field 'pic2textDetailRgSwitch'", RadioGroup.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDF2TextResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity after unbinding.
    target.titleBar = null;
    target.pic2textDetailRbImg = null;
    target.pic2textDetailRbText = null;
    target.pic2textDetailRgSwitch = null;
    target.pdfview = null;
    target.tvContent = null;
    target.textLayout = null;
  }
}
