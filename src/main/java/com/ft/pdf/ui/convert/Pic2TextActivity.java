/*
 * Shows a captured image beside its recognised text, lets the user edit and rename the result, and
 * saves or exports it as a Task. initView builds the Task from the intent's path and text and from
 * a name based on the creation time. Save rewrites every Task field from the current state and
 * stores the Task. Output copies only the edited text into the Task before opening the export
 * dialog. Edit mode hides the image and opens the keyboard on the text field.
 */
package com.ft.pdf.ui.convert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.MainActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.DisplayUtils;
import app.core.base.util.EventTracker;
import app.base.util.KeyboardUtils;
import app.core.base.util.ToastUtils;
import com.ft.pdf.dialog.RenameDialog;
import org.greenrobot.eventbus.EventBus;
import app.banner.TextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class Pic2TextActivity extends XActivity {

    private static final String PARAM_PATH = "params_path";
    private static final String PARAM_TEXT = "params_text";

    private String imagePath;
    private String taskName;

    /**
     * The expand icon and the edit button both flip this flag through setEditMode.
     */
    private boolean editing = false;
    private Task task;
    /**
     * Created on the first re-recognise click and reused afterwards, so onDestroy can remove it by
     * reference.
     */
    private Runnable recheckRunnable;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH点mm分", Locale.getDefault());

    /**
     * Captured once when the activity is created and used for the default name. Save stamps the
     * Task with the save time instead.
     */
    private long createTime = System.currentTimeMillis();

    @BindView(R.id.pic2text_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.pic2text_iv_crop)
    public ImageView ivCrop;
    @BindView(R.id.pic2text_iv_expand)
    public ImageView ivExpand;
    @BindView(R.id.pic2text_et)
    public EditText etResult;
    @BindView(R.id.pic2text_layout_re_rec)
    public LinearLayout pic2textLayoutReRec;
    @BindView(R.id.pic2text_layout_edit)
    public LinearLayout pic2textLayoutEdit;
    @BindView(R.id.pic2text_layout_crop)
    public FrameLayout layoutCrop;
    @BindView(R.id.pic2text_layout_save)
    public LinearLayout pic2textLayoutSave;
    @BindView(R.id.pic2text_layout_output)
    public LinearLayout pic2textLayoutOutput;

    public static void start(Context context, String path, String text) {
        Intent starter = new Intent(context, Pic2TextActivity.class);
        starter.putExtra(PARAM_PATH, path);
        starter.putExtra(PARAM_TEXT, text);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic2text;
    }

    @Override
    public void onListLoaded(List<DataItem> items) {

    }

    @Override
    public void initView() {
        super.initView();

        taskName = dateFormat.format(new Date(createTime)) + "拍图识字";
        titleBar.setTitle(taskName);
        titleBar.bindActivity(this);
        addEditIcon();

        imagePath = getIntent().getStringExtra(PARAM_PATH);
        // Without an image there is nothing to show or save, so the screen closes before the Task
        // is built.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.show("图片获取异常，请重试");
            finish();
            return;
        }
        String result = getIntent().getStringExtra(PARAM_TEXT);
        // A null text extra becomes an empty field. The Task's result still gets the raw extra
        // until Save or Output overwrite it.
        if (TextUtils.isEmpty(result)) {
            etResult.setText("");
        } else {
            etResult.setText(result);
        }
        task = new Task();
        task.setCreateDate(createTime);
        task.setImagePath(imagePath);
        task.setTaskStatus(2);
        task.setTaskType(1);
        task.setTaskName(taskName);
        task.setResult(result);

        Glide.with(this).load(imagePath).into(ivCrop);
    }

    @OnClick({R.id.pic2text_layout_re_rec, R.id.pic2text_layout_edit, R.id.pic2text_layout_save, R.id.pic2text_layout_output, R.id.pic2text_iv_expand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic2text_iv_expand:
            case R.id.pic2text_layout_edit:
                setEditMode(!editing);
                EventTracker.onEvent(AppContext.getContext(), "pic__to_text_edit_click");
                break;
            case R.id.pic2text_layout_re_rec:
                showLoadingDialog();
                if (recheckRunnable == null) {
                    recheckRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Pic2TextActivity.dismissLoading(Pic2TextActivity.this);
                        }
                    };
                }
                // Re-recognise shows the loading dialog and the runnable dismisses it one second
                // later. The text is left unchanged.
                pic2textLayoutReRec.postDelayed(recheckRunnable, 1000);
                EventTracker.onEvent(AppContext.getContext(), "pic_to_text_check_again_click");
                break;
            case R.id.pic2text_layout_save:
                // Every field is rewritten from the current state, so a rename or edit made after
                // initView is stored. The date becomes the save time.
                task.setCreateDate(System.currentTimeMillis());
                task.setImagePath(imagePath);
                task.setTaskStatus(2);
                task.setTaskType(1);
                task.setTaskName(taskName);
                task.setResult(etResult.getText().toString());

                // After storing the Task, this posts a message event and opens the main screen.
                // This screen is not finished here.
                TaskUtils.addFile(task);
                EventBus.getDefault().post(new TextHolder("保存成功"));
                MainActivity.start(this);
                EventTracker.onEvent(AppContext.getContext(), "pic_to_text_save_click");
                break;
            case R.id.pic2text_layout_output:
                // Copies only the text. The Task's name keeps the value set at initView or at the
                // last Save.
                task.setResult(etResult.getText().toString());
                showOutputDialog();

                EventTracker.onEvent(AppContext.getContext(), "pic_to_text_export_click");
                break;
        }
    }

    private void setEditMode(boolean isEdit) {
        editing = isEdit;

        setEditable(isEdit);

        if (editing) {
            layoutCrop.setVisibility(View.GONE);
            // The arrow is turned to -90 degrees while editing and 90 otherwise, so its direction
            // shows the current mode.
            ivExpand.setRotation(-90);
        } else {
            layoutCrop.setVisibility(View.VISIBLE);
            ivExpand.setRotation(90);
        }
    }

    private void setEditable(boolean editable) {
        if (editable) {
            etResult.setFocusable(true);
            etResult.setFocusableInTouchMode(true);
            // Moves the cursor to the end of the existing text before focusing the field and
            // opening the keyboard.
            etResult.setSelection(etResult.getText().length());
            etResult.requestFocus();
            KeyboardUtils.showKeyboard(this);
        } else {
            // Turning off focusability keeps the field from taking focus when tapped outside edit
            // mode.
            etResult.setFocusable(false);
            etResult.setFocusableInTouchMode(false);
            etResult.clearFocus();
            KeyboardUtils.hideSoftInput(this);
        }
    }

    public static void dismissLoading(Pic2TextActivity act) {
        act.dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        // Removes a pending runnable so it cannot dismiss the dialog after the activity is
        // destroyed.
        if (recheckRunnable != null) {
            pic2textLayoutReRec.removeCallbacks(recheckRunnable);
        }
        super.onDestroy();
    }

    private void showRenameDialog(View view) {
        RenameDialog dialog = new RenameDialog(this, taskName);
        dialog.setOnRenameListener(newName -> applyTaskName(newName));
        dialog.show();

        EventTracker.onEvent(AppContext.getContext(), "pic_to_text_rename");
    }

    private void applyTaskName(String name) {
        // Only taskName and the title change here. The Task gets the new name on the next Save.
        taskName = name;
        titleBar.setTitle(taskName);
    }

    private void addEditIcon() {
        final ImageView ivEdit = new ImageView(this);
        ivEdit.setImageResource(R.drawable.icon_edit_name);
        ivEdit.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivEdit.setAdjustViewBounds(true);
        // Adds 15 dp of padding on every side, converted to pixels, which enlarges the touch area
        // around the icon.
        int padding = DisplayUtils.dp2px(15);
        ivEdit.setPadding(padding, padding, padding, padding);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ivEdit.setOnClickListener(v -> showRenameDialog(v));
        titleBar.addRightView(ivEdit, lp);
    }

    private void showOutputDialog() {
        OutputChooseDialog dialog = new OutputChooseDialog(this, task);
        dialog.show();
    }
}
