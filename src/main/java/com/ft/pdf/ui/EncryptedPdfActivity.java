/*
 * Takes a PDF path from its launch intent, collects an open password and an edit password, and
 * writes a password-protected copy of that PDF with PDFBox. start() puts the path in the intent.
 * initView() reads it through initPdfFile() and only then wires the start button. A click checks
 * both fields and calls encryptPdf(), which saves the copy under a timestamped name in the save
 * directory, records it as a Task through TaskUtils and opens the success screen with that Task.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import app.pdf.util.FileUtils;
import app.core.files.util.PathUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.PDEncryption;
import com.tom_roush.pdfbox.pdmodel.encryption.SecurityHandler;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @describe 加密pdf
 */
public class EncryptedPdfActivity extends XActivity {
    /**
     * Intent extra key shared by start() and initPdfFile().
     */
    public static final String PDF_PATH = "PDF_PATH";
    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.iv_pdf_icon)
    public ImageView ivPdfIcon;
    @BindView(R.id.input_pwd_des)
    public TextView tvFileName;
    @BindView(R.id.tv_open_pwd)
    public TextView tvOpenPwd;
    @BindView(R.id.ed_open_pwd)
    public EditText edOpenPwd;
    @BindView(R.id.open_pwd_layout)
    public ConstraintLayout openPwdLayout;
    @BindView(R.id.tv_edit_pwd)
    public TextView tvEditPwd;
    @BindView(R.id.ed_edit_pwd)
    public EditText edEditPwd;
    @BindView(R.id.edit_pwd_layout)
    public ConstraintLayout editPwdLayout;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;

    /**
     * Set from the intent in initPdfFile() and read by encryptPdf() as the source file.
     */
    public String pdfPath;

    public AssetManager assets;
    @Override
    public int getLayoutId() {
        return R.layout.activity_encryptedpdf;
    }

    /**
     * Both passwords must be non-empty before anything is written. An InvalidPasswordException from
     * encryptPdf gets its own message, and every other failure gets the generic retry message.
     */
    private void onStartClick(View v){
        if (TextUtils.isEmpty(edOpenPwd.getText().toString())||TextUtils.isEmpty(edEditPwd.getText().toString())) {
           ToastUtils.show("请填写密码！");
            return;
        }
        // PDDocument.load is given no password, so a source that already needs one to open fails
        // here with InvalidPasswordException.
        try {
            encryptPdf();
        }catch (InvalidPasswordException e){
            ToastUtils.show("该文件已加密");
        }catch (Exception e){
            ToastUtils.show("加密出错，请重试");
        }
    }

    public static void start(Context context, String pdfPath){
        Intent intent = new Intent(context, EncryptedPdfActivity.class);
        intent.putExtra(PDF_PATH, pdfPath);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("PDF加密");
        titleBar.bindActivity(this);
        initPdfFile();
        showNativeAd(nativeAdLayout);
    }



    private void initPdfFile() {
        pdfPath = getIntent().getStringExtra(PDF_PATH);
        // On an empty path the activity finishes before the start listener is set, so a click can
        // never reach encryptPdf() with an empty pdfPath.
        if (TextUtils.isEmpty(pdfPath)) {
            ToastUtils.show("加载pdf出错，请重试");
            finish();
            return;
        }
        tvFileName.setText(FileUtils.getFileName(pdfPath));
        assets = getAssets();

        tvStart.setOnClickListener(this::onStartClick);
    }

    @Override
    public void onListLoaded(List<DataItem> dataList) {

    }

    /**
     * Runs synchronously inside the click handler; any load, encryption or write error propagates
     * to onStartClick, which turns it into a toast.
     */
    public void encryptPdf() throws Exception {
        Log.i("encryptedPDF", "000000");
        File file = new File(pdfPath);
        Log.i("encryptedPDF", "11111111111111");
        String filePath;
        // The document is closed once saved, and also when encrypting or saving throws.
        try (PDDocument document = PDDocument.load(file)) {
            Log.i("encryptedPDF", "22222222222222");
            boolean canExtractContent = document.getCurrentAccessPermission().canExtractContent();
            Log.i("encryptedPDF", "pdfPath-----"+pdfPath+"   permission----"+canExtractContent);
            // The new permissions allow printing, modifying and content extraction in the copy;
            // the source's own permission, read above, is only logged.
            AccessPermission permission = new AccessPermission();
            permission.setCanPrint(true);
            permission.setCanModify(true);
            permission.setCanExtractContent(true);
            // 编辑密码在前，打开密码在后
            StandardProtectionPolicy protectionPolicy = new StandardProtectionPolicy(edEditPwd.getText().toString(), edOpenPwd.getText().toString(), permission);
            // The handler prepares the document's encryption from the policy, and the PDEncryption
            // holding that handler is then set as the document's encryption dictionary before
            // save().
            SecurityHandler securityHandler = new StandardSecurityHandler(protectionPolicy);
            securityHandler.prepareDocumentForEncryption(document);
            PDEncryption encryption = new PDEncryption();
            encryption.setSecurityHandler(securityHandler);
            document.setEncryptionDictionary(encryption);
            // The name has millisecond resolution, so two saves in the same second keep two files.
            String outputName = "encrypted_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date()) + ".pdf";
            // The copy goes into PathUtils.getSaveDir(), and the source file is left as it was.
            filePath = PathUtils.getSaveDir() + File.separator + outputName;
            // 保存加密组件
            document.save(filePath);
        }
        // Reached only after save() returned, so a Task is recorded only for a file that was
        // written.
        Task task = new Task();
        task.setCreateDate(System.currentTimeMillis());
        task.setOriginPDFPath(pdfPath);
        task.setPdfPath(filePath);
        task.setTaskStatus(2);
        task.setTaskType(8);
        // The same type code 8 set above is passed to generateTaskName, and the time is read again
        // rather than reusing the create date.
        task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 8));
        TaskUtils.addFile(task);
        PDFConvertSucActivity.start(this, task);
    }
}
