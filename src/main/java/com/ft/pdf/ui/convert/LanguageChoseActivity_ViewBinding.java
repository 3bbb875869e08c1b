/*
 * Binds the language screen's status bar, title, back button, right-side extras area and language
 * list onto the activity's fields, and routes back-button taps to the activity's onClick. Every
 * lookup is required, so a layout missing any of these ids fails during construction. unbind nulls
 * the fields, detaches the listener, and throws if it is called a second time.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;

public class LanguageChoseActivity_ViewBinding implements Unbinder {
    private LanguageChoseActivity target;

    /**
     * Held only so unbind can remove the back button's listener.
     */
    private View backView;

    @UiThread
    public LanguageChoseActivity_ViewBinding(LanguageChoseActivity target) {
        // Using the decor view as the root searches the whole window for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageChoseActivity_ViewBinding(final LanguageChoseActivity target, View source) {
        this.target = target;

        View view;
        // statusBarView is a plain View field, so it needs no typed lookup or cast.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onClick'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        backView = view;
        // Debounced, so taps arriving before an earlier tap has been handled do not call onClick
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleBarLayoutRightExtras = Utils.findRequiredViewAsType(source, R.id.title_bar_layout_right_extras, "field 'titleBarLayoutRightExtras'", LinearLayout.class);
        target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageChoseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.statusBarView = null;
        target.titleBarTvTitle = null;
        target.titleBarIvBack = null;
        target.titleBarLayoutRightExtras = null;
        target.rvLanguage = null;

        // Removing the listener drops the anonymous listener that captures the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
