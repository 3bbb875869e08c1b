/*
 * Shows the stored Task list from TaskUtils in a RecyclerView, with a text filter, pull-to-refresh
 * and an empty-state panel, and handles the share, rename and delete choices made in
 * FileOperateDialog. initView() wires the views, creates the adapter, loads once and registers on
 * EventBus. The list is reloaded by a swipe, by every resume after the first and by
 * RefreshFileEvent. Rename and delete change the store and the adapter directly and post
 * FileChangedEvent instead of reloading.
 */
package com.ft.pdf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.adapter.TaskAdapter;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.FileOperateDialog;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import com.ft.pdf.dialog.DeleteDialog;
import com.ft.pdf.dialog.RenameDialog;
import com.ft.pdf.event.FileChangedEvent;
import com.ft.pdf.event.RefreshFileEvent;
import app.pdf.util.FileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 文件管理
 */
@SuppressLint("NonConstantResourceId")
public class FileActivity extends BaseMvpActivity implements FileOperateDialog.FileOperateListener {
    @BindView(R.id.file_title_bar)
    public TitleBar titleBar;

    @BindView(R.id.file_recycler)
    public RecyclerView recycler;

    @BindView(R.id.file_layout_empty)
    public ConstraintLayout layoutEmpty;

    @BindView(R.id.file_swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.file_tv_empty_tips)
    public TextView tvEmpty;

    @BindView(R.id.file_et_search)
    public EditText etSearch;

    /**
     * The last list read by loadFiles(); it may be null, which loadFiles() treats as empty.
     */
    private List<Task> tasks;

    private TaskAdapter adapter;

    /**
     * Lets onResume skip its reload on the first resume, when initView() has just loaded the list.
     */
    private boolean firstResume = true;


    /**
     * The last text typed in the search box; the adapter does the actual filtering.
     */
    private String searchKeyword;

    private long lastRefreshTime = 0;


    /**
     * Replaces the adapter's list wholesale and always ends the swipe spinner. It is called from
     * swipe refresh, from later resumes and from RefreshFileEvent.
     */
    private void loadFiles() {
        lastRefreshTime = System.currentTimeMillis();
        tasks = TaskUtils.getAllFiles();
        if (tasks == null || tasks.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
        for (int i = 0;tasks != null && i < tasks.size();i ++) {
            Task task = tasks.get(i);
        }
        // setList gets the new result even when it is empty, and setRefreshing(false) then stops
        // the spinner whether a swipe or onResume started it.
        adapter.setList(tasks);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Opens the per-row menu; this activity is the listener, so the dialog's choices arrive in
     * onShare, onRename and onDelete.
     */
    private void showOperateDialog(Task task) {
        FileOperateDialog dialog = new FileOperateDialog(this, task);
        dialog.setListener(this);
        dialog.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FileActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void initView() {
        titleBar.bindActivity(this);
        titleBar.setTitle("文件库");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(() -> loadFiles());
        // The whole tip string, from 0 to its length, becomes one clickable span drawn in #2878FF
        // without underline; LinkMovementMethod is needed for taps on a span to reach its onClick.
        String emptyTips = getResources().getString(R.string.file_empty_tips);
        int emptyTipLen = emptyTips.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2878FF"));
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };
        SpannableString spannableString = new SpannableString(emptyTips);
        spannableString.setSpan(clickableSpan, 0, emptyTipLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvEmpty.setText(spannableString);
        tvEmpty.setMovementMethod(LinkMovementMethod.getInstance());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including deletions down to an empty string.
                searchKeyword = s.toString();
                adapter.filterTasks(searchKeyword);
            }
        });
        // The adapter must exist before loadFiles() below, because loadFiles() calls setList on
        // it.
        adapter = new TaskAdapter(this);
        adapter.setOnOptionClickListener(this::showOperateDialog);
        recycler.setAdapter(adapter);
        loadFiles();
        // Registered after the first load, so a RefreshFileEvent can only trigger loadFiles() once
        // the adapter exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onShare(Task task) {
        // Sharing needs a non-empty result on the task; otherwise only a toast is shown.
        if (TextUtils.isEmpty(task.getResult())) {
            ToastUtils.show("尚未有转写结果");
        } else {
            new OutputChooseDialog(this, task).show();
        }
    }

    @Override
    public void onRename(Task task) {
        RenameDialog dialog = new RenameDialog(this, task.getTaskName());
        dialog.setOnRenameListener(new RenameDialog.OnRenameListener() {
            @Override
            public void onConfirm(String newTitle) {
                // The task object is changed in place, saved through TaskUtils, and its adapter
                // row is updated, with no full reload.
                task.setTaskName(newTitle);
                TaskUtils.updateFile(task);
                adapter.updateTask(task);
                EventBus.getDefault().post(new FileChangedEvent());
            }
        });
        dialog.show();
    }

    @Override
    public void onDelete(Task task) {
        DeleteDialog deleteFileDialog = new DeleteDialog(this, task.getTaskName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record and its row go first, then each output path the task holds is deleted
                // from disk.
                TaskUtils.delete(task);
                adapter.removeTask(task);
                FileUtils.delete(task.getTxtPath());
                FileUtils.delete(task.getPdfPath());
                FileUtils.delete(task.getWordPath());
                FileUtils.delete(task.getImagePath());
                // The empty panel is recomputed from the adapter's own list, since no reload
                // follows a delete.
                if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new FileChangedEvent());
            }
        });
        deleteFileDialog.show();
    }

    @Override
    public void onListLoaded(List<DataItem> dataList) {

    }

    @Override
    public void onResume() {
        // Example: opening the screen loads the list in initView() and the first resume does
        // nothing; returning from another screen shows the spinner and reloads.
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            swipeRefresh.setRefreshing(true);
            loadFiles();
        }
    }

    public void onError(Throwable e) {

    }

    /**
     * MAIN thread mode delivers the event on the main thread, so loadFiles() can touch views even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshFileEvent event) {
        loadFiles();
    }
}
