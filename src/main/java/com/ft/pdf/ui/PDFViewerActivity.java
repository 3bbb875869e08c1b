/*
 * Opens a PDF, given as a path in the intent, behind a password panel. The file is loaded only
 * when the start button is pressed, with the text typed in the input used as the password. On
 * success the panel is hidden. A wrong password keeps the panel up with a toast so the user can
 * try again; any other error shows its message and hides the panel.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.github.barteksc.pdfviewer.PDFView;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;

import java.io.File;
import java.util.List;

public class PDFViewerActivity extends XActivity {

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.pdfview)
    public PDFView pdfView;
    @BindView(R.id.iv_icon_file)
    public ImageView ivIconFile;
    @BindView(R.id.input_pwd_des)
    public TextView inputPwdDes;
    @BindView(R.id.ed_input)
    public EditText edInput;
    @BindView(R.id.ed_layout)
    public ConstraintLayout edLayout;
    @BindView(R.id.input_pwd_layout)
    public ConstraintLayout inputPwdLayout;
    @BindView(R.id.tv_start)
    public TextView tvStart;

    /**
     * Set once in initView from PDF_FILE_PATH and read by loadPdf each time a load is attempted.
     */
    private String filePath;
    public static final String PDF_FILE_PATH = "pdf_file_path";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void initView() {
        super.initView();
        filePath = getIntent().getStringExtra(PDF_FILE_PATH);
        titleBar.setTitle("查看PDF");
        titleBar.bindActivity(this);
    }

    @Override
    public void onListLoaded(List<DataItem> elements) {

    }

    /**
     * Each call reloads the file from the start with the given password; an empty input passes an
     * empty string.
     */
    private void loadPdf(String password) {
        pdfView.fromFile(new File(filePath))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(
                        e -> {
                            handleLoadError(e);
                        }
                )
                .onLoad(
                        nbPages -> {
                            onPdfLoaded(nbPages);
                        }
                )
                .password(password)
                .load();
    }

    public static void start(Context context, String filePath) {
        Intent starter = new Intent(context, PDFViewerActivity.class);
        starter.putExtra(PDF_FILE_PATH, filePath);
        context.startActivity(starter);
    }

    @OnClick(R.id.tv_start)
    public void onClick() {
        // The password is read at tap time, so each retry uses whatever is typed then.
        loadPdf(edInput.getText().toString());
    }

    /**
     * The password case is recognised by an exact match on the error message; any other failure
     * shows its message and also hides the password panel.
     */
    private void handleLoadError(Throwable e) {
        if (TextUtils.equals("Password required or incorrect password.", e.getMessage())) {
            ToastUtils.show("密码错误，请重试");
        } else {
            ToastUtils.show(e.getMessage());
            inputPwdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the panel uncovers the viewer once the file opens; the page count is not needed for
     * that.
     */
    private void onPdfLoaded(int nbPages) {
        inputPwdLayout.setVisibility(View.GONE);
    }
}
