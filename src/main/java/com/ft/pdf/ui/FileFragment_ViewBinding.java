/*
 * Connects FileFragment's six view fields to views under a given root. The constructor finds each
 * required view by id, casts it to the field's type and keeps the fragment so that unbind can
 * later null all six fields. unbind may run only once: a second call finds no target and throws
 * IllegalStateException.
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

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;

    @UiThread
    public FileFragment_ViewBinding(FileFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing from the root or the view has
        // another type; the quoted field name is used in that error.
        target.recycler = Utils.findRequiredViewAsType(view, R.id.file_recycler, "field 'recycler'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(view, R.id.file_layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(view, R.id.file_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.file_tv_empty_tips, "field 'tvEmpty'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.file_et_search, "field 'etSearch'", EditText.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.file_title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileFragment target = this.target;
        // Because target is cleared just below, any later call stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycler = null;
        target.layoutEmpty = null;
        target.swipeRefresh = null;
        target.tvEmpty = null;
        target.etSearch = null;
        target.titleBar = null;
    }
}
