/*
 * Shows a PDF from a file path and, on request, extracts its text. start passes the path as an
 * intent extra. initView reads the path, sets up the title bar and renders the file in the
 * PDFView. A tap on the start view runs extraction on a background thread. When text is found, it
 * opens StripResultActivity with the text and the same path.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.github.barteksc.pdfviewer.PDFView;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.PDFTextStripperByArea;

import java.io.File;
import java.util.List;

public class TextStripActivity extends XActivity {

	@BindView(R.id.back)
	public TitleBar titleBar;

	@BindView(R.id.tv_start)
	public TextView tvStart;

	@BindView(R.id.pdfview)
	public PDFView pdfview;

	private String filePath;

	/**
	 * Intent extra key shared by start and initView.
	 */
	public static final String FILE_PATH = "file_path";



	private void loadPdf(){
		// Pages scroll vertically, with swiping and double tap enabled.
		pdfview.fromFile(new File(filePath))
				.enableSwipe(true)
				.swipeHorizontal(false)
				.enableDoubletap(true)
				.onError(throwable -> {
					// The password case is matched by its exact message string. Any other wording
					// falls through to showing the raw message.
					if (TextUtils.equals("Password required or incorrect password.",throwable.getMessage())){
						ToastUtils.show("密码错误，请重试");
					}else {
						ToastUtils.show(throwable.getMessage());
					}
				}).onLoad(pageCount -> {

				}).load();
	}

	/**
	 * Callers must pass the path of a readable PDF, since both loadPdf and extractText open this
	 * path.
	 */
	public static void start(Context context, String filePath){
		Intent intent = new Intent(context, TextStripActivity.class);
		intent.putExtra(FILE_PATH, filePath);
		context.startActivity(intent);
	}

	private void extractText(){
		// Parsing runs off the main thread, so the loading text shows; results and messages go back
		// through runOnUiThread.
		showLoadingWithText("正在提取");
		new Thread(() -> {
			// Encrypted documents get a toast and no extraction. Any exception, such as an
			// unreadable file, also ends the loading text with a message. The document is closed on
			// every path.
			try (PDDocument document = PDDocument.load(new File(filePath))) {
				if (!document.isEncrypted()){
					PDFTextStripperByArea textStripper = new PDFTextStripperByArea();
					textStripper.setSortByPosition(true);
					// The text is taken from the whole document.
					String text = new PDFTextStripper().getText(document);
					runOnUiThread(() -> {
						hideLoading();
						// Text that is only whitespace counts as empty, so a document with no
						// extractable text ends in the toast instead of an empty result screen.
						if (TextUtils.isEmpty(text.trim())){
							ToastUtils.show("无法识别pdf中的文字");
						}else {
							StripResultActivity.start(TextStripActivity.this, text, filePath);
						}
					});
				}else {
					runOnUiThread(() -> {
						hideLoading();
						ToastUtils.show("文件已被加密");
					});
				}
			}catch (Exception e){
				e.printStackTrace();
				runOnUiThread(() -> {
					hideLoading();
					ToastUtils.show("加载pdf出错，请重试");
				});
			}
		}).start();
	}

	@Override
	public void initView() {
		super.initView();
		// filePath must be read before loadPdf runs, because loadPdf opens it.
		filePath = getIntent().getStringExtra(FILE_PATH);
		titleBar.setTitle("PDF提取文字");
		titleBar.bindActivity(this);
		loadPdf();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_text_strip;
	}

	@Override
	public void onListLoaded(List<DataItem> list) {

	}

	@OnClick({R.id.tv_start})
	public void onClick() {
		// Each tap that reaches this method starts a new extraction thread.
		extractText();
	}
}
