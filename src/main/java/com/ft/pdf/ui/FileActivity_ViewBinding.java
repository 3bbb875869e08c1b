/*
 * Finds FileActivity's six views by id and stores them in its public fields, and nulls them again
 * on unbind. Each lookup throws if the id is missing or the view type differs. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.Utils;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(FileActivity target, View source) {
    // Kept so unbind() can clear this activity's fields and detect a second call.
    this.target = target;

    // The title bar is found under file_title_bar here, unlike the back id used for the title bars
    // of the other two screens.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.file_title_bar, "field 'titleBar'", TitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.file_recycler, "field 'recycler'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.file_layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.file_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.file_tv_empty_tips, "field 'tvEmpty'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.file_et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycler = null;
    target.layoutEmpty = null;
    target.swipeRefresh = null;
    target.tvEmpty = null;
    target.etSearch = null;
  }
}
