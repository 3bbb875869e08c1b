/*
 * Connects Pic2TextDetailActivity's annotated fields and its onClick method to views found under a
 * source view. The constructor finds each view by ID, casts it to the field's type and assigns it
 * to the target's public fields. For the six clickable views it also keeps its own reference and
 * installs a DebouncingOnClickListener that forwards the click to target.onClick. unbind reverses
 * all of this by clearing the target's fields, detaching the listeners and dropping its own
 * references. It must be constructed after the layout is inflated, and unbind may run only once.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.pdf.R;
import com.ft.pdf.widget.ZoomImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pic2TextDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private Pic2TextDetailActivity target;

  /**
   * This field and the five below are kept only so unbind can remove their click listeners.
   */
  private View titlebarView;

  private View resizeView;

  private View recView;

  private View translateView;

  private View copyView;

  private View wordView;

  @UiThread
  public Pic2TextDetailActivity_ViewBinding(Pic2TextDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so IDs are found anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pic2TextDetailActivity_ViewBinding(final Pic2TextDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.pic2text_detail_titlebar, "field 'titlebar' and method 'onClick'");
    target.titlebar = Utils.castView(view, R.id.pic2text_detail_titlebar, "field 'titlebar'", LinearLayout.class);
    titlebarView = view;
    // Repeated taps are debounced before being forwarded, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.rbImg = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rb_img, "field 'rbImg'", RadioButton.class);
    target.rbText = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rb_text, "field 'rbText'", RadioButton.class);
    target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_rg_switch, "field 'rgSwitch'", RadioGroup.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_iv_img, "field 'ivImg'", ZoomImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pic2text_detail_layout_resize, "field 'layoutResize' and method 'onClick'");
    target.layoutResize = Utils.castView(view, R.id.pic2text_detail_layout_resize, "field 'layoutResize'", LinearLayout.class);
    resizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_detail_layout_rec, "field 'layoutRec' and method 'onClick'");
    target.layoutRec = Utils.castView(view, R.id.pic2text_detail_layout_rec, "field 'layoutRec'", LinearLayout.class);
    recView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; the activity only toggles its visibility in switchMode, like
    // layoutTextOperations.
    target.layoutImgOperations = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_layout_img_operations, "field 'layoutImgOperations'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pic2text_detail_layout_translate, "field 'layoutTranslate' and method 'onClick'");
    target.layoutTranslate = Utils.castView(view, R.id.pic2text_detail_layout_translate, "field 'layoutTranslate'", LinearLayout.class);
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_detail_layout_copy, "field 'layoutCopy' and method 'onClick'");
    target.layoutCopy = Utils.castView(view, R.id.pic2text_detail_layout_copy, "field 'layoutCopy'", LinearLayout.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_detail_layout_word, "field 'layoutWord' and method 'onClick'");
    // Cast to RelativeLayout to match the field's declared type; castView throws if the view in
    // the layout is of a different class.
    target.layoutWord = Utils.castView(view, R.id.pic2text_detail_layout_word, "field 'layoutWord'", RelativeLayout.class);
    wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTextOperations = Utils.findRequiredViewAsType(source, R.id.pic2text_detail_layout_text_operations, "field 'layoutTextOperations'", LinearLayout.class);
  }

  /**
   * Clears everything the constructor set, so the views and the activity stop referencing each
   * other.
   */
  @Override
  @CallSuper
  public void unbind() {
    Pic2TextDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvTitle = null;
    target.rbImg = null;
    target.rbText = null;
    target.rgSwitch = null;
    target.ivImg = null;
    target.et = null;
    target.layoutResize = null;
    target.layoutRec = null;
    target.layoutImgOperations = null;
    target.layoutTranslate = null;
    target.layoutCopy = null;
    target.layoutWord = null;
    target.layoutTextOperations = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity.
    titlebarView.setOnClickListener(null);
    titlebarView = null;
    resizeView.setOnClickListener(null);
    resizeView = null;
    recView.setOnClickListener(null);
    recView = null;
    translateView.setOnClickListener(null);
    translateView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    wordView.setOnClickListener(null);
    wordView = null;
  }
}
