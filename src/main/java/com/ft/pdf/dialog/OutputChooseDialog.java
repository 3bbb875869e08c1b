/*
 * Full-screen dialog listing the export actions for one Task. initView picks the choices from the
 * task's type and shows them in a four-column grid, and the adapter then calls the share and copy
 * methods below. Word and txt files are created on first request from the task's result text, and
 * their paths are saved through TaskUtils.updateFile so that later requests reuse them. PDF, Excel
 * and Word sharing require VIP access and otherwise open VipActivity; image, txt and copy do not.
 * A busy flag stops the Word and txt paths from starting again while one is running.
 */
package com.ft.pdf.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ft.pdf.R;
import com.ft.pdf.adapter.OutputChosenAdapter;
import com.ft.pdf.bean.OutputChoose;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.vip.VipActivity;

import app.core.base.util.ToastUtils;
import app.pdf.util.ShareUtils;
import app.pdf.util.UserSession;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;
import app.core.pdf.util.WordUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class OutputChooseDialog extends AppCompatDialog implements OutputChosenAdapter.OnOutputChooseListener {
    private final Task task;
    /**
     * Used to open assets, start VipActivity and share files.
     */
    private Activity activity;
    @BindView(R.id.output_choose_recycler_choose)
    public RecyclerView recyclerView;
    @BindView(R.id.output_choose_tv_title)
    public TextView outputTvTitle;
    @BindView(R.id.output_choose_iv_close)
    public ImageView ivClose;
    /**
     * Set at the start of shareWord and shareTxt and cleared at their end, so a second call that
     * arrives while one is running is ignored.
     */
    private boolean busy;

    public OutputChooseDialog(@NonNull Activity activity, @NonNull Task task) {
        super(activity, R.style.VBDialogTheme);
        this.activity = activity;
        this.task = task;
        initView();
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    private void initView() {
        setContentView(R.layout.dialog_output_choose);
        ButterKnife.bind(this);
        final List<OutputChoose> choices = new ArrayList<>();
        // Each task type maps to a fixed choice list; types 1 and 6 offer four choices, type 4
        // only one, and any unlisted type leaves the list empty.
        switch (task.getTaskType()) {
            case 1:
            case 6:
                choices.add(new OutputChoose(OutputChoose.TYPE_IMAGE));
                choices.add(new OutputChoose(OutputChoose.TYPE_TEXT));
                choices.add(new OutputChoose(OutputChoose.TYPE_TXT));
                choices.add(new OutputChoose(OutputChoose.TYPE_WORD, true));
                break;
            case 2:
                choices.add(new OutputChoose(OutputChoose.TYPE_IMAGE));
                choices.add(new OutputChoose(OutputChoose.TYPE_EXCEL, true));
                break;
            case 3:
                choices.add(new OutputChoose(OutputChoose.TYPE_IMAGE));
                choices.add(new OutputChoose(OutputChoose.TYPE_PDF, true));
                break;
            case 4:
                choices.add(new OutputChoose(OutputChoose.TYPE_PDF, true));
                break;
            case 5:
                choices.add(new OutputChoose(OutputChoose.TYPE_WORD, true));
                choices.add(new OutputChoose(OutputChoose.TYPE_PDF, true));
                break;
            case 10:
                choices.add(new OutputChoose(OutputChoose.TYPE_TEXT));
                choices.add(new OutputChoose(OutputChoose.TYPE_TXT));
                choices.add(new OutputChoose(OutputChoose.TYPE_WORD, true));
                break;
            default:
                break;
        }
        final OutputChosenAdapter adapter = new OutputChosenAdapter(getContext());
        adapter.setData(choices);
        adapter.setOnOutputChooseListener(this);
        // Four columns, which the row count in the posted height calculation below assumes.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        // Fit the list height to its rows once the first item has been laid out
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The first child's height stands for every row; with no children, as for an empty
                // list, the height set in the layout is left unchanged.
                View view = recyclerView.getChildAt(0);
                if (view != null) {
                    // The cast requires the RecyclerView's parent to be a ConstraintLayout.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                    // Rounded up to whole rows: 1 to 4 choices give 1 row, so the height equals
                    // one item's height.
                    layoutParams.height = ((choices.size() + 3) / 4) * view.getHeight();
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
        });

    }


    /**
     * Fills the model.doc asset template by replacing the $Title$ and $content$ placeholders, and
     * writes the result to a new .doc file in the word directory, named by the current time in
     * milliseconds. It then records that path on the task and persists it. On IOException it
     * prints the stack trace and returns an empty string.
     */
    private String generateWordFile(String content) {
        InputStream inputStream;
        try {
            inputStream = activity.getAssets().open("model.doc");
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("$Title$", "蘑菇PDF转换器");
            dataMap.put("$content$", content);
            String wordFilePath = PathUtils.getWordDir() + File.separator + System.currentTimeMillis() + ".doc";
            // The target file is created before WordUtils writes the filled template into it.
            FileUtils.createFile(wordFilePath, false);
            WordUtils.fillTemplate(inputStream, wordFilePath, dataMap);
            task.setWordPath(wordFilePath);
            TaskUtils.updateFile(task);
            return wordFilePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void sharePdf() {
        // Non-VIP users are sent to the VIP screen and nothing is shared.
        if (!UserSession.hasVipAccess()) {
            VipActivity.start(activity);
            return;
        }
        ShareUtils.shareFile(activity, task.getPdfPath(), ShareUtils.ShareType.SHARE_TYPE_PDF);
    }

    @Override
    public void shareExcel() {
        if (!UserSession.hasVipAccess()) {
            VipActivity.start(activity);
            return;
        }
        ShareUtils.shareFile(activity, task.getExcelPath(), ShareUtils.ShareType.SHARE_TYPE_EXCEL);
    }

    @Override
    public void shareImage() {
        ShareUtils.shareFile(activity, task.getImagePath(), ShareUtils.ShareType.SHARE_TYPE_IMAGE);
    }

    @Override
    public void shareWord() {
        // VIP is checked first, so non-VIP users never reach file generation.
        if (!UserSession.hasVipAccess()) {
            VipActivity.start(activity);
            return;
        }
        if (busy) {
            return;
        }
        busy = true;
        // A Word file is generated only when there is result text and none was made before;
        // otherwise the stored path is shared as it is.
        if (!TextUtils.isEmpty(task.getResult()) && TextUtils.isEmpty(task.getWordPath())) {
            String wordPath = generateWordFile(task.getResult());
            task.setWordPath(wordPath);
            TaskUtils.updateFile(task);
        }
        ShareUtils.shareFile(activity, task.getWordPath(), ShareUtils.ShareType.SHARE_TYPE_WORD);
        busy = false;
    }

    @Override
    public void copyResult() {
        // Copies the task's result text as it is, with no VIP check and no file created.
        ShareUtils.copyText(activity, task.getResult());
    }

    @Override
    public void shareTxt() {
        if (busy) {
            return;
        }
        busy = true;
        // Writes the result to a new timestamped .txt file only when there is text and no earlier
        // file; the path is stored and persisted only if writeText reports success.
        if (!TextUtils.isEmpty(task.getResult()) && TextUtils.isEmpty(task.getTxtPath())) {
            String txtPath = PathUtils.getTxtDir() + File.separator + System.currentTimeMillis() + ".txt";
            if (FileUtils.writeText(task.getResult(), txtPath)) {
                task.setTxtPath(txtPath);
                TaskUtils.updateFile(task);
            }
        }
        // An empty path here means either there was no result text or the write failed, and both
        // cases end in a toast instead of a share.
        if (!TextUtils.isEmpty(task.getTxtPath())) {
            ShareUtils.shareFile(activity, task.getTxtPath(), ShareUtils.ShareType.SHARE_TYPE_TXT);
        } else {
            ToastUtils.show("txt保存失败");
        }
        busy = false;
    }

    @OnClick(R.id.output_choose_iv_close)
    public void onClick(View view) {
        if (view.getId() == R.id.output_choose_iv_close) {
            dismiss();
        }
    }
}
