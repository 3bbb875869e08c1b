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
import com.ft.pdf.file.TaskUtils;

import app.ui.DataItem;
import app.core.common.util.ToastUtils;
import app.core.files.dialog.DeleteFileDialog;
import app.core.files.dialog.RenameFileDialog;
import app.core.files.event.FileChangedEvent;
import app.core.files.event.UpdateFileEvent;
import app.pdf.util.FileUtils;

import java.util.List;

import m.c.a.c_2;
import m.c.a.m_2;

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

    private List<Task> tasks;

    private TaskAdapter adapter;

    /**
     * initView() already loads once, so the first onResume skips the reload. Later resumes reload
     * so that changes made elsewhere show up.
     */
    private boolean firstResume = true;


    private String searchKeyword;

    private long lastRefreshTime = 0;


    /**
     * Replaces the adapter's list wholesale and always ends the swipe spinner. It is called from
     * swipe refresh, from later resumes and from UpdateFileEvent.
     */
    private void loadFiles() {
        lastRefreshTime = System.currentTimeMillis();
        tasks = TaskUtils.getAllFiles();
        if (tasks == null || tasks.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
        for (int i = 0;i < tasks.size();i ++) {
            Task task = tasks.get(i);
        }
        adapter.setTasks(tasks);
        swipeRefresh.setRefreshing(false);
    }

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
        titleBar.attachActivity(this);
        titleBar.setTitle("文件库");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads the adapter only when a swipe happens, and by then initView() has
        // created it.
        swipeRefresh.setOnRefreshListener(() -> loadFiles());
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
        // The span covers the whole tip text. EXCLUSIVE_INCLUSIVE means text added at the end
        // would extend it.
        spannableString.setSpan(clickableSpan, 0, emptyTipLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvEmpty.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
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
                // Every edit re-filters, including one that leaves the field empty.
                searchKeyword = s.toString();
                adapter.search(searchKeyword);
            }
        });
        // The adapter must exist before loadFiles() below, because loadFiles() calls setTasks on
        // it.
        adapter = new TaskAdapter(this);
        adapter.setOnTaskClickListener(this::showOperateDialog);
        recycler.setAdapter(adapter);
        loadFiles();
        c_2.f().v(this);
    }


    @Override
    public void onShare(Task task) {
        if (TextUtils.isEmpty(task.getResult())) {
            ToastUtils.show("尚未有转写结果");
        }
    }

    @Override
    public void onRename(Task task) {
        RenameFileDialog dialog = new RenameFileDialog(this, task.getTaskName());
        dialog.setOnRenameListener(new RenameFileDialog.RenameListener() {
            @Override
            public void onConfirm(String newTitle) {
                // Order: storage first, then the adapter row, then the change event for other
                // screens.
                task.setTaskName(newTitle);
                TaskUtils.updateFile(task);
                adapter.updateTask(task);
                c_2.f().q(new FileChangedEvent());
            }
        });
        dialog.show();
    }

    @Override
    public void onDelete(Task task) {
        DeleteFileDialog deleteFileDialog = new DeleteFileDialog(this, task.getTaskName(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is removed before the files. All four paths are deleted whatever the
                // task type.
                TaskUtils.delete(task);
                adapter.removeTask(task);
                FileUtils.deleteFile(task.getTxtPath());
                FileUtils.deleteFile(task.getPdfPath());
                FileUtils.deleteFile(task.getWordPath());
                FileUtils.deleteFile(task.getImagePath());
                // Emptiness is read from the adapter, because the tasks field is not updated by a
                // delete.
                if (adapter.getTasks() == null || adapter.getTasks().size() == 0) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.GONE);
                }
                c_2.f().q(new FileChangedEvent());
            }
        });
        deleteFileDialog.show();
    }

    @Override
    public void showData(List<DataItem> dataList) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // The spinner is turned on by hand because this load is not user-triggered.
            // loadFiles() turns it off.
            swipeRefresh.setRefreshing(true);
            loadFiles();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * loadFiles() touches views, so this handler is declared with the MAIN thread mode.
     */
    @m_2(threadMode = m.c.a.r.MAIN)
    public void updateFile(UpdateFileEvent event) {
        loadFiles();
    }
}
