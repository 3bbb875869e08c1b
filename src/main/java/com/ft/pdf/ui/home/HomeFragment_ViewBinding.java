/*
 * Fills HomeFragment's view fields from its root view and attaches debounced click listeners that
 * forward nine entries to fragment.onClick. Four clickable layouts are also stored in fragment
 * fields, while five are bound only for clicks and exist only as private references here. unbind,
 * allowed once, nulls the nine fragment fields and then detaches all nine listeners through those
 * references.
 */
package com.ft.pdf.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;
import com.ft.pdf.widget.BounceScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private HomeFragment fragmentTarget;

  /**
   * One reference per clickable view, kept so unbind can remove listeners even for views the
   * fragment holds no field for.
   */
  private View pdf2picView;
  private View pic2pdfView;
  private View pdf2wordView;
  private View picTranslateView;
  private View pic2textView;
  private View pic2excelView;
  private View pdfEncryptView;
  private View pdfSplitView;
  private View pdfMergeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    fragmentTarget = fragment;

    View view;
    // Banner.class carries no type arguments, so the generic banner field receives an unchecked
    // assignment.
    fragment.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    // findRequiredView is enough here because viewBottom is declared as a plain View and needs no
    // cast.
    fragment.viewBottom = Utils.findRequiredView(source, R.id.home_layout_view_bottom, "field 'viewBottom'");
    fragment.layoutContent = Utils.findRequiredViewAsType(source, R.id.home_scroll_content, "field 'layoutContent'", ConstraintLayout.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'scrollView'", BounceScrollView.class);
    // Found as a raw View first so the same object gets the listener and is saved for unbind; then
    // cast into the fragment field.
    view = Utils.findRequiredView(source, R.id.home_layout_pdf2pic, "field 'homeLayoutPdf2pic' and method 'onClick'");
    fragment.homeLayoutPdf2pic = Utils.castView(view, R.id.home_layout_pdf2pic, "field 'homeLayoutPdf2pic'", ConstraintLayout.class);
    pdf2picView = view;
    // Debouncing drops further clicks until the main thread posts its reset; fragment.onClick
    // tells the entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pic2pdf, "field 'homeLayoutPic2pdf' and method 'onClick'");
    fragment.homeLayoutPic2pdf = Utils.castView(view, R.id.home_layout_pic2pdf, "field 'homeLayoutPic2pdf'", ConstraintLayout.class);
    pic2pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pdf2word, "field 'homeLayoutPdf2word' and method 'onClick'");
    fragment.homeLayoutPdf2word = Utils.castView(view, R.id.home_layout_pdf2word, "field 'homeLayoutPdf2word'", ConstraintLayout.class);
    pdf2wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pic_translate, "field 'homeLayoutPicTranslate' and method 'onClick'");
    fragment.homeLayoutPicTranslate = Utils.castView(view, R.id.home_layout_pic_translate, "field 'homeLayoutPicTranslate'", ConstraintLayout.class);
    picTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    // No listener, so no private reference is kept for the ad container.
    fragment.layoutAd = Utils.findRequiredViewAsType(source, R.id.home_layout_ad, "field 'layoutAd'", FrameLayout.class);
    // This entry has no fragment field, so the description names only the method and a missing
    // view is reported against onClick.
    view = Utils.findRequiredView(source, R.id.home_layout_pic2text, "method 'onClick'");
    pic2textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pic2excel, "method 'onClick'");
    pic2excelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pdf_encrypt, "method 'onClick'");
    pdfEncryptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pdf_split, "method 'onClick'");
    pdfSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_layout_pdf_merge, "method 'onClick'");
    pdfMergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  /**
   * Must run once while the views still exist; it depends on every private reference set in the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = fragmentTarget;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the resets so any later call fails the guard.
    fragmentTarget = null;

    // Nine fragment fields are nulled here; the five click-only views have no field to clear.
    fragment.banner = null;
    fragment.viewBottom = null;
    fragment.layoutContent = null;
    fragment.scrollView = null;
    fragment.homeLayoutPdf2pic = null;
    fragment.homeLayoutPic2pdf = null;
    fragment.homeLayoutPdf2word = null;
    fragment.homeLayoutPicTranslate = null;
    fragment.layoutAd = null;

    // Listeners capture the fragment, so removing them lets the views stop holding it once the
    // references drop.
    pdf2picView.setOnClickListener(null);
    pdf2picView = null;
    pic2pdfView.setOnClickListener(null);
    pic2pdfView = null;
    pdf2wordView.setOnClickListener(null);
    pdf2wordView = null;
    picTranslateView.setOnClickListener(null);
    picTranslateView = null;
    pic2textView.setOnClickListener(null);
    pic2textView = null;
    pic2excelView.setOnClickListener(null);
    pic2excelView = null;
    pdfEncryptView.setOnClickListener(null);
    pdfEncryptView = null;
    pdfSplitView.setOnClickListener(null);
    pdfSplitView = null;
    pdfMergeView.setOnClickListener(null);
    pdfMergeView = null;
  }
}
