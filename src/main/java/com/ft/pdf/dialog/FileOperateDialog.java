/*
 * Bottom-anchored dialog offering rename, share and delete for one Task. The constructor inflates
 * the layout and lets ButterKnife bind the three rows, whose clicks all reach onClick. onClick
 * logs a tracking event, hands the stored task to the listener set through setListener, and
 * dismisses afterwards in every case. The listener may be set after construction and may be null,
 * in which case a click only logs and closes.
 */
package com.ft.pdf.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ft.pdf.R;
import com.ft.pdf.bean.Task;

import app.base.AppContext;
import app.core.base.util.EventTracker;

@SuppressLint("NonConstantResourceId")
public class FileOperateDialog extends AppCompatDialog {
    private Task task;
    @BindView(R.id.dialog_file_layout_rename)
    public LinearLayout layoutRename;
    @BindView(R.id.dialog_file_layout_share)
    public LinearLayout layoutShare;
    @BindView(R.id.dialog_file_layout_delete)
    public LinearLayout layoutDelete;
    public FileOperateListener listener;

    public FileOperateDialog(Context context, Task task) {
        super(context, R.style.VBDialogTheme);
        this.task = task;
        initView();
        // getWindow() can return null, hence the check; after it the dialog spans the full width,
        // sizes to its content and sits at the bottom of the screen.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_file_operate);
        // Binding needs the content view in place, so it comes after setContentView; it fills the
        // three layout fields and wires their clicks.
        ButterKnife.bind(this);
    }

    public void setListener(FileOperateListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialog_file_layout_delete, R.id.dialog_file_layout_rename, R.id.dialog_file_layout_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_file_layout_delete:
                // Each branch logs before calling the listener, so the event is recorded even when
                // no listener is set.
                EventTracker.onEvent(AppContext.getContext(), "file_library_to_delete");
                if (listener != null) {
                    listener.onDelete(task);
                }
                break;
            case R.id.dialog_file_layout_rename:
                EventTracker.onEvent(AppContext.getContext(), "file_library_to_rename");
                if (listener != null) {
                    listener.onRename(task);
                }
                break;
            case R.id.dialog_file_layout_share:
                EventTracker.onEvent(AppContext.getContext(), "file_library_to_share");
                if (listener != null) {
                    listener.onShare(task);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface FileOperateListener {
        void onDelete(Task task);

        void onRename(Task task);

        void onShare(Task task);
    }
}
