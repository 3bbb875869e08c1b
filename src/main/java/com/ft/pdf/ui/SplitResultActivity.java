/*
 * Shows a split PDF in an embedded TbsReaderView and offers three follow-up actions: text
 * extraction, Word conversion through a remote service, and image conversion on the device.
 * readIntent() stores the extras and builds the reader only when both path and name are present.
 * The Word action chains upload, a convert request that returns a token, and a status query
 * repeated about once a second until an ApiException with code "200" ends it, after which
 * onConverseError downloads fileUrl. The image action renders each page with PdfRenderer on a
 * worker thread and posts the result back through runOnUiThread.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.App;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.bean.response.ConverseProgressResponse;
import com.ft.pdf.bean.response.Pdf2WordResponse;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.PDF2ImgResultActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsReaderView;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.DisplayUtils;
import app.core.base.util.EventTracker;
import app.pdf.util.FileUtils;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.error.ApiException;
import app.pdf.util.IoMainTransformer;
import app.core.net.transform.ApiTransformer;
import app.api.PdfApiService;
import app.callback.ProgressCallback;
import app.callback.StringPairCallback;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUploader;
import app.core.pdf.util.ImageUtils;
import app.core.pdf.util.FileDownloader;
import app.pdf.util.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements TbsReaderView.ReaderCallback so it can pass itself to the reader; onCallBackAction
 * ignores every action.
 */
public class SplitResultActivity extends XActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.document_tv_x5_status)
    public TextView tvX5Status;
    @BindView(R.id.layout_container)
    public ConstraintLayout layoutContainer;
    @BindView(R.id.iv_pdf2text)
    public ImageView ivPdf2text;
    @BindView(R.id.textExtraction)
    public TextView textExtraction;
    @BindView(R.id.iv_pdf2word)
    public ImageView ivPdf2word;
    @BindView(R.id.tv_pdf2word)
    public TextView tvPdf2word;
    @BindView(R.id.iv_pdf2pic)
    public ImageView ivPdf2pic;
    @BindView(R.id.tv_pdf2pic)
    public TextView tvPdf2pic;
    @BindView(R.id.bottom_bar)
    public ConstraintLayout bottomBar;


    /**
     * Created and added to layoutContainer in initReader, and stopped together with the activity
     * in onStop.
     */
    private TbsReaderView tbsReaderView;
    private String pdfFileName;
    private String originPdfPath;
    /**
     * Opened on the render thread in renderPdfPages; a PdfRenderer allows only one open page at a
     * time, so currentPage holds that page and is closed before the next one opens.
     */
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;

    /**
     * PDF_FILE_PATH and PDF_FILE_NAME hold the split file; the ORIGIN_PDF_FILE_NAME extra carries
     * the origin PDF path, read into originPdfPath.
     */
    public static final String PDF_FILE_PATH = "PDF_FILE_PATH";
    public static final String PDF_FILE_NAME = "PDF_FILE_NAME";
    public static final String ORIGIN_PDF_FILE_NAME = "ORIGIN_PDF_FILE_NAME";

    /**
     * When true, pages are rendered into a list and merged into one long image; when false, each
     * page is saved to its own file.
     */
    private boolean combineImages = false;
    /**
     * pdfPath is the split PDF shown and converted here; sourcePdfPath is set by each conversion
     * so the result screens receive the file it started from.
     */
    private String pdfPath;
    private String sourcePdfPath;
    /**
     * fileUrl, failReason and convertStatus are the Word poll state, written by onConverseProgress
     * and read by pollConverseStatus and onConverseError.
     */
    private String fileUrl;
    private String failReason;
    private String convertStatus;
    /**
     * Status strings compared with the server's status field; Done and Failed end the poll,
     * Pending and Doing keep it running.
     */
    public static final String CONVERSE_STATUS_PENDING = "Pending";
    public static final String CONVERSE_STATUS_DOING = "Doing";
    public static final String CONVERSE_STATUS_DONE = "Done";
    public static final String CONVERSE_STATUS_FAILED = "Failed";

    /**
     * Records a finished Task (status 2, type 7) that links the origin PDF and the split PDF,
     * opens the success screen with it and closes this screen.
     */
    private void saveTask(View view) {

        Task task = new Task();
        task.setCreateDate(System.currentTimeMillis());
        task.setOriginPDFPath(originPdfPath);
        task.setPdfPath(pdfPath);
        task.setTaskStatus(2);
        task.setTaskType(7);
        task.setTaskName(PathUtils.generateTaskName(System.currentTimeMillis(), 7));
        TaskUtils.addFile(task);
        PDFConvertSucActivity.start(this, task);
        finish();
    }

    @Override
    public void initView() {
        // The title bar is set up before readIntent, because readIntent may call finish() at once
        // when extras are missing.
        super.initView();
        initTitleBar();
        readIntent();
    }


    /**
     * Adds a rounded text button with 13dp by 6dp padding to the right of the title bar; tapping
     * it runs saveTask.
     */
    private void initTitleBar() {
        TextView view = new TextView(this);
        view.setText("保存");
        view.setTextColor(Color.parseColor("#F9F9F9"));
        view.setBackgroundResource(R.drawable.bg_blue_12);
        view.setPadding(DisplayUtils.dp2px(13), DisplayUtils.dp2px(6), DisplayUtils.dp2px(13), DisplayUtils.dp2px(6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setClickable(true);
        view.setOnClickListener(this::saveTask);
        titleBar.addRightView(view, layoutParams);
        titleBar.bindActivity(this);
        titleBar.setTitle("拆分完成");
    }

    /**
     * Download results may arrive off the main thread. onWordDownloaded moves them to the UI thread
     * before any view is touched.
     */
    private final StringPairCallback downloadCallback = (wordPath, wordFileName) -> onWordDownloaded(wordPath, wordFileName);

    /**
     * The reader fills layoutContainer and opening starts at once, so pdfPath and pdfFileName must
     * already be read.
     */
    private void initReader() {
        tbsReaderView = new TbsReaderView(this, this);
        layoutContainer.addView(tbsReaderView, new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        openDocument();
    }


    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    /**
     * Each icon shares the action of its label: text extraction opens TextStripActivity on
     * pdfPath, Word conversion uploads that file, and image conversion renders it locally.
     */
    @OnClick({R.id.iv_pdf2text, R.id.textExtraction, R.id.iv_pdf2word, R.id.tv_pdf2word, R.id.iv_pdf2pic, R.id.tv_pdf2pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pdf2text:
            case R.id.textExtraction:
                TextStripActivity.start(this, pdfPath);
                break;
            case R.id.iv_pdf2word:
            case R.id.tv_pdf2word:
                uploadCloud(new File(pdfPath));
                break;
            case R.id.iv_pdf2pic:
            case R.id.tv_pdf2pic:
                openRenderer(pdfPath);
                break;
        }
    }

    private void onWordDownloaded(String wordPath, String wordFileName) {
        runOnUiThread(() -> onWordReady(wordPath, wordFileName));
    }

    /**
     * Callers pass an exception message or a failure reason; a null message is shown as the text
     * "null" after the prefix through string concatenation.
     */
    private void showError(String msg) {
        ToastUtils.show("文件转化失败: " + msg);
        dismissLoadingDialog();
    }

    /**
     * Runs startRender through executeTask, the same entry that uploadCloud uses for the upload.
     */
    public void openRenderer(String filepath) {
        executeTask(() -> startRender(filepath));
    }

    /**
     * Static helper that the anonymous upload callback calls with an explicit activity reference
     * to close the loading dialog.
     */
    public static void dismissProgress(SplitResultActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * 上传到服务器
     */
    public void uploadCloud(File file) {
        executeTask(() -> uploadToCloud(file));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_result;
    }

    /**
     * pdfFileName must carry the extension the reader needs, because getFileExtension takes the
     * text after its last dot.
     */
    public static void start(Context context, String pdfPath, String pdfFileName, String originPdfPath) {
        Intent intent = new Intent(context, SplitResultActivity.class);
        intent.putExtra(PDF_FILE_NAME, pdfFileName);
        intent.putExtra(PDF_FILE_PATH, pdfPath);
        intent.putExtra(ORIGIN_PDF_FILE_NAME, originPdfPath);
        context.startActivity(intent);
    }

    @Override
    public void onListLoaded(List<DataItem> result) {

    }

    @Override
    public void onStop() {
        super.onStop();
        tbsReaderView.onStop();
    }


    /**
     * preOpen checks whether the reader handles this extension; on success the bundle passes the
     * file path and the external storage root as temp path to openFile. On failure the X5 status
     * text is shown, and a kernel download starts only when App.x5Loading is false and QbSdk
     * reports that X5 cannot load, so a running download is not started again.
     */
    private void openDocument() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", pdfPath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        boolean result = tbsReaderView.preOpen(getFileExtension(pdfFileName), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        } else {
            tvX5Status.setVisibility(View.VISIBLE);
            if (!App.x5Loading && !QbSdk.canLoadX5(this)) {
                TbsDownloader.startDownload(getApplicationContext());
            }
        }
    }

    /**
     * From Android 10 the content is copied into the cache through FileUtils; earlier versions
     * resolve the URI to a path and return null when no path is found.
     */
    private File uriToFile(Uri data) {
        File extractedFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            extractedFile = FileUtils.copyUriToCache(data, this);
        } else {
            String path = FileUtils.getPathFromUri(this, data);
            extractedFile = TextUtils.isEmpty(path) ? null : new File(path);
        }
        return extractedFile;
    }

    /**
     * Both pdfPath and pdfFileName must be non-empty: a path with a null name, for example, shows
     * a toast and finishes without building the reader. originPdfPath may be null; it only goes
     * into the saved Task.
     */
    private void readIntent() {
        Intent intent = getIntent();
        originPdfPath = intent.getStringExtra(ORIGIN_PDF_FILE_NAME);
        pdfPath = intent.getStringExtra(PDF_FILE_PATH);
        pdfFileName = intent.getStringExtra(PDF_FILE_NAME);
        if (!TextUtils.isEmpty(pdfPath) && !TextUtils.isEmpty(pdfFileName)) {
            initReader();
        } else {
            ToastUtils.show("pdf文件加载失败，请重试");
            finish();
        }
    }

    /**
     * Asks the service to convert the uploaded URL to "doc"; the response token goes to
     * startConverse through onTokenReceived, and any request or API error reaches showError
     * through onConvertRequestFailed.
     */
    public void conversePDF2Word(String pdfUrl) {
        addSubscription(ApiClient.create(PdfApiService.class).convertPdfToWord(RequestSigner.build(), pdfUrl, "doc")
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(wordResponse -> onTokenReceived(wordResponse), e -> onConvertRequestFailed(e)));
    }

    private void onTokenReceived(Pdf2WordResponse pdf2WordResponse) throws Exception {
        startConverse(pdf2WordResponse.getToken());
    }

    private void onConvertRequestFailed(Throwable e) throws Exception {
        showError(e.getMessage());
    }


    /**
     * Called on the worker thread from renderPdfPages. Pages are drawn in order, each into an
     * ARGB_8888 bitmap the size of the page in points. In per-page mode page i is saved as image
     * number i + 1, so a 3-page file yields three paths numbered 1 to 3 in files.
     */
    public void convertPdfRendererToBitmap(PdfRenderer pdfRenderer) {
        if (pdfRenderer == null) {
            runOnUiThread(() -> dismissLoadingDialog());
            ToastUtils.show("转换失败");
            return;
        }
        PathUtils.prepare();
        ArrayList<String> files = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bmp;
        Canvas canvas;
        int pageCount = pdfRenderer.getPageCount();

        for (int i = 0; i < pageCount; i++) {

            // A page still open from the previous pass is closed before openPage, since the
            // renderer allows one open page at a time.
            if (currentPage != null) {
                currentPage.close();
            }
            currentPage = pdfRenderer.openPage(i);

            bmp = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            if (combineImages) {
                currentPage.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bmp);
            } else {
                canvas = new Canvas(bmp);
                // The bitmap is filled white before rendering so areas the page leaves transparent
                // come out white in the saved image.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bmp, 0, 0, null);
                currentPage.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                files.add(ImageUtils.saveBitmap(bmp, 100, i + 1));
            }
        }
        // Every page is drawn: the last page and the renderer, which owns the file descriptor, are
        // closed.
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
        pdfRenderer.close();
        if (combineImages) {
            // In merged mode the page bitmaps are combined by ImageUtils.mergeBitmaps; a null
            // result only dismisses the dialog and opens no result screen.
            bmp = ImageUtils.mergeBitmaps(bitmaps.toArray(new Bitmap[pageCount]));
            if (bmp != null) {
                String path = ImageUtils.saveBitmap(bmp);
                runOnUiThread(() -> onLongImageReady(path));
            } else {
                runOnUiThread(() -> dismissLoadingDialog());
            }
        } else {
            runOnUiThread(() -> onPageImagesReady(files));
        }
    }

    /**
     * Passes the single merged image path and sourcePdfPath to the result screen, then logs the
     * long-image analytics event.
     */
    private void onLongImageReady(String path) {
        dismissLoadingDialog();
        PDF2ImgResultActivity.start(this, path, sourcePdfPath, false);
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_unit_img_success");
    }

    /**
     * Passes the per-page image paths and sourcePdfPath to the result screen, then logs the
     * per-page analytics event.
     */
    private void onPageImagesReady(ArrayList<String> files) {
        dismissLoadingDialog();
        PDF2ImgResultActivity.start(this, files, sourcePdfPath, false);
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_each_img_success");
    }

    /**
     * sourcePdfPath is set to the source before opening so the result screens receive it. An open
     * failure is reported on the UI thread and stops the conversion.
     */
    private void renderPdfPages(String pdfFilePath) {
        boolean openSuc = true;
        sourcePdfPath = pdfFilePath;

        try {
            // Opening fails for a missing file or one PdfRenderer cannot parse; openSuc then keeps
            // convertPdfRendererToBitmap from running.
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfFilePath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception e) {
            runOnUiThread(() -> onOpenFailed());
            e.printStackTrace();
            openSuc = false;
        }
        if (openSuc) {
            convertPdfRendererToBitmap(pdfRenderer);
        }
    }

    private void onOpenFailed() {
        dismissLoadingDialog();
        ToastUtils.show("文件打开失败");
    }

    /**
     * Loading progress is set to 0 on the calling thread, and page rendering moves to a new thread
     * so the UI stays responsive while bitmaps are drawn and saved.
     */
    private void startRender(final String filepath) {
        updateLoadingProgress(0);
        new Thread(() -> renderPdfPages(filepath)).start();
    }

    /**
     * sourcePdfPath is the local PDF. After the upload, the returned URL is sent for conversion.
     */
    private void uploadToCloud(File file) {
        sourcePdfPath = file.getPath();
        updateLoadingProgress(0);
        // isCancelled returns false, so the upload is not cancelled from this callback, and
        // progress updates are ignored. On success the returned URL goes to conversePDF2Word; on
        // failure the dialog closes and a network toast is shown.
        FileUploader.uploadFile(file.getPath(), new ProgressCallback<String>() {
            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onProgress(String name, double progress) {

            }

            @Override
            public void onSuccess(String pdfUrl) {
                conversePDF2Word(pdfUrl);
            }

            @Override
            public void onFailure() {

                dismissProgress(SplitResultActivity.this);
                ToastUtils.show("网络状态不好，请稍候再试");
            }
        });
    }

    /**
     * repeatWhen supplies an Observable of completions of the status query; each completion maps
     * through pollConverseStatus, where an emitted item resubscribes the query and an error ends
     * the whole chain with that error.
     */
    private ObservableSource pollUntilDone(Observable completions) throws Exception {
        return completions.flatMap((completion) -> {
            return pollConverseStatus(completion);
        });
    }

    /**
     * Decides from convertStatus as last set by onConverseProgress. Done or Failed ends the poll
     * with an ApiException of code "200", which onConverseError treats as a normal end; any other
     * status emits after 1000 ms, so the next query starts about a second later.
     */
    private ObservableSource pollConverseStatus(Object completion) throws Exception {
        if (TextUtils.equals(convertStatus, CONVERSE_STATUS_DONE) || TextUtils.equals(convertStatus, CONVERSE_STATUS_FAILED)) {
            return Observable.error(new ApiException("200", "轮询结束"));
        }

        if (TextUtils.equals(convertStatus, CONVERSE_STATUS_FAILED)) {
            return Observable.error(new ApiException("200", failReason));
        }

        return Observable.just(1).delay(1000L, TimeUnit.MILLISECONDS);
    }

    /**
     * fileUrl and convertStatus are reset first so that a Done status or URL from an earlier run
     * can neither end this poll at once nor be downloaded again.
     */
    private void startConverse(String token) {
        fileUrl = "";
        convertStatus = CONVERSE_STATUS_PENDING;
        addSubscription(ApiClient.create(PdfApiService.class).queryPdfToWordProgress(RequestSigner.build(), token)
                .repeatWhen(completions -> pollUntilDone(completions))
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(progressResponse -> onConverseProgress(progressResponse), e -> onConverseError(e)));
    }

    /**
     * The server progress is scaled by 100 and capped at 80 while Doing: 0.5 shows 50, and 0.93
     * gives 93, which shows as 80. Done stores fileUrl for the download; Failed stores the reason
     * shown when no URL arrives.
     */
    private void onConverseProgress(ConverseProgressResponse progressResponse) throws Exception {
        convertStatus = progressResponse.getStatus();
        if (TextUtils.equals(convertStatus, CONVERSE_STATUS_DOING)) {
            int targetProgress = (int) (progressResponse.getProgress() * 100);
            if (targetProgress > 80) {
                targetProgress = 80;
            }
            updateLoadingProgress(targetProgress);
        }
        if (TextUtils.equals(convertStatus, CONVERSE_STATUS_DONE)) {
            fileUrl = progressResponse.getFileurl();
        } else if (TextUtils.equals(convertStatus, CONVERSE_STATUS_FAILED)) {
            failReason = progressResponse.getReason();
        }
    }

    /**
     * Code "200" is the poll end raised by pollConverseStatus, not a failure. With a fileUrl from
     * a Done response the file is downloaded under the name FileUtils takes from the URL; an empty
     * fileUrl shows failReason, or an empty message. Any other error, such as a network failure
     * during the poll, shows its own message.
     */
    private void onConverseError(Throwable e) throws Exception {
        if (e instanceof ApiException && ((ApiException) e).getCode().equals("200")) {
            //轮询结束, 有结果地址时下载转换后的文件
            if (!TextUtils.isEmpty(fileUrl)) {
                PathUtils.prepare();
                // From Android 10 (Q) the download uses the context-based variant. Both variants
                // report through downloadCallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileDownloader.downloadWithContext(fileUrl, FileUtils.getFileName(fileUrl), this, downloadCallback);
                } else {
                    FileDownloader.download(fileUrl, FileUtils.getFileName(fileUrl), downloadCallback);
                }
            } else {
                showError(TextUtils.isEmpty(failReason) ? "" : failReason);
            }
        } else {
            showError(e.getMessage());
        }
    }

    /**
     * Opens the success screen with the source PDF, the Word file and its name, then closes this
     * screen.
     */
    private void onWordReady(String wordPath, String wordFileName) {
        dismissLoadingDialog();
        ToastUtils.show("转换成功");
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_word_success");
        PDFConvertSucActivity.start(this, sourcePdfPath, wordPath, wordFileName);
        finish();
    }

    /**
     * Returns the text after the last dot: "part1.pdf" gives "pdf", while a name without a dot
     * gives lastIndexOf -1 and so the whole name.
     */
    private String getFileExtension(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        return fileName.substring(lastDotIndex + 1);
    }
}
