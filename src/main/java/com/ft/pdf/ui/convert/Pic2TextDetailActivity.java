/*
 * Shows one saved picture-to-text Task: its name in the title, its image loaded with Glide, and
 * its recognised text in an editable field. A radio group switches between the image pane with its
 * operations bar and the text pane with its own bar. All button clicks go through one onClick
 * switch, which can open cropping (the bitmap is passed through ScanSession and the screen is
 * gated by login), fake a recognition with a one-second delay, open translation, copy the text, or
 * open an output dialog. start() puts the task into the Intent under PARAMS_DATA and initView
 * reads it back, finishing the screen when it is absent.
 */
package com.ft.pdf.ui.convert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.documentscanner.ImageCropActivity;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.widget.ZoomImageView;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import app.pdf.scan.session.ScanSession;
import app.pdf.util.UserSession;
import app.pdf.util.ShareUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class Pic2TextDetailActivity extends BaseMvpActivity {

    /**
     * Extra key shared by start() and initView; the Serializable Task only round-trips when both
     * use this same key.
     */
    private static final String PARAMS_DATA = "params_data";
    @BindView(R.id.pic2text_detail_titlebar)
    public LinearLayout titlebar;
    @BindView(R.id.pic2text_detail_tv_title)
    public TextView tvTitle;
    @BindView(R.id.pic2text_detail_rb_img)
    public RadioButton rbImg;
    @BindView(R.id.pic2text_detail_rb_text)
    public RadioButton rbText;
    @BindView(R.id.pic2text_detail_rg_switch)
    public RadioGroup rgSwitch;
    @BindView(R.id.pic2text_detail_iv_img)
    public ZoomImageView ivImg;
    @BindView(R.id.pic2text_detail_et)
    public EditText et;
    @BindView(R.id.pic2text_detail_layout_resize)
    public LinearLayout layoutResize;
    @BindView(R.id.pic2text_detail_layout_rec)
    public LinearLayout layoutRec;
    @BindView(R.id.pic2text_detail_layout_img_operations)
    public LinearLayout layoutImgOperations;
    @BindView(R.id.pic2text_detail_layout_translate)
    public LinearLayout layoutTranslate;
    @BindView(R.id.pic2text_detail_layout_copy)
    public LinearLayout layoutCopy;
    @BindView(R.id.pic2text_detail_layout_word)
    public RelativeLayout layoutWord;
    @BindView(R.id.pic2text_detail_layout_text_operations)
    public LinearLayout layoutTextOperations;
    /**
     * Read once in initView; the crop, translate, copy and output actions all read from this same
     * instance.
     */
    private Task task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic2text_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast yields null when the activity was launched without this extra, which the check
        // below turns into a toast and finish().
        task = (Task) getIntent().getSerializableExtra(PARAMS_DATA);
        if (task == null) {
            ToastUtils.show("文件已损坏");
            finish();
            return;
        }
        tvTitle.setText(task.getTaskName());
        Glide.with(this).load(task.getImagePath()).into(ivImg);
        et.setText(task.getResult());
        // Only the listener is set here, so the initial pane visibility comes from the layout and
        // switchMode runs only on later checks.
        rgSwitch.setOnCheckedChangeListener(this::switchMode);
    }

    /**
     * Keeps the panes mutually exclusive: each branch shows one view with its operations bar and
     * hides the other pair, and an unknown ID changes nothing.
     */
    private void switchMode(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.pic2text_detail_rb_img:
                ivImg.setVisibility(View.VISIBLE);
                et.setVisibility(View.GONE);
                layoutImgOperations.setVisibility(View.VISIBLE);
                layoutTextOperations.setVisibility(View.GONE);
                break;
            case R.id.pic2text_detail_rb_text:
                ivImg.setVisibility(View.GONE);
                et.setVisibility(View.VISIBLE);
                layoutImgOperations.setVisibility(View.GONE);
                layoutTextOperations.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Every ID listed here needs a matching case below, or its click falls into default and does
     * nothing.
     */
    @OnClick({R.id.pic2text_detail_titlebar, R.id.pic2text_detail_layout_resize, R.id.pic2text_detail_layout_rec, R.id.pic2text_detail_layout_translate, R.id.pic2text_detail_layout_copy, R.id.pic2text_detail_layout_word})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic2text_detail_titlebar:
                finish();
                break;
            case R.id.pic2text_detail_layout_resize:
                // The bitmap reaches the crop screen through ScanSession.currentBitmap, not the
                // Intent. It is decoded even when the user is sent to login instead. decodeFile
                // yields null for an unreadable file.
                ScanSession.currentBitmap = BitmapFactory.decodeFile(task.getImagePath());
                if (UserSession.isRegistered()) {
                    ImageCropActivity.start(this, task.getTaskType());
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.pic2text_detail_layout_rec:
                // Shows a loading state for a second, then switches to the text tab
                showLoading();
                // The runnable is posted on ivImg's handler; after 1000 ms it checks the text
                // button, which fires switchMode through the listener set in initView.
                ivImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        rgSwitch.check(R.id.pic2text_detail_rb_text);
                    }
                }, 1000);
                break;
            case R.id.pic2text_detail_layout_translate:
                // Passes the image path and the recognised text, which TranslateActivity reads
                // back as "imgPath" and "originData".
                TranslateActivity.start(this, task.getImagePath(), task.getResult());
                break;
            case R.id.pic2text_detail_layout_copy:
                // Copies the stored result, not the field's current contents, so edits made in et
                // are not what gets copied.
                ShareUtils.copyText(this, task.getResult());
                break;
            case R.id.pic2text_detail_layout_word:
                showOutputChooser();
                break;
            default:
                break;
        }
    }

    private void showOutputChooser() {
        // The dialog receives the same Task instance that this screen shows.
        new OutputChooseDialog(this, task).show();
    }

    /**
     * Left empty; this screen loads no list.
     */
    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    /**
     * Entry point: the Task must be Serializable, since it travels as an Intent extra under
     * PARAMS_DATA.
     */
    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, Pic2TextDetailActivity.class);
        intent.putExtra(PARAMS_DATA, task);
        context.startActivity(intent);
    }
}
