/*
 * Shows the result of a text-extraction task: the task's PDF in a viewer and its extracted text in
 * a scroll view, with a radio button choosing which one is visible. The task arrives in the intent
 * via start; without it the screen shows a toast and closes before touching any other view. The
 * viewer is visible first with the text hidden. Checking the image button shows the viewer, and
 * unchecking it shows the text.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.github.barteksc.pdfviewer.PDFView;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;

import java.io.File;
import java.util.List;

public class PDF2TextResultActivity extends XActivity {

    /**
     * The key shared by start and initView for the Serializable Task.
     */
    private static final String PARAMS_DATA_KEY = "params_data";

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.pic2text_detail_rb_img)
    public RadioButton pic2textDetailRbImg;
    @BindView(R.id.pic2text_detail_rb_text)
    public RadioButton pic2textDetailRbText;
    @BindView(R.id.pic2text_detail_rg_switch)
    public RadioGroup pic2textDetailRgSwitch;
    @BindView(R.id.pdfview)
    public PDFView pdfview;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.text_layout)
    public ScrollView textLayout;

    private Task task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_strip_text_result;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.bindActivity(this);
        titleBar.setTitle("PDF提取文字");
        task = (Task) getIntent().getSerializableExtra(PARAMS_DATA_KEY);
        if (task == null) {
            ToastUtils.show("文件已损坏");
            finish();
            // Returning here keeps the steps below from reading a null task.
            return;
        }

        tvContent.setText(task.getResult());

        pdfview.fromFile(new File(task.getPdfPath()))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(
                        e -> {
                            // Only this exact message gets the password toast; any other error
                            // shows its own message.
                            if (TextUtils.equals("Password required or incorrect password.", e.getMessage())) {
                                ToastUtils.show("密码错误，请重试");
                            } else {
                                ToastUtils.show(e.getMessage());
                            }
                        }
                )
                .onLoad(
                        nbPages -> Log.i("pdfViewInfo", "load completed---" + nbPages)
                )
                .load();

        // The text starts hidden, so the PDF is what the user sees first.
        textLayout.setVisibility(View.GONE);

        // Only the image button has a listener; it fires with false whenever that button becomes
        // unchecked, and that is what reveals the text.
        pic2textDetailRbImg.setOnCheckedChangeListener(this::switchTextMode);
    }

    /**
     * isImg is the image button's new checked state; exactly one of the two views is visible after
     * each call.
     */
    private void switchTextMode(CompoundButton compoundButton, boolean isImg) {
        if (isImg) {
            pdfview.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
        } else {
            pdfview.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListLoaded(List<DataItem> elements) {

    }

    /**
     * The Task is passed as a Serializable extra and read back in initView under the same key.
     */
    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, PDF2TextResultActivity.class);
        intent.putExtra(PARAMS_DATA_KEY, task);
        context.startActivity(intent);
    }
}
