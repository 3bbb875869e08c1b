/*
 * Connects MainActivity's pager, bottom menu and tip view to views under a root. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the three fields
 * and throws IllegalStateException if called a second time.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.pdf.R;
import com.ft.pdf.widget.NoScrollViewPager;
import com.ft.pdf.widget.menu.BottomMenu;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.bottomMenu = null;
        target.tvTips = null;
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;
        // Each lookup fails when the id is missing or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.main_view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.bottomMenu = Utils.findRequiredViewAsType(view, R.id.main_bottom_menu, "field 'bottomMenu'", BottomMenu.class);
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.main_tv_tips, "field 'tvTips'", TextView.class);
    }
}
