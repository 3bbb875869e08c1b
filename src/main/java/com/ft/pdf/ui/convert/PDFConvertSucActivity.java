/*
 * Shows the result screen after a PDF operation finishes. It reads either a serialized Task or
 * three path extras from the launching intent, then decides which file is the result
 * (wordFilePath) and which is its source (pdfFilePath). The two start methods write those extras,
 * so their keys must match what initView reads. When the screen is opened from raw paths, initView
 * records a new Task of type 5, so later clicks and sharing have a task to inspect.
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

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.DocumentReaderActivity;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.ui.PDFViewerActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;
import app.pdf.util.ShareUtils;

import java.util.List;

public class PDFConvertSucActivity extends XActivity {
    /**
     * Path of the produced file, which both read and export act on; for task types 7 to 9 it holds
     * a PDF despite the name.
     */
    private String wordFilePath;
    private String pdfFilePath;
    private String fileName;

    @BindView(R.id.back)
    public TitleBar titleBar;

    @BindView(R.id.iv_icon_file)
    public ImageView ivIconFile;

    @BindView(R.id.input_pwd_des)
    public TextView tvFileName;

    @BindView(R.id.tv_des)
    public TextView tvDes;

    @BindView(R.id.tv_read)
    public TextView tvRead;

    @BindView(R.id.tv_export)
    public TextView tvExport;

    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;

    /**
     * Stays null only if initView ends early with empty paths; otherwise it is the passed Task or
     * the one built from the path extras.
     */
    private Task task;



    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_suc;
    }


    @Override
    public void initView() {
        super.initView();
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);

        Intent intent = getIntent();
        // A serialized Task takes priority; the three string extras are read only when it is
        // absent.
        task = (Task) intent.getSerializableExtra("task");
        if(task == null) {

            wordFilePath = intent.getStringExtra("wordFilePath");
            pdfFilePath = intent.getStringExtra("pdfFilePath");
            fileName = intent.getStringExtra("fileName");
        } else {
            // For PDF-producing tasks the new PDF is the result: type 7 gives wordFilePath =
            // getPdfPath() and pdfFilePath = getOriginPDFPath(). Other types take the Word path as
            // the result and the PDF as the source.
            if (isPdfResult()) {
                wordFilePath = task.getPdfPath();
                pdfFilePath = task.getOriginPDFPath();
                fileName = FileUtils.getFileName(task.getPdfPath());
            } else {
                wordFilePath = task.getWordPath();
                fileName = FileUtils.getFileName((task.getWordPath()));
                pdfFilePath = task.getPdfPath();
            }


            // Type 5 is the type given below to tasks built from path extras; every other task
            // type swaps in the large PDF icon.
            if (task.getTaskType() != 5) {
                ivIconFile.setImageResource(R.drawable.icon_pdf_big);
            }
        }

        // If either path is missing, the screen shows an error toast and finishes; finish() does
        // not return, so the ad call at the end still runs.
        if (TextUtils.isEmpty(wordFilePath) || TextUtils.isEmpty(pdfFilePath)) {
            ToastUtils.show("文件打开错误，请重试");
            finish();
        } else {
            tvFileName.setText(fileName);
            // Only the path-extras route reaches here with a null task; it is recorded as type 5
            // with status 2 and saved through TaskUtils.addFile.
            if (task == null) {
                task = new Task();
                task.setCreateDate(System.currentTimeMillis());
                task.setWordPath(wordFilePath);
                task.setPdfPath(pdfFilePath);
                task.setTaskStatus(2);
                task.setTaskType(5);
                task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 5));
                TaskUtils.addFile(task);
            }
        }

        showNativeAd(nativeAdLayout);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; MainActivity is then started, so back leads to the
        // main screen.
        super.onBackPressed();
        MainActivity.start(this);
    }

    @OnClick({R.id.tv_read, R.id.tv_export})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_export:
                EventTracker.onEvent(AppContext.getContext(), "pdf_to_word_click_export");
                shareWordFile();
                break;
            case R.id.tv_read:
                // Type 8 results open in the PDF viewer; every other type, including the type 5
                // tasks built here, goes to the document reader with the file name as title.
                if (task != null && task.getTaskType() == 8) {
                    PDFViewerActivity.start(this, wordFilePath);
                } else {
                    DocumentReaderActivity.start(this, wordFilePath,
                            fileName);
                }

                EventTracker.onEvent(AppContext.getContext(), "pdf_to_word_click_save");
                break;
        }
    }

    /**
     * 分享
     */
    private void shareWordFile() {
        // A task of type 7, 8 or 9 is shared as PDF; with no task or any other type, the file is
        // shared as Word.
        boolean pdf = task != null && isPdfResult();
        ShareUtils.shareFile(this , wordFilePath,  pdf ? ShareUtils.ShareType.SHARE_TYPE_PDF : ShareUtils.ShareType.SHARE_TYPE_WORD);

    }


    /** Split, encrypted and merged results (task types 7, 8 and 9) are PDFs. */
    private boolean isPdfResult() {
        return task.getTaskType() == 7 || task.getTaskType() == 8 || task.getTaskType() == 9;
    }

    public static void start(Context context, String pdfPath, String wordPath,
                             String title) {
        Intent starter = new Intent(context, PDFConvertSucActivity.class);
        starter.putExtra("wordFilePath", wordPath);
        starter.putExtra("pdfFilePath", pdfPath);
        starter.putExtra("fileName", title);
        context.startActivity(starter);
    }

    /**
     * The Task travels as a Serializable extra, and initView takes both paths from its getters.
     */
    public static void start(Context context, Task task) {
        Intent starter = new Intent(context, PDFConvertSucActivity.class);
        starter.putExtra("task", task);
        context.startActivity(starter);
    }

    @Override
    public void onListLoaded(List<DataItem> elements) {

    }
}
