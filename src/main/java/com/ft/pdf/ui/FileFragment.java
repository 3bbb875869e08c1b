/*
 * Shows the saved conversion tasks as a searchable, pull-to-refresh list and handles delete,
 * rename and share for one task. Every reload goes through refreshFiles, which reads all tasks
 * from TaskUtils, switches the empty-state layout and hands the list to the adapter. It runs on
 * first view setup, on swipe, on each RefreshFileEvent and on every resume after the first. Search
 * text goes to the adapter's filter on each change. Row option clicks open FileOperateDialog with
 * this fragment as listener, so the choice comes back to onDelete, onRename or onShare, and delete
 * and rename then post a FileChangedEvent.
 */
package com.ft.pdf.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.ui.BaseFragment;
import app.core.base.util.ToastUtils;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.adapter.TaskAdapter;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.DeleteDialog;
import com.ft.pdf.dialog.FileOperateDialog;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.dialog.RenameDialog;
import com.ft.pdf.event.FileChangedEvent;
import com.ft.pdf.event.RefreshFileEvent;
import com.ft.pdf.file.TaskUtils;
import app.pdf.util.FileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class FileFragment extends BaseFragment implements FileOperateDialog.FileOperateListener {
    @BindView(R.id.file_et_search)
    public EditText etSearch;
    private TaskAdapter adapter;
    /**
     * Latest list read by refreshFiles; the code treats null the same as an empty list.
     */
    private List<Task> tasks;
    /**
     * Last text from the search box, replaced on every edit.
     */
    private String keyword;
    @BindView(R.id.file_layout_empty)
    public ConstraintLayout layoutEmpty;
    @BindView(R.id.file_recycler)
    public RecyclerView recycler;
    @BindView(R.id.file_swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.file_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.file_tv_empty_tips)
    public TextView tvEmpty;
    /**
     * True until the first onResume; after that every resume reloads the list.
     */
    private boolean firstResume = true;
    private long lastRefreshTime = 0L;

    /**
     * Reloads from storage and redraws: a null or empty result shows the empty layout, any other
     * result hides it. The spinner is stopped at the end, so both the swipe gesture and onResume,
     * which turns it on, see it cleared.
     */
    private void refreshFiles() {
        lastRefreshTime = System.currentTimeMillis();
        List<Task> allFiles = TaskUtils.getAllFiles();
        this.tasks = allFiles;
        if (allFiles != null && allFiles.size() != 0) {
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
        for (int i = 0; this.tasks != null && i < this.tasks.size(); i++) {
            Task task = this.tasks.get(i);
        }
        // The adapter is dereferenced here, so refreshFiles must not run before initViews has
        // assigned it.
        adapter.setList(this.tasks);
        swipeRefresh.setRefreshing(false);
    }

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    /**
     * The fragment is the dialog's listener, so whichever option is chosen comes back to onDelete,
     * onRename or onShare with this same task.
     */
    private void showOperateDialog(Task task) {
        FileOperateDialog dialog = new FileOperateDialog(getContext(), task);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void initViews(View view) {
        titleBar.setTitle("\u6700\u8fd1\u6587\u6863");
        titleBar.hideBack();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefresh.setOnRefreshListener(() -> refreshFiles());
        String tips = getContext().getResources().getString(R.string.file_empty_tips);
        int length = tips.length();
        ClickableSpan highlightSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.setColor(Color.parseColor("#2878FF"));
            }

            @Override
            public void onClick(@NonNull View view) {}
        };
        // One clickable span covers the whole tip string, from 0 to its length, drawn in a fixed
        // color with no underline; SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end join the
        // span.
        SpannableString spannable = new SpannableString(tips);
        spannable.setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvEmpty.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass touches on to the ClickableSpan.
        tvEmpty.setMovementMethod(LinkMovementMethod.getInstance());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering is left to the adapter on every edit, including when the box is
                // cleared to an empty string.
                keyword = editable.toString();
                adapter.filterTasks(keyword);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // Created after the watcher is added but before refreshFiles, which needs it; the watcher
        // only uses it on later edits.
        adapter = new TaskAdapter(requireActivity());
        adapter.setOnOptionClickListener(task -> showOperateDialog(task));
        recycler.setAdapter(adapter);
        refreshFiles();
        // Registered last, so a RefreshFileEvent can only trigger a reload once the views and
        // adapter are ready.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshFileEvent event) {
        refreshFiles();
    }

    @Override
    public void onDelete(Task task) {
        // The deletion steps run only when the dialog's click listener fires.
        new DeleteDialog(requireContext(), task.getTaskName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored record goes first, then the adapter row, then the task's four output
                // files.
                TaskUtils.delete(task);
                adapter.removeTask(task);
                FileUtils.delete(task.getTxtPath());
                FileUtils.delete(task.getPdfPath());
                FileUtils.delete(task.getWordPath());
                FileUtils.delete(task.getImagePath());
                // The empty state is judged from what the adapter still holds rather than by
                // reloading from storage.
                if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    layoutEmpty.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
                // Tells other subscribers that the set of files changed.
                EventBus.getDefault().post(new FileChangedEvent());
            }
        }).show();
    }

    @Override
    public void onRename(Task task) {
        RenameDialog dialog = new RenameDialog(requireContext(), task.getTaskName());
        dialog.setOnRenameListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onConfirm(String name) {
                // The name is changed on the shared Task object, saved through TaskUtils, then
                // redrawn by the adapter.
                task.setTaskName(name);
                TaskUtils.updateFile(task);
                adapter.updateTask(task);
                EventBus.getDefault().post(new FileChangedEvent());
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens in initView, so only later resumes refresh the list
        if (firstResume) {
            firstResume = false;
        } else {
            // Spinner is shown while refreshFiles reloads; refreshFiles turns it off again.
            swipeRefresh.setRefreshing(true);
            refreshFiles();
        }
    }

    @Override
    public void onShare(Task task) {
        // There is nothing to export while the task's result is null or empty, so only a toast is
        // shown.
        if (TextUtils.isEmpty(task.getResult())) {
            ToastUtils.show("\u5c1a\u672a\u6709\u8f6c\u5199\u7ed3\u679c");
        } else {
            new OutputChooseDialog(requireActivity(), task).show();
        }
    }

    @Override
    public void initData() {}

    @Override
    public void initListeners(View view) {}

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }
}
