/*
 * Fills a TranslateActivity's view fields from a layout and sends clicks on six of those views to
 * the activity's single onClick method. The constructor looks up each view by id under the given
 * root, checks its type and stores it in the activity. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener. unbind reverses this exactly once: it
 * nulls the activity fields and then uses the private references to detach the listeners.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class TranslateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings are already cleared, and
   * unbind checks this before doing anything.
   */
  private TranslateActivity activityTarget;

  /**
   * These six references exist only so unbind can detach listeners after it has already nulled the
   * activity's own fields.
   */
  private View languageOriginView;
  private View languageResultView;
  private View reRecView;
  private View editView;
  private View saveView;
  private View outputView;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must be set before this
   * runs or the required lookups fail.
   */
  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity activity, View source) {
    activityTarget = activity;

    // Reused for each clickable view so the uncast View can receive the listener and be saved for
    // unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted string names the field in that message.
    activity.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", TitleBar.class);
    activity.titleBarLayoutRightExtras = Utils.findRequiredViewAsType(source, R.id.title_bar_layout_right_extras, "field 'titleBarLayoutRightExtras'", LinearLayout.class);
    activity.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    // Finding and then casting in two steps keeps the raw View for the listener; the description
    // names both field and method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_language_origin, "field 'tvLanguageOrigin' and method 'onClick'");
    activity.tvLanguageOrigin = Utils.castView(view, R.id.tv_language_origin, "field 'tvLanguageOrigin'", TextView.class);
    languageOriginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset,
    // which blocks double taps; all six listeners share activity.onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.ivTranslate = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'ivTranslate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_language_result, "field 'tvLanguageResult' and method 'onClick'");
    activity.tvLanguageResult = Utils.castView(view, R.id.tv_language_result, "field 'tvLanguageResult'", TextView.class);
    languageResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ConstraintLayout.class);
    activity.tvOriginData = Utils.findRequiredViewAsType(source, R.id.tv_origin_data, "field 'tvOriginData'", EditText.class);
    activity.originTextLayout = Utils.findRequiredViewAsType(source, R.id.origin_text_layout, "field 'originTextLayout'", ScrollView.class);
    activity.tvResultData = Utils.findRequiredViewAsType(source, R.id.tv_result_data, "field 'tvResultData'", EditText.class);
    activity.resultTextLayout = Utils.findRequiredViewAsType(source, R.id.result_text_layout, "field 'resultTextLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.pic2text_layout_re_rec, "field 'pic2textLayoutReRec' and method 'onClick'");
    activity.pic2textLayoutReRec = Utils.castView(view, R.id.pic2text_layout_re_rec, "field 'pic2textLayoutReRec'", LinearLayout.class);
    reRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_layout_edit, "field 'pic2textLayoutEdit' and method 'onClick'");
    activity.pic2textLayoutEdit = Utils.castView(view, R.id.pic2text_layout_edit, "field 'pic2textLayoutEdit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_layout_save, "field 'pic2textLayoutSave' and method 'onClick'");
    activity.pic2textLayoutSave = Utils.castView(view, R.id.pic2text_layout_save, "field 'pic2textLayoutSave'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2text_layout_output, "field 'pic2textLayoutOutput' and method 'onClick'");
    activity.pic2textLayoutOutput = Utils.castView(view, R.id.pic2text_layout_output, "field 'pic2textLayoutOutput'", LinearLayout.class);
    outputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // Plain view fields with no listener, so no private reference is kept for them.
    activity.pic2textLayoutBottom = Utils.findRequiredViewAsType(source, R.id.pic2text_layout_bottom, "field 'pic2textLayoutBottom'", LinearLayout.class);
    activity.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  /**
   * Must be called at most once per binding, after the constructor, while the bound views still
   * exist.
   */
  @Override
  @CallSuper
  public void unbind() {
    TranslateActivity activity = activityTarget;
    // A second call reaches this branch because the target was cleared on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other reset so that a later call trips the guard even if a step below
    // throws.
    activityTarget = null;

    // Dropping these references lets the views be collected while the activity object itself stays
    // alive.
    activity.tvDes = null;
    activity.titleBar = null;
    activity.titleBarLayoutRightExtras = null;
    activity.tvTranslate = null;
    activity.tvLanguageOrigin = null;
    activity.ivTranslate = null;
    activity.tvLanguageResult = null;
    activity.layoutType = null;
    activity.tvOriginData = null;
    activity.originTextLayout = null;
    activity.tvResultData = null;
    activity.resultTextLayout = null;
    activity.pic2textLayoutReRec = null;
    activity.pic2textLayoutEdit = null;
    activity.pic2textLayoutSave = null;
    activity.pic2textLayoutOutput = null;
    activity.pic2textLayoutBottom = null;
    activity.container = null;

    // Each anonymous listener captures the activity, so it is removed before the saved view
    // reference is dropped.
    languageOriginView.setOnClickListener(null);
    languageOriginView = null;
    languageResultView.setOnClickListener(null);
    languageResultView = null;
    reRecView.setOnClickListener(null);
    reRecView = null;
    editView.setOnClickListener(null);
    editView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    outputView.setOnClickListener(null);
    outputView = null;
  }
}
