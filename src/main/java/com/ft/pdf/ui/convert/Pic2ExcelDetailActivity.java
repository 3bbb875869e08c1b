/*
 * Shows one saved photo-to-spreadsheet task in two tabs: the photo, loaded with Glide, and the
 * spreadsheet in an embedded reader opened once in initView. The radio group's listener,
 * switchMode, toggles which pane and which operations bar are visible. The reader's open result is
 * kept in excelOpened, so the status text appears only on the spreadsheet tab and only when
 * opening failed. The bottom actions re-crop the photo, show a one-second wait before switching
 * tabs, or open the export dialog.
 */
package com.ft.pdf.ui.convert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.documentscanner.ImageCropActivity;
import com.ft.pdf.ui.DocumentReaderActivity;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.widget.ZoomImageView;
import com.tencent.smtt.sdk.TbsReaderView;

import app.core.base.util.ToastUtils;
import app.pdf.scan.session.ScanSession;
import app.pdf.util.UserSession;
import app.ui.DataItem;

import java.util.List;

/**
 * A saved photo-to-Excel task: the photo, or the .xls in the TBS reader, switched with the radio
 * group, as Pic2TextDetailActivity does for text.
 */
@SuppressLint("NonConstantResourceId")
public class Pic2ExcelDetailActivity extends BaseMvpActivity implements TbsReaderView.ReaderCallback {

    private static final String PARAMS_DATA = "params_data";
    @BindView(R.id.pic2excel_detail_layout_excel)
    public ConstraintLayout layoutContainer;
    @BindView(R.id.pic2excel_detail_titlebar)
    public LinearLayout titlebar;
    @BindView(R.id.pic2excel_detail_tv_title)
    public TextView tvTitle;
    @BindView(R.id.pic2excel_detail_rb_img)
    public RadioButton rbImg;
    @BindView(R.id.pic2excel_detail_rb_excel)
    public RadioButton rbExcel;
    @BindView(R.id.pic2excel_detail_rg_switch)
    public RadioGroup rgSwitch;
    @BindView(R.id.pic2excel_detail_iv_img)
    public ZoomImageView ivImg;
    @BindView(R.id.pic2excel_detail_layout_resize)
    public LinearLayout layoutResize;
    @BindView(R.id.pic2excel_detail_layout_rec)
    public LinearLayout layoutRec;
    @BindView(R.id.pic2excel_detail_layout_img_operations)
    public LinearLayout layoutImgOperations;
    @BindView(R.id.pic2excel_detail_layout_text_operations)
    public ConstraintLayout layoutTextOperations;
    @BindView(R.id.pic2excel_detail_tv_x5_status)
    public TextView tvX5Status;
    private TbsReaderView tbsReaderView;
    private Task task;
    /**
     * Result of open; false means the reader couldn't take the type and the spreadsheet pane stays
     * empty.
     */
    private boolean excelOpened;

    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, Pic2ExcelDetailActivity.class);
        intent.putExtra(PARAMS_DATA, task);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic2excel_detail;
    }

    @Override
    public void initView() {
        super.initView();
        task = (Task) getIntent().getSerializableExtra(PARAMS_DATA);
        // A missing extra leaves the task null, so a toast is shown and the page closes before any
        // view is filled.
        if (task == null) {
            ToastUtils.show("文件已损坏");
            finish();
            return;
        }
        tvTitle.setText(task.getTaskName());
        Glide.with(this).load(task.getImagePath()).into(ivImg);
        tbsReaderView = new TbsReaderView(this, this);
        // Opened eagerly even while the photo tab shows; switchMode later only changes the
        // container's visibility.
        excelOpened = DocumentReaderActivity.open(tbsReaderView, layoutContainer, task.getExcelPath(), "xls");
        // Fires only on changes, so the layout's initial visibility stands until a tab is tapped.
        rgSwitch.setOnCheckedChangeListener(this::switchMode);
    }

    private void switchMode(RadioGroup radioGroup, int checkedId) {
        boolean image = checkedId == R.id.pic2excel_detail_rb_img;
        ivImg.setVisibility(image ? View.VISIBLE : View.GONE);
        layoutImgOperations.setVisibility(image ? View.VISIBLE : View.GONE);
        layoutContainer.setVisibility(image ? View.GONE : View.VISIBLE);
        layoutTextOperations.setVisibility(image ? View.GONE : View.VISIBLE);
        // Example: the spreadsheet tab with excelOpened false shows the status text, while the
        // photo tab always hides it.
        tvX5Status.setVisibility(!image && !excelOpened ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.pic2excel_detail_titlebar, R.id.pic2excel_detail_layout_resize, R.id.pic2excel_detail_layout_rec, R.id.pic2excel_detail_layout_output})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic2excel_detail_titlebar:
                finish();
                break;
            case R.id.pic2excel_detail_layout_resize:
                // The photo is decoded into ScanSession.currentBitmap before the login check, so
                // it is set even when the login page opens instead of the crop page.
                ScanSession.currentBitmap = BitmapFactory.decodeFile(task.getImagePath());
                if (UserSession.isRegistered()) {
                    ImageCropActivity.start(this, task.getTaskType());
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.pic2excel_detail_layout_rec:
                showLoading();
                // No work is done here: after 1000 ms on the main thread the loading is hidden,
                // and checking the spreadsheet button runs switchMode through the listener.
                ivImg.postDelayed(() -> {
                    hideLoading();
                    rgSwitch.check(R.id.pic2excel_detail_rb_excel);
                }, 1000);
                break;
            case R.id.pic2excel_detail_layout_output:
                // Exports the task as received, without saving it first.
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
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }
}
