/*
 * Shows text extracted from a PDF in an editable field and lets the user save it as a Task, copy
 * it, edit it in place or export it. initView reads the text and source path from the intent
 * before filling the field and building the Task, so the Task exists before any click. Save and
 * export copy the field's current text into the Task first, so edits made after opening are kept.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;

import app.ui.DataItem;
import app.base.util.KeyboardUtils;
import app.core.base.util.ToastUtils;
import app.core.files.util.PathUtils;
import app.pdf.util.ShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StripResultActivity extends XActivity {
    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.ed_text)
    public EditText edText;
    @BindView(R.id.ed_layout)
    public ScrollView edLayout;
    public static final String STRIP_TEXT = "STRIP_TEXT";
    public static final String ORIGINAL_PDF_PATH = "ORIGINAL_PDF_PATH";
    private String extractedText;
    private String originalPdfPath;
    /**
     * Set once when the activity object is created and formatted into the date text in
     * initEditText.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Formats a zero-padded year, month, day, 24-hour hour and minute with Chinese unit characters
     * between them, using the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH点mm分", Locale.getDefault());
    private Task task;

    public static void start(Context context, String extractedText, String originalPdfPath) {
        Intent intent = new Intent(context, StripResultActivity.class);
        intent.putExtra(STRIP_TEXT, extractedText);
        intent.putExtra(ORIGINAL_PDF_PATH, originalPdfPath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("提取成功");
        titleBar.bindActivity(this);
        readIntent();
        initEditText();
    }

    /**
     * Builds a finished Task (status 2, type 10) for the source PDF whose result starts as the
     * text shown; save and export overwrite that result with the edited text.
     */
    private void initEditText() {
        edText.setText(extractedText);
        String dateText = dateFormat.format(new Date(startTime));

        String title = dateText + "提取文字";
        task = new Task();
        task.setCreateDate(System.currentTimeMillis());
        task.setPdfPath(originalPdfPath);
        task.setTaskStatus(2);
        task.setTaskType(10);
        task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 10));
        task.setResult(edText.getText().toString());
    }

    /**
     * Missing extras give null; setText(null) on the field then shows empty text.
     */
    private void readIntent() {
        Intent intent = getIntent();
        extractedText = intent.getStringExtra(STRIP_TEXT);
        originalPdfPath = intent.getStringExtra(ORIGINAL_PDF_PATH);
    }

    /**
     * Save stores the edited text through TaskUtils and opens MainActivity without finishing this
     * screen. Edit enables and focuses the field, puts the cursor at the end and shows the
     * keyboard.
     */
    @OnClick({R.id.iv_save, R.id.tv_save, R.id.iv_copy, R.id.tv_copy, R.id.iv_edit, R.id.tv_edit, R.id.iv_export, R.id.tv_export})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
            case R.id.tv_save:
                task.setResult(edText.getText().toString());
                TaskUtils.addFile(task);
                ToastUtils.show("保存成功");
                MainActivity.start(this);
                break;
            case R.id.iv_copy:
            case R.id.tv_copy:
                ShareUtils.copyText(this, edText.getText().toString());
                break;
            case R.id.iv_edit:
            case R.id.tv_edit:
                edText.setEnabled(true);
                edText.setFocusable(true);
                edText.requestFocus();
                edText.setFocusableInTouchMode(true);
                edText.setSelection(edText.getText().length());
                KeyboardUtils.showKeyboard(this, edText);
                break;
            case R.id.iv_export:
            case R.id.tv_export:
                // The Task's result is refreshed before the export dialog receives it, so the
                // dialog sees the current edits.
                task.setResult(edText.getText().toString());
                new OutputChooseDialog(this, task).show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strip_result;
    }

    @Override
    public void onListLoaded(List<DataItem> result) {

    }
}
