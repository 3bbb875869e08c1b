/*
 * Binds the five views of a task list row to a TaskAdapter.ViewHolder by id and later releases
 * them. The constructor finds each view inside the row's view and stores it in the holder's public
 * fields, and unbind nulls those fields along with the stored target.
 */
package com.ft.pdf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.pdf.R;

import butterknife.internal.Utils;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskAdapter.ViewHolder target;

    @UiThread
    public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, so a layout
        // change breaks binding here rather than later in onBindViewHolder.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_task_file_tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_task_file_tv_date, "field 'tvDate'", TextView.class);
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.item_task_file_iv_more, "field 'ivOption'", ImageView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.item_task_file_iv, "field 'iv'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_task_file_tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvDate = null;
        target.ivOption = null;
        target.iv = null;
        target.tvType = null;
    }
}
