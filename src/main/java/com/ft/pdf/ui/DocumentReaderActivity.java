/*
 * Opens a local file in an embedded TBS reader view. start packs the path and display name into
 * the intent, and initView checks both, takes the type from the name's extension and calls open.
 * Other screens also call open to embed the reader in their own containers. When the reader can't
 * handle the type, a status text is shown instead, and onStop is forwarded to the reader.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.App;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsReaderView;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;

import java.util.List;

/**
 * Shows a document (Word, PDF ...) in the TBS reader. The file name's extension tells the reader
 * the type, as in SplitResultActivity.
 */
public class DocumentReaderActivity extends XActivity implements TbsReaderView.ReaderCallback {
    public static final String FILE_PATH = "FILE_PATH";
    public static final String FILE_NAME = "FILE_NAME";

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.layout_container)
    public ConstraintLayout layoutContainer;
    @BindView(R.id.document_tv_x5_status)
    public TextView tvX5Status;

    private TbsReaderView tbsReaderView;

    public static void start(Context context, String filePath, String fileName) {
        Intent intent = new Intent(context, DocumentReaderActivity.class);
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_reader;
    }

    @Override
    public void initView() {
        super.initView();
        String filePath = getIntent().getStringExtra(FILE_PATH);
        String fileName = getIntent().getStringExtra(FILE_NAME);
        titleBar.setTitle(fileName);
        titleBar.bindActivity(this);
        // If either extra is missing or empty, a toast is shown and the page closes without
        // creating a reader.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            ToastUtils.show("文件打开失败，请重试");
            finish();
            return;
        }
        tbsReaderView = new TbsReaderView(this, this);
        // The type is the text after the last dot: "report.docx" gives "docx". A name with no dot
        // yields the whole name, since lastIndexOf returns -1.
        if (!open(tbsReaderView, layoutContainer, filePath, fileName.substring(fileName.lastIndexOf(".") + 1))) {
            tvX5Status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the reader into the container and opens the file as the given type (its extension).
     * False when the reader can't take the type: the X5 core download then starts if none runs.
     */
    public static boolean open(TbsReaderView reader, ViewGroup container, String filePath, String type) {
        Context context = container.getContext();
        // The reader is added on every call, so call this once per container and reader.
        container.addView(reader, new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The app's cache directory is given to the reader as its temp path.
        bundle.putString("tempPath", context.getCacheDir().getPath());
        // The file is opened only when preOpen accepts the type; otherwise the bundle goes unused.
        if (reader.preOpen(type, false)) {
            reader.openFile(bundle);
            return true;
        }
        // The download is skipped while App.x5Loading is set or when the core can already be
        // loaded.
        if (!App.x5Loading && !QbSdk.canLoadX5(context)) {
            TbsDownloader.startDownload(context.getApplicationContext());
        }
        return false;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Null when initView ended early because the path or name was missing.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void onListLoaded(List<DataItem> elements) {

    }
}
