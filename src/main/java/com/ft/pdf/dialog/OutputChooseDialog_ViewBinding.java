/*
 * The constructor looks up the three views, stores them in the dialog's fields and wires a
 * debounced close click. unbind clears those fields and the click listener, and may be called only
 * once.
 */
package com.ft.pdf.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;

/**
 * Binds OutputChooseDialog's list, title and close button; the close button goes to onClick.
 */
public class OutputChooseDialog_ViewBinding implements Unbinder {
    private OutputChooseDialog target;

    private View closeView;

    @UiThread
    public OutputChooseDialog_ViewBinding(OutputChooseDialog target) {
        // Uses the window's decor view as the root, so the dialog's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutputChooseDialog_ViewBinding(final OutputChooseDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing or the view has
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.output_choose_recycler_choose, "field 'recyclerView'", RecyclerView.class);
        target.outputTvTitle = Utils.findRequiredViewAsType(source, R.id.output_choose_tv_title, "field 'outputTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.output_choose_iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.output_choose_iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // ButterKnife's debouncing drops further clicks on debounced views until the next frame,
        // so a double tap closes the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OutputChooseDialog target = this.target;
        // A second unbind throws. The dialog's fields are null afterwards, so code that uses them
        // then fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.outputTvTitle = null;
        target.ivClose = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
