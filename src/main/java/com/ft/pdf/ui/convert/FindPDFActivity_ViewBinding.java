/*
 * Connects a FindPDFActivity to its layout. It looks up the title bar, container, tab layout,
 * pager and next button under a root view and stores each in the activity's field. The next button
 * gets a debounced listener that forwards clicks to the activity's onClick. unbind clears the
 * fields and the listener. A second call throws, because the target is already null.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.extraslib.widget.ViewPagerSlideForbid;
import com.ft.pdf.R;
import com.google.android.material.tabs.TabLayout;

public class FindPDFActivity_ViewBinding implements Unbinder {
  private FindPDFActivity target;

  private View tvNextView;

  @UiThread
  public FindPDFActivity_ViewBinding(FindPDFActivity target) {
    // Without a root view the lookups search the window's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPDFActivity_ViewBinding(final FindPDFActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.page, "field 'pager'", ViewPagerSlideForbid.class);
    View view;
    // The next view is also kept in tvNextView, so unbind can remove its listener after clearing
    // the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.container = null;
    target.tabLayout = null;
    target.pager = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
