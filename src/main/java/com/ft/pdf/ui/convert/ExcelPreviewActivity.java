/*
 * Previews a freshly converted spreadsheet before it becomes a saved task. start passes the
 * spreadsheet and source photo paths, and initView builds an unsaved Task from them and embeds the
 * reader through DocumentReaderActivity.open with the fixed type "xls". Saving inserts the task,
 * posts a text message on EventBus and returns to MainActivity. Exporting passes the same task to
 * OutputChooseDialog, whether or not it was saved.
 */
package com.ft.pdf.ui.convert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.DocumentReaderActivity;
import com.ft.pdf.ui.MainActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import app.banner.TextHolder;
import app.core.files.util.PathUtils;
import app.ui.DataItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows the .xls made from a photo in the TBS reader; save keeps it as a task (type 2), export
 * opens the output dialog.
 */
@SuppressLint("NonConstantResourceId")
public class ExcelPreviewActivity extends XActivity implements TbsReaderView.ReaderCallback {

    private static final String PARAM_EXCEL_PATH = "params_excel_path";
    private static final String PARAM_IMAGE_PATH = "params_image_path";

    @BindView(R.id.excel_preview_titlebar)
    public TitleBar titleBar;
    @BindView(R.id.excel_preview_layout_container)
    public ConstraintLayout layoutContainer;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_export)
    public TextView tvExport;
    @BindView(R.id.excel_preview_tv_x5_status)
    public TextView tvX5Status;

    private TbsReaderView tbsReaderView;
    /**
     * Created in initView and shared by both buttons; its id is set only once addFile has inserted
     * it.
     */
    private Task task;

    public static void start(Context context, String excelPath, String imagePath) {
        Intent intent = new Intent(context, ExcelPreviewActivity.class);
        intent.putExtra(PARAM_EXCEL_PATH, excelPath);
        intent.putExtra(PARAM_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_preview;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.bindActivity(this);
        titleBar.setTitle("表格识别");
        // One timestamp feeds both the create date and the generated name, so the two always
        // agree.
        long time = System.currentTimeMillis();
        task = new Task();
        task.setCreateDate(time);
        task.setImagePath(getIntent().getStringExtra(PARAM_IMAGE_PATH));
        task.setExcelPath(getIntent().getStringExtra(PARAM_EXCEL_PATH));
        // Status and type are both 2, and type 2 is also passed to the name generator.
        task.setTaskStatus(2);
        task.setTaskType(2);
        task.setTaskName(PathUtils.generateTaskName(time, 2));

        tbsReaderView = new TbsReaderView(this, this);
        // When the reader rejects the type, only the status text is shown; saving and exporting
        // still work.
        if (!DocumentReaderActivity.open(tbsReaderView, layoutContainer, task.getExcelPath(), "xls")) {
            tvX5Status.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_export})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Inserts the row and stores the new id on the task.
                TaskUtils.addFile(task);
                // The message travels as a TextHolder on the default EventBus and reaches any
                // subscriber of that type.
                EventBus.getDefault().post(new TextHolder("保存成功"));
                MainActivity.start(this);
                break;
            case R.id.tv_export:
                new OutputChooseDialog(this, task).show();
                break;
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Null only if onStop runs before initView has created the reader.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }
}
