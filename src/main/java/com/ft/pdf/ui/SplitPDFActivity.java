/*
 * Shows every page of a chosen PDF as a thumbnail grid and saves the pages the user picks as a new
 * PDF. The path arrives as an intent extra, and the first onResume starts a worker thread that
 * loads the file and splits it into one single-page document per page. Back on the UI thread,
 * buildPageGrid renders one thumbnail item per page, so item i always stands for pages.get(i). A
 * tv_merge click gathers the chosen indices into selectedPages, and exportSelectedPages merges
 * them into a timestamped file before opening SplitResultActivity. document and pages are written
 * by the worker, read on the UI thread, and closed in onDestroy.
 */
package com.ft.pdf.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.SplitDataBean;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import app.core.base.util.DisplayUtils;
import app.adapter.SplitAdapter;
import app.core.feature.widget.GridSpacingDecoration;
import app.core.files.util.PathUtils;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.multipdf.Splitter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SplitPDFActivity extends XActivity {
    public static final String PDF_FILE_PATH = "PDF_FILE_PATH";
    private static final String TAG = "pdfInfo";
    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.rv_split_pdf)
    public RecyclerView rvSplitPdf;
    @BindView(R.id.tv_merge)
    public TextView tvMerge;
    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;
    /**
     * Set on the first onResume so the file is parsed once per instance, not again on every return
     * to the screen.
     */
    private boolean loadStarted;
    private PDDocument document;
    /**
     * One open single-page document per source page, in page order; null until the worker thread
     * finishes splitting.
     */
    private List<PDDocument> pages;
    private SplitAdapter pageAdapter;
    private List<SplitDataBean> pageDataList;
    public String filePath;
    /**
     * Rebuilt on each tv_merge click from the chosen items; holds references into pages, not
     * copies.
     */
    private ArrayList<PDDocument> selectedPages = new ArrayList<>();

    /**
     * Request code 5220 lets the calling activity receive the result; the path travels under
     * PDF_FILE_PATH.
     */
    public static void start(Activity context, String filePath) {
        Intent intent = new Intent(context, SplitPDFActivity.class);
        intent.putExtra(PDF_FILE_PATH, filePath);
        context.startActivityForResult(intent, 5220);
    }

    @Override
    public void onListLoaded(List<DataItem> data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_pdf;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("PDF拆分11");
        filePath = getIntent().getStringExtra(PDF_FILE_PATH);
        Log.i(TAG, "split-----filePath = " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.show("加载pdf失败，请重试");
            finish();
        }
        showNativeAd(nativeAdLayout);
    }

    @OnClick({R.id.back, R.id.tv_merge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_merge:
                Log.i(TAG, "tv_merge----");
                // pageAdapter stays null until the grid is built, so a click while parsing, or
                // after a failed or empty split, does nothing.
                if (pageAdapter != null) {
                    selectedPages.clear();
                    List<SplitDataBean> items = pageAdapter.getItems();
                    // Index i of the adapter items maps to pages.get(i); selectedPages is filled
                    // in ascending page order.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isChosen()) {
                            selectedPages.add(pages.get(i));
                        }
                    }
                    // With no chosen item nothing is exported; the user is asked to pick pages
                    // first.
                    if (selectedPages.size() <= 0) {
                        ToastUtils.show("请先选择需要提取的页面");
                        return;
                    }
                    // Export runs on the UI thread; on any failure the loading view it showed is
                    // hidden here.
                    try {
                        exportSelectedPages();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.show("提取页面出错，请重试");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        closeDocuments();
        super.onDestroy();
    }

    /**
     * The page objects stay open for the life of the screen because export reads them, so they
     * are closed only when it ends, before the source document.
     */
    private void closeDocuments() {
        try {
            if (pages != null && !pages.isEmpty()) {
                for (PDDocument page : pages) page.close();
            }
            if (document != null) document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loadStarted) {
            loadStarted = true;
            showLoadingWithText("解析文件中");
            splitPages();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 拆分页面
     */
    private void splitPages() {
        // Loading and splitting run off the main thread; the results reach the UI only through
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                File file = new File(filePath);
                try {
                    Log.i(TAG, "splitPages111");
                    document = PDDocument.load(file);
                    // The default Splitter produces one document per page, so pages.size() equals
                    // the source page count.
                    pages = new Splitter().split(document);
                    refreshPagesOnUiThread();
                } catch (OutOfMemoryError error) {
                    runOnUiThread(this::showSplitFailed);
                } catch (InvalidPasswordException ex) {
                    hideLoading();
                    runOnUiThread(() -> ToastUtils.show("pdf文件已加密"));
                } catch (Exception e) {
                    hideLoading();
                    Log.i(TAG, "splitPages---" + e.getMessage());
                    runOnUiThread(() -> ToastUtils.show("pdf拆分出错，请重新选择pdf文件"));
                    e.printStackTrace();
                }
            }

            private void showSplitFailed() {
                hideLoading();
                ToastUtils.show("pdf拆分失败,选择的文件过大");
                MainActivity.start(SplitPDFActivity.this);
            }
        }.start();
    }

    private void refreshPagesOnUiThread() {
        runOnUiThread(this::buildPageGrid);
    }

    /**
     * 生成图片并刷新列表
     */
    private void buildPageGrid() {
        // A screen left while the file was parsed is gone: what the parse opened after onDestroy
        // is closed here, and the unbound views are not touched.
        if (isDestroyed()) {
            closeDocuments();
            return;
        }
        // Layout manager and decoration are set before the empty check; the three columns match
        // the span of 3 given to the decoration.
        rvSplitPdf.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) rvSplitPdf.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSplitPdf.addItemDecoration(new GridSpacingDecoration(3, DisplayUtils.dp2px(15f), DisplayUtils.dp2px(10f), DisplayUtils.dp2px(5f), DisplayUtils.dp2px(10f), DisplayUtils.dp2px(10f)));
        if (pages == null || pages.isEmpty()) {
            ToastUtils.show("pdf拆分出错，请重新选择pdf文件");
            return;
        }
        pageDataList = new ArrayList<>();
        // All thumbnails are rendered on the UI thread, one full page render per page.
        for (PDDocument page : pages) {
            PDFRenderer renderer = new PDFRenderer(page);
            // A page whose thumbnail throws IOException gets an item without a picture, so item i
            // still stands for pages.get(i).
            try {
                // Page index 0 of each single-page document at scale 1, which PDFBox renders at 72
                // dpi.
                Bitmap bitmap = renderer.renderImage(0, 1f);
                pageDataList.add(new SplitDataBean(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
                pageDataList.add(new SplitDataBean(null));
            }
        }
        pageAdapter = new SplitAdapter(this, pageDataList);
        rvSplitPdf.setAdapter(pageAdapter);
        hideLoading();
    }

    private void exportSelectedPages() throws Exception {
        showLoadingWithText("正在处理");
        // The name is "split_" plus the local time to the second, saved under
        // PathUtils.getSaveDir().
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "split_" + date + ".pdf";
        String path = PathUtils.getSaveDir() + File.separator + fileName;

        PDFMergerUtility merger = new PDFMergerUtility();
        // Only the new file is closed here, also when appending or saving throws. The selected page
        // objects stay open until onDestroy.
        try (PDDocument extracted = new PDDocument()) {
            for (PDDocument page : selectedPages) {
                // Pages are appended in selection order, which follows grid order because
                // selectedPages is filled by ascending index.
                merger.appendDocument(extracted, page);
            }
            merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
            extracted.save(path);
        }
        Log.i(TAG, "success----" + path);
        hideLoading();
        // The source path is passed on along with the new file's path and name.
        SplitResultActivity.start(this, path, fileName, filePath);
    }
}
