/*
 * ButterKnife binding for FileOperateDialog. It looks up the rename, share and delete rows, stores
 * them in the dialog's public fields and routes each row's clicks to the dialog's onClick. It
 * keeps its own references to the three views so that unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.ft.pdf.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;

public class FileOperateDialog_ViewBinding implements Unbinder {
    private FileOperateDialog target;

    private View renameView;
    private View shareView;
    private View deleteView;

    @UiThread
    public FileOperateDialog_ViewBinding(FileOperateDialog target) {
        // Searches the window's decor view, so the dialog's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileOperateDialog_ViewBinding(final FileOperateDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.dialog_file_layout_rename, "field 'layoutRename' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before it is stored.
        target.layoutRename = Utils.castView(view, R.id.dialog_file_layout_rename, "field 'layoutRename'", LinearLayout.class);
        renameView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_file_layout_share, "field 'layoutShare' and method 'onClick'");
        target.layoutShare = Utils.castView(view, R.id.dialog_file_layout_share, "field 'layoutShare'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_file_layout_delete, "field 'layoutDelete' and method 'onClick'");
        target.layoutDelete = Utils.castView(view, R.id.dialog_file_layout_delete, "field 'layoutDelete'", LinearLayout.class);
        deleteView = view;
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
        FileOperateDialog target = this.target;
        // target is cleared first, so a second unbind finds null and throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRename = null;
        target.layoutShare = null;
        target.layoutDelete = null;

        // Removing the listeners drops the anonymous classes that reference the dialog, and then
        // the view references are released.
        renameView.setOnClickListener(null);
        renameView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
