/*
 * Binds SplitPDFActivity's view fields to views found by id in a source view, and routes clicks on
 * back and tv_merge to the activity's onClick. unbind reverses this: it clears the fields and
 * detaches both listeners, and the view references it keeps make that possible. Binding must
 * happen after the layout is set, since each lookup requires its view.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplitPDFActivity_ViewBinding implements Unbinder {
    private SplitPDFActivity target;

    private View mergeView;
    private View backView;

    @UiThread
    public SplitPDFActivity_ViewBinding(SplitPDFActivity target) {
        // Defaults the search root to the window's decor view, which holds the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplitPDFActivity_ViewBinding(SplitPDFActivity target, View source) {
        this.target = target;
        View view;
        // The back view is both the titleBar field and a click target, so it is kept in backView
        // for detaching its listener in unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'titleBar' and method 'onClick'");
        target.titleBar = Utils.castView(view, R.id.back, "field 'titleBar'", TitleBar.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not call onClick twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvSplitPdf = Utils.findRequiredViewAsType(source, R.id.rv_split_pdf, "field 'rvSplitPdf'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_merge, "field 'tvMerge' and method 'onClick'");
        target.tvMerge = Utils.castView(view, R.id.tv_merge, "field 'tvMerge'", TextView.class);
        mergeView = view;
        mergeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nativeAdLayout= Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplitPDFActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rvSplitPdf = null;
        target.tvMerge = null;
        target.nativeAdLayout = null;

        backView.setOnClickListener(null);
        backView = null;
        mergeView.setOnClickListener(null);
        mergeView = null;
    }
}
