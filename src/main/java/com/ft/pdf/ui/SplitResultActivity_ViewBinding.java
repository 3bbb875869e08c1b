/*
 * Binds SplitResultActivity's annotated view fields and its click handler by looking up each
 * resource ID under a source view, and clears them again in unbind. Each of the six clickable
 * views is kept twice, in the activity field and in a private field here, so unbind can still
 * detach its listener after the activity fields are nulled. All six listeners forward to the
 * activity's single onClick, which switches on the view ID.
 */
package com.ft.pdf.ui;

import android.view.View;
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

public class SplitResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second unbind call
   * throws.
   */
  private SplitResultActivity target;

  /**
   * Private references to the clickable views, kept only so unbind can remove their listeners.
   */
  private View viewIvPdf2text;

  private View viewTextExtraction;

  private View viewIvPdf2word;

  private View viewTvPdf2word;

  private View viewIvPdf2pic;

  private View viewTvPdf2pic;

  /**
   * Uses the window's decor view as root, so every ID is searched across the activity's whole
   * layout.
   */
  @UiThread
  public SplitResultActivity_ViewBinding(SplitResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplitResultActivity_ViewBinding(final SplitResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the ID is missing or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.tvX5Status = Utils.findRequiredViewAsType(source, R.id.document_tv_x5_status, "field 'tvX5Status'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pdf2text, "field 'ivPdf2text' and method 'onClick'");
    target.ivPdf2text = Utils.castView(view, R.id.iv_pdf2text, "field 'ivPdf2text'", ImageView.class);
    viewIvPdf2text = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textExtraction, "field 'textExtraction' and method 'onClick'");
    target.textExtraction = Utils.castView(view, R.id.textExtraction, "field 'textExtraction'", TextView.class);
    viewTextExtraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2word, "field 'ivPdf2word' and method 'onClick'");
    target.ivPdf2word = Utils.castView(view, R.id.iv_pdf2word, "field 'ivPdf2word'", ImageView.class);
    viewIvPdf2word = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pdf2word, "field 'tvPdf2word' and method 'onClick'");
    target.tvPdf2word = Utils.castView(view, R.id.tv_pdf2word, "field 'tvPdf2word'", TextView.class);
    viewTvPdf2word = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdf2pic, "field 'ivPdf2pic' and method 'onClick'");
    target.ivPdf2pic = Utils.castView(view, R.id.iv_pdf2pic, "field 'ivPdf2pic'", ImageView.class);
    viewIvPdf2pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pdf2pic, "field 'tvPdf2pic' and method 'onClick'");
    target.tvPdf2pic = Utils.castView(view, R.id.tv_pdf2pic, "field 'tvPdf2pic'", TextView.class);
    viewTvPdf2pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottomBar is bound as a field only; it gets no click listener.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", ConstraintLayout.class);
  }

  /**
   * The activity fields are cleared first, then each listener is removed so the views no longer
   * hold the anonymous classes that reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SplitResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvX5Status = null;
    target.layoutContainer = null;
    target.ivPdf2text = null;
    target.textExtraction = null;
    target.ivPdf2word = null;
    target.tvPdf2word = null;
    target.ivPdf2pic = null;
    target.tvPdf2pic = null;
    target.bottomBar = null;

    viewIvPdf2text.setOnClickListener(null);
    viewIvPdf2text = null;
    viewTextExtraction.setOnClickListener(null);
    viewTextExtraction = null;
    viewIvPdf2word.setOnClickListener(null);
    viewIvPdf2word = null;
    viewTvPdf2word.setOnClickListener(null);
    viewTvPdf2word = null;
    viewIvPdf2pic.setOnClickListener(null);
    viewIvPdf2pic = null;
    viewTvPdf2pic.setOnClickListener(null);
    viewTvPdf2pic = null;
  }
}
