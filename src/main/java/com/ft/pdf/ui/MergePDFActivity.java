/*
 * Lets the user arrange a list of PDF files passed in the starting intent, add more from a picker
 * screen, and merge them into one file. initView fills chosenFiles from the intent and hands that
 * list to the adapter. onActivityResult appends picked files to the same list and refreshes the
 * adapter. Tapping merge moves the work to a background thread, where mergeAndSave loads each file
 * in list order, appends it to one output document and saves it in the save directory. Back on the
 * main thread it records a Task, opens the success screen and finishes.
 */
package com.ft.pdf.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.PDFChosenBean;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;

import app.ui.DataItem;
import app.core.base.util.DisplayUtils;
import app.core.base.util.ToastUtils;
import app.adapter.PdfChosenAdapter;
import app.callback.DragSwipeCallback;
import app.core.files.util.PathUtils;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MergePDFActivity extends XActivity {

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.tip)
    public TextView tip;

    @BindView(R.id.pdf_list)
    public RecyclerView rvPDF;

    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;

    /**
     * Extra key used both by start and by the picker's result intent; its value is an ArrayList of
     * PDFChosenBean passed as a Serializable.
     */
    public static final String FILE_LIST = "FILE_LIST";
    /**
     * Given to the adapter in initView; mergeAndSave merges the files in this list's order, so the
     * order shown is the order of pages in the output.
     */
    private ArrayList<PDFChosenBean> chosenFiles = new ArrayList<>();
    private PdfChosenAdapter adapter;
    /**
     * Request code for the picker started by onAddContinueClick; onActivityResult does not compare
     * it, so any OK result carrying FILE_LIST is appended.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Adds a button to the right of the title bar whose tap opens the picker through
     * onAddContinueClick; it needs titleBar bound, so it runs from initView.
     */
    private void addContinueButton() {
        TextView tvAddContinue = new TextView(this);
        tvAddContinue.setText("继续添加");
        tvAddContinue.setTextColor(Color.parseColor("#F9F9F9"));
        tvAddContinue.setBackgroundResource(R.drawable.bg_blue_12);
        // Padding of 13 dp left and right and 6 dp top and bottom, converted to pixels for the
        // current screen density.
        tvAddContinue.setPadding(DisplayUtils.dp2px(13), DisplayUtils.dp2px(6), DisplayUtils.dp2px(13), DisplayUtils.dp2px(6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvAddContinue.setClickable(true);
        tvAddContinue.setOnClickListener(this::onAddContinueClick);
        titleBar.addRightView(tvAddContinue, layoutParams);
    }

    /**
     * The list travels as a Serializable extra under FILE_LIST and is read back in initView, which
     * needs it to be present.
     */
    public static void start(Context context, ArrayList<PDFChosenBean> fileList) {
        Intent starter = new Intent(context, MergePDFActivity.class);
        starter.putExtra(FILE_LIST, fileList);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merge_pdf;
    }

    /**
     * 继续添加pdf
     */
    private void onAddContinueClick(View view) {
        Intent addContinue = new Intent(this, FindPDFActivity.class);
        // The picker is opened in mode 9, the same number mergeAndSave uses as the task type, and
        // with add_continue set; its selection comes back under FILE_LIST.
        addContinue.putExtra("function_type", 9);
        addContinue.putExtra("add_continue", true);
        startActivityForResult(addContinue, REQUEST_CODE);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("PDF合并");
        titleBar.bindActivity(this);
        // Turning off change animations stops rows from cross-fading when they are rebound after
        // notifyDataSetChanged.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvPDF.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvPDF.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Files from the intent are added after any already in the list, which is empty on first
        // setup.
        chosenFiles.addAll((ArrayList<PDFChosenBean>) getIntent().getSerializableExtra(FILE_LIST));
        Log.i("MergeInfo", "size-----" + chosenFiles.size());
        adapter = new PdfChosenAdapter(this, chosenFiles, true);
        rvPDF.setAdapter(adapter);
        // The callback gets the adapter itself, so touch gestures on rows act on the adapter's
        // data.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback(adapter, true));
        itemTouchHelper.attachToRecyclerView(rvPDF);
        addContinueButton();
        showNativeAd(nativeAdLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MergeInfo", "onActivityResult----");
        // A cancelled pick or one with no data leaves the list alone; otherwise new files go after
        // the existing ones, e.g. 3 chosen plus 2 picked gives 5 files, the picked ones last.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Log.i("MergeInfo", "onActivityResult----11111--" + ((ArrayList<PDFChosenBean>) data.getSerializableExtra(FILE_LIST)).size());
            chosenFiles.addAll((ArrayList<PDFChosenBean>) data.getSerializableExtra(FILE_LIST));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onListLoaded(List<DataItem> elements) {

    }

    @OnClick(R.id.tv_merge)
    public void onClick(View view) {
        // The loading indicator is hidden on every path: mergeAndSave hides it on success, and
        // each catch hides it on failure. Merging runs off the main thread, so the loading text
        // shows; what follows it is done back on the main thread.
        showLoadingWithText("正在处理");
        new Thread(() -> {
            try {
                mergeAndSave();
            } catch (InvalidPasswordException e) {
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.show("合并文件中含有加密文件");
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.show("合并文件出错，请重试");
                });
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The pattern yyyyMMdd_HHmmss gives names made of merge_, 8 date digits, an underscore, 6 time
     * digits and .pdf, using the device's current time to the second.
     */
    private void mergeAndSave() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String formattedTimestamp = sdf.format(new Date());


        String fileName = "merge_" + formattedTimestamp + ".pdf";

        String fileSavePath = PathUtils.getSaveDir() + File.separator + fileName;
        PDFMergerUtility pdfMergerUtility = new PDFMergerUtility();
        // The empty destination document; appendDocument copies each source's pages into it in
        // turn.
        PDDocument document = new PDDocument();
        // The sources stay open until the merged file is saved; all are closed then, also when a
        // load, an append or the save throws.
        List<PDDocument> sources = new ArrayList<>();
        try {
            // An encrypted file makes load throw InvalidPasswordException, which stops the loop
            // and reaches onClick's dedicated toast; files already loaded are still closed by the
            // finally block.
            for (PDFChosenBean file : chosenFiles) {
                // pdf合并
                PDDocument source = PDDocument.load(file.getFile());
                sources.add(source);
                pdfMergerUtility.appendDocument(document, source);
            }
            // MemoryUsageSetting.setupMainMemoryOnly keeps the merge's buffers in memory rather
            // than in temporary files.
            pdfMergerUtility.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
            // 合并完成的PDF，保存到本地
            document.save(fileSavePath);
        } finally {
            document.close();
            for (PDDocument source : sources) {
                source.close();
            }
        }
        Log.i("pdfInfo", "success----" + fileSavePath);
        // Runs only after the file is saved and every document is closed, so the Task always
        // points to a complete file.
        runOnUiThread(() -> {
            hideLoading();
            // 保存为task
            Task task = new Task();
            task.setCreateDate(System.currentTimeMillis());
            task.setOriginPDFPath(fileSavePath);
            task.setPdfPath(fileSavePath);
            task.setTaskStatus(2);
            // Type 9 matches the function_type the picker is opened with in onAddContinueClick.
            task.setTaskType(9);
            // The task name is built from the current time and the same type 9.
            task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 9));
            TaskUtils.addFile(task);
            PDFConvertSucActivity.start(MergePDFActivity.this, task);
            hideLoading();
            finish();
        });
    }
}
