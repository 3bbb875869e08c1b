/*
 * Shows the result of an image-to-PDF conversion: a preview of the source image, plus actions to
 * save, export, retake the photo, or open the PDF. initView takes either a Task extra or three
 * path extras. In the path case it builds a new Task and records it with TaskUtils.addFile; for a
 * passed Task the save button is hidden. onClick dispatches on the clicked view's id.
 */
package com.ft.pdf.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.DocumentReaderActivity;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.ui.camera.CameraActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgConvertScuActivity extends XActivity {


    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.img_origin)
    public ImageView imgOrigin;
    @BindView(R.id.iv_take_again)
    public ImageView ivTakeAgain;
    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;

    private Task task;

    private String originFilePath;
    private String convertFilePath;
    private String convertFileName;

    @Override
    public void initView() {
        super.initView();
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);

        Intent intent = getIntent();
        // A Task extra takes priority; the three path extras are read only when it is absent.
        task = (Task) intent.getSerializableExtra("TASK");
        if (task == null) {
            originFilePath = intent.getStringExtra("originFilePath");
            convertFilePath = intent.getStringExtra("convertFilePath");
            convertFileName = intent.getStringExtra("convertFileName");
        } else {
            // The first picture of the task serves as the preview image, and the name is taken
            // from the PDF path.
            originFilePath = task.getPicList().get(0);
            convertFilePath = task.getPdfPath();
            convertFileName = FileUtils.getFileName(convertFilePath);
        }

        // Both paths are required; if either is empty, the screen shows an error toast and
        // finishes.
        if (!TextUtils.isEmpty(originFilePath) && !TextUtils.isEmpty(convertFilePath)) {
            if (task == null) {
                ArrayList<String> listPath = new ArrayList<>();
                listPath.add(originFilePath);
                task = new Task();
                // Creation date and task name read the clock separately, so they can differ by a
                // few milliseconds.
                task.setCreateDate(System.currentTimeMillis());
                task.setPdfPath(convertFilePath);
                task.setPicList(listPath);
                task.setTaskStatus(2);
                task.setTaskType(4);
                task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 4));
                TaskUtils.addFile(task);
            } else {
                // A task passed in is already recorded, so the save action, which only confirms
                // the save, is hidden.
                tvSave.setVisibility(View.GONE);
            }
            Glide.with(this).load(originFilePath).into(imgOrigin);
        } else {
            ToastUtils.show("文件打开错误，请重试");
            finish();
        }
        showNativeAd(nativeAdLayout);
    }

    public static void start(Context context, String originFilePath, String convertFilePath, String convertFileName) {
        Intent intent = new Intent(context, ImgConvertScuActivity.class);
        intent.putExtra("originFilePath", originFilePath);
        intent.putExtra("convertFilePath", convertFilePath);
        intent.putExtra("convertFileName", convertFileName);
        context.startActivity(intent);
    }

    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, ImgConvertScuActivity.class);
        intent.putExtra("TASK", task);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_convert_suc;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.start(this);
    }

    @Override
    public void onListLoaded(List<DataItem> obj) {
    }

    @OnClick({R.id.tv_save, R.id.tv_export, R.id.iv_take_again, R.id.img_origin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // 这个只会在单独生成了pdf，没保存到数据库时候显示
                EventTracker.onEvent(AppContext.getContext(), "img_to_pdf_click_save");
                ToastUtils.show("已经保存到文件夹中");
                MainActivity.start(this);
                break;
            case R.id.tv_export:
                EventTracker.onEvent(AppContext.getContext(), "img_to_pdf_click_export");
                showOutputChooser();
                break;
            case R.id.iv_take_again:
                CameraActivity.start(this, 4);
                break;
            case R.id.img_origin:
                // Tapping the preview image opens the converted PDF in the reader, using the path
                // and name resolved in initView.
                DocumentReaderActivity.start(this, convertFilePath, convertFileName);
                break;
        }
    }

    private void showOutputChooser() {
        // The dialog receives the Task set in initView, whether it was passed in or built there.
        new OutputChooseDialog(this, task).show();
    }
}
