/*
 * Translates text taken from a picture. start passes an image path and the original text, and
 * initView puts the text in the origin field and requests a translation at once, using auto-detect
 * as the source and English as the target. translate sends the origin field's text and two
 * language codes through PdfApiService, and the result arrives in onTranslateSuccess or
 * onTranslateError, both of which clear loading and lock the two text fields. Language choices
 * come back from LanguageChoseActivity through onActivityResult and apply to the next translate
 * call. Saving, exporting and editing all work on a Task that generateFile builds from the current
 * result text.
 */
package com.ft.pdf.ui.convert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.bean.request.AliTranslateRequest;
import com.ft.pdf.bean.response.AliTranslateResult;
import com.ft.pdf.bean.response.LanguageBean;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.MainActivity;

import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.base.util.KeyboardUtils;
import app.core.base.util.ToastUtils;
import app.pdf.util.IoMainTransformer;
import app.banner.TextHolder;
import app.api.PdfApiService;
import app.core.files.util.PathUtils;
import app.ui.DataItem;
import app.core.net.ApiClient;
import app.core.net.transform.ApiTransformer;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TranslateActivity extends XActivity {
    /**
     * One request code serves both language pickers; onActivityResult tells them apart by the
     * isTargetType extra, not by the code.
     */
    public static final int REQUEST_LANGUAGE = 5005;
    @BindView(R.id.title_bar_layout_right_extras)
    public LinearLayout titleBarLayoutRightExtras;
    @BindView(R.id.toolbar)
    public TitleBar titleBar;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.tv_language_origin)
    public TextView tvLanguageOrigin;
    @BindView(R.id.iv_translate)
    public ImageView ivTranslate;
    @BindView(R.id.tv_language_result)
    public TextView tvLanguageResult;
    @BindView(R.id.layout_type)
    public ConstraintLayout layoutType;
    @BindView(R.id.tv_origin_data)
    public EditText tvOriginData;
    @BindView(R.id.origin_text_layout)
    public ScrollView originTextLayout;
    @BindView(R.id.tv_result_data)
    public EditText tvResultData;
    @BindView(R.id.result_text_layout)
    public ScrollView resultTextLayout;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.pic2text_layout_save)
    public LinearLayout pic2textLayoutSave;
    @BindView(R.id.pic2text_layout_output)
    public LinearLayout pic2textLayoutOutput;
    @BindView(R.id.pic2text_layout_re_rec)
    public LinearLayout pic2textLayoutReRec;
    @BindView(R.id.tv_translate)
    public TextView tvTranslate;
    @BindView(R.id.pic2text_layout_edit)
    public LinearLayout pic2textLayoutEdit;
    @BindView(R.id.pic2text_layout_bottom)
    public LinearLayout pic2textLayoutBottom;

    /**
     * Null until the first successful translation or an output click; generateFile replaces it
     * each time it runs.
     */
    private Task task;
    private String imagePath;
    /**
     * Defaults for the first translate call; their codes, "en" and "auto", are sent to the API as
     * they are.
     */
    private LanguageBean targetLanguage = new LanguageBean("英文", "English", "en");
    private LanguageBean sourceLanguage = new LanguageBean("智能检测", "auto", "auto");
    /**
     * Overwritten by translate with the origin field's current text, so edits to the origin are
     * what gets sent.
     */
    private String originText;

    /**
     * Reads both language fields at call time, so a language picked since the last run takes
     * effect here.
     */
    private void retranslate() {
        translate(sourceLanguage.getCode(), targetLanguage.getCode());
    }


    public static void start(Context context, String imagePath, String originText) {
        Intent intent = new Intent(context, TranslateActivity.class);
        // These keys must match the getStringExtra calls in initView.
        intent.putExtra("originData", originText);
        intent.putExtra("imgPath", imagePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }

    /**
     * The result is set before generateFile because generateFile copies tvResultData's text into
     * the new Task; the fields are then locked.
     */
    private void onTranslateSuccess(AliTranslateResult translateResult) throws Exception {
        hideLoading();
        dismissLoadingDialog();
        tvResultData.setText(translateResult.getTranslated());
        generateFile();
        setEditable(false);
    }

    /**
     * On failure the task and the result field are left as they were, and both fields are locked
     * as on success.
     */
    private void onTranslateError(Throwable throwable) throws Exception {
        hideLoading();
        dismissLoadingDialog();
        ToastUtils.show(throwable.getMessage());
        setEditable(false);
    }

    /**
     * Both fields always change together: the edit button enables them, and every translation
     * response disables them.
     */
    private void setEditable(boolean editable) {
        tvOriginData.setEnabled(editable);
        tvResultData.setEnabled(editable);
    }

    private void showOutputDialog() {
        new OutputChooseDialog(this, task).show();
    }

    /**
     * Always builds a new Task and replaces the field. Status 2 and type 6 are fixed. One
     * timestamp feeds both the create date and the file name so they agree. Type 6 also goes to
     * generateTaskName and must stay in step with setTaskType.
     */
    public Task generateFile() {
        task = new Task();
        long time = System.currentTimeMillis();
        task.setCreateDate(time);
        task.setImagePath(imagePath);
        task.setTaskStatus(2);
        task.setTaskType(6);
        task.setTaskName(PathUtils.generateTaskName(time, 6));
        // The text is read at call time, so edits made after pressing edit are included.
        task.setResult(tvResultData.getText().toString());
        return task;
    }

    @Override
    public void initView() {
        super.initView();
        tvDes.setText("返回");
        titleBar.bindActivity(this);
        titleBar.setTitle("翻译");
        Intent intent = getIntent();
        originText = intent.getStringExtra("originData");
        imagePath = intent.getStringExtra("imgPath");
        // A null or empty extra falls back to a fixed string, so the first request never carries
        // empty text.
        if (TextUtils.isEmpty(originText)) {
            originText = "测试数据";
        }
        tvOriginData.setText(originText);
        translate(sourceLanguage.getCode(), targetLanguage.getCode());
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data leaves both languages unchanged.
        if (data != null) {
            if (requestCode == REQUEST_LANGUAGE && resultCode == Activity.RESULT_OK) {
                LanguageBean languageBean = (LanguageBean) data.getSerializableExtra("language");
                // A missing or false isTargetType means the source language was picked; only the
                // label changes here, and the new code is used by the next retranslate.
                if (data.getBooleanExtra("isTargetType", false)) {
                    targetLanguage = languageBean;
                    tvLanguageResult.setText("目标语言-" + languageBean.getChineseName());
                    EventTracker.onEventWithParam(AppContext.getContext(), "translate_choosen_result_language",
                            "language_type", languageBean.getChineseName());
                } else {
                    sourceLanguage = languageBean;
                    tvLanguageOrigin.setText("源语言-" + languageBean.getChineseName());
                    EventTracker.onEventWithParam(AppContext.getContext(), "translate_choosen_origin_language", "language_type",
                            languageBean.getChineseName());
                }
            }
        }
    }

    @OnClick({R.id.tv_language_origin, R.id.tv_language_result, R.id.pic2text_layout_save, R.id.pic2text_layout_re_rec, R.id.pic2text_layout_output, R.id.pic2text_layout_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_language_origin:
                LanguageChoseActivity.start(this, REQUEST_LANGUAGE, false);
                break;
            case R.id.tv_language_result:
                LanguageChoseActivity.start(this, REQUEST_LANGUAGE, true);
                break;
            case R.id.pic2text_layout_save:
                // Builds a fresh Task from the current result, hands it to TaskUtils, posts a
                // success TextHolder on EventBus and returns to the main screen.
                TaskUtils.addFile(generateFile());
                EventTracker.onEvent(AppContext.getContext(), "translate_save_click");
                EventBus.getDefault().post(new TextHolder("保存成功"));
                MainActivity.start(this);
                break;
            case R.id.pic2text_layout_re_rec: {
                // retranslate is handed to executeTask rather than called directly.
                executeTask(this::retranslate);
                EventTracker.onEvent(AppContext.getContext(), "translate_again_click");
            }
            break;
            case R.id.pic2text_layout_output:
                // No task exists yet when the translation failed
                if (task == null) {
                    generateFile();
                }
                // Copied again so edits made after the task was generated are included in the
                // export.
                task.setResult(tvResultData.getText().toString());
                showOutputDialog();
                EventTracker.onEvent(AppContext.getContext(), "translate_save_export");
                break;
            case R.id.pic2text_layout_edit:
                // Both fields are enabled, but focus and the keyboard go to the result field.
                setEditable(true);
                tvResultData.requestFocus();
                KeyboardUtils.showKeyboard(this, tvResultData);
                EventTracker.onEvent(AppContext.getContext(), "translate_edit_click");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the window pans to keep the focused field visible instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * origin and target are language codes passed to AliTranslateRequest in that order; the
     * request is registered through addSubscription and answers on onTranslateSuccess or
     * onTranslateError.
     */
    public void translate(String origin, String target) {
        showLoadingWithText("正在翻译中");
        // Re-reads the field so the request uses the text as currently edited rather than the text
        // from the Intent.
        originText = tvOriginData.getText().toString();
        addSubscription(ApiClient.create(PdfApiService.class)
                .translateText(new AliTranslateRequest(originText, origin, target))
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(this::onTranslateSuccess, this::onTranslateError));
    }
}
