/*
 * Connects a StripResultActivity to its layout. The constructor looks up four views into the
 * activity's fields. It also attaches a click listener to eight views: an icon and a label each
 * for copy, edit, save and export. Every one of those listeners passes the tapped view to the
 * activity's single onClick(View). The eight click views are also kept in this object's own fields
 * so that unbind can detach their listeners and drop every reference. The bound fields can be used
 * only after construction, and unbind may run only once per instance.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class StripResultActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private StripResultActivity activity;

  /**
   * Kept only so unbind can clear this view's listener. The same holds for the other seven view
   * fields below.
   */
  private View copyIcon;

  private View copyLabel;

  private View editIcon;

  private View editLabel;

  private View saveIcon;

  private View saveLabel;

  private View exportIcon;

  private View exportLabel;

  @UiThread
  public StripResultActivity_ViewBinding(StripResultActivity activity) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StripResultActivity_ViewBinding(final StripResultActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different type. A layout change therefore fails here rather than as a later null. Note
    // that the back id is bound here as a TitleBar.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    activity.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    activity.edText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'edText'", EditText.class);
    activity.edLayout = Utils.findRequiredViewAsType(source, R.id.ed_layout, "field 'edLayout'", ScrollView.class);
    View view;
    // The icon and its text label are two separate views with the same handler, so a tap on either
    // reaches onClick. The view passed in lets onClick tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    copyIcon = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the next pass
    // of the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    editIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    editLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    saveIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_export, "method 'onClick'");
    exportIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "method 'onClick'");
    exportLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StripResultActivity target = activity;
    // Clearing the target first means a repeated unbind fails at once instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titleBar = null;
    target.tvDes = null;
    target.edText = null;
    target.edLayout = null;

    // Removing each listener breaks the link from the view's anonymous listener back to the
    // activity. The field is then nulled.
    copyIcon.setOnClickListener(null);
    copyIcon = null;
    copyLabel.setOnClickListener(null);
    copyLabel = null;
    editIcon.setOnClickListener(null);
    editIcon = null;
    editLabel.setOnClickListener(null);
    editLabel = null;
    saveIcon.setOnClickListener(null);
    saveIcon = null;
    saveLabel.setOnClickListener(null);
    saveLabel = null;
    exportIcon.setOnClickListener(null);
    exportIcon = null;
    exportLabel.setOnClickListener(null);
    exportLabel = null;
  }
}
