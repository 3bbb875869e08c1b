/*
 * Lets the user pick a PDF from WeChat, QQ and WPS tabs or from the system file picker, and then
 * routes the file by functionType to merge, split, encrypt, upload for Word conversion, or
 * page-to-image rendering. For Word conversion, the upload callback calls conversePDF2Word, which
 * gets a token, and startConversion then polls the progress endpoint. onConverseProgress writes
 * status, URL and reason into fields, and pollConverseStatus reads them to stop polling with an
 * ApiException coded "200", which handleConverseError treats as completion. Image conversion opens
 * a PdfRenderer on a worker thread, draws each page, and hands the result screen to the UI thread.
 * Fragments add and remove merge picks in chosenPDFList.
 */
package com.ft.pdf.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.widget.TitleBar;
import com.ft.extraslib.widget.ViewPagerSlideForbid;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.PDFChosenBean;
import com.ft.pdf.bean.response.ConverseProgressResponse;
import com.ft.pdf.bean.response.Pdf2WordResponse;
import com.ft.pdf.ui.EncryptedPdfActivity;
import com.ft.pdf.ui.MergePDFActivity;
import com.ft.pdf.ui.SplitPDFActivity;
import com.google.android.material.tabs.TabLayout;
import com.tom_roush.pdfbox.io.IOUtils;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.DisplayUtils;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.error.ApiException;
import app.core.net.transform.ApiTransformer;
import app.adapter.FragmentTabAdapter;
import app.api.PdfApiService;
import app.callback.ProgressCallback;
import app.callback.StringPairCallback;
import app.core.pdf.util.ImageUtils;
import app.core.pdf.util.FileDownloader;
import app.core.files.util.PathUtils;
import app.pdf.util.FileUploader;
import app.pdf.util.FileUtils;
import app.pdf.util.IoMainTransformer;
import app.pdf.util.PdfCopyTask;
import app.pdf.util.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索PDF文件
 */
public class FindPDFActivity extends XActivity {
    /**
     * Compared with the status string returned by the progress endpoint; Done and Failed end
     * polling, Doing reports progress.
     */
    public static final String CONVERSE_STATUS_PENDING = "Pending";
    public static final String CONVERSE_STATUS_DONE = "Done";
    public static final String CONVERSE_STATUS_FAILED = "Failed";
    public static final String CONVERSE_STATUS_DOING = "Doing";
    /**
     * Request code for the system file picker, matched in onActivityResult to tell picker results
     * from directory grants.
     */
    public static final int PICK_FILE = 3002;
    public static final int CHOOSE_PDF_FROM_WECHAT = 0;//从微信选择PDF文件
    public static final int CHOOSE_PDF_FROM_QQ = 1;//从QQ选择PDF文件
    public static final int CHOOSE_PDF_FROM_WPS = 2;//从WPS选择PDF文件
    /**
     * Opened on a worker thread; mCurrentPage holds the one page currently open so it can be
     * closed before the next openPage call.
     */
    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;
    /**
     * Path of the chosen file, set before upload or rendering and passed to the result screens as
     * the source file.
     */
    private String filePath;

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.page)
    public ViewPagerSlideForbid pager;
    @BindView(R.id.tv_next)
    public TextView tvNext;

    /**
     * Chooses what a picked file is used for: 9 merge, 7 split, 8 encrypt, 5 upload for Word
     * conversion, 3 or 11 image conversion. It is 5 when the intent carries no value.
     */
    private int functionType = 5;
    private FragmentTabAdapter mAdapter;

    /**
     * Written by onConverseProgress and read by pollConverseStatus and handleConverseError;
     * startConversion resets the URL and status for each run.
     */
    private String fileUrl;
    private String converseStatus;
    private String failReason;
    private PDFResFragment mFragmentWechat;
    private PDFResFragment mFragmentQq;
    /**
     * True merges all pages into one image, false saves one image per page; derived from the
     * convert-type extra in initView.
     */
    private boolean unitImage = false;
    private List<PDFChosenBean> chosenPDFList = new ArrayList<>();
    /**
     * When true, the next button returns the chosen list to the caller through setResult instead
     * of opening the merge screen.
     */
    private boolean addContinue = false;

    @Override
    public void initView() {
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);

        // Right-side title bar text that opens the system PDF picker, for files outside the three
        // tabs.
        TextView textView = new TextView(this);
        textView.setText("全部文件");
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding(DisplayUtils.dp2px(13), DisplayUtils.dp2px(6), DisplayUtils.dp2px(13), DisplayUtils.dp2px(6));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setClickable(true);
        textView.setOnClickListener(v -> pickPdfFile(v));
        titleBar.addRightView(textView, layoutParams);

        Intent intent = getIntent();
        // Only the boolean start overload writes pdf_2_img_convert_type, so with the int overload
        // convertType falls back to 3 and unitImage is true.
        functionType = intent.getIntExtra("function_type", 5);
        addContinue = intent.getBooleanExtra("add_continue", false);

        // The next button is shown only in merge mode, the only mode onClick acts on.
        if (functionType == 9) {
            tvNext.setVisibility(View.VISIBLE);
        }

        int convertType = intent.getIntExtra("pdf_2_img_convert_type", 3);
        unitImage = convertType == 3;
        setupViewPager();
    }

    public static void start(Context context, int functionType) {
        Intent intent = new Intent(context, FindPDFActivity.class);
        intent.putExtra("function_type", functionType);
        context.startActivity(intent);
    }

    /**
     * Example: start(ctx, false) sends type 3 with convert type 11, so initView sets unitImage
     * false and every page is saved as its own image.
     */
    public static void start(Context context, boolean unitImage) {
        Intent intent = new Intent(context, FindPDFActivity.class);
        intent.putExtra("function_type", 3);
        intent.putExtra("pdf_2_img_convert_type",
                unitImage ? 3 : 11);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void onListLoaded(List<DataItem> obj) {
    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        // With at least one file chosen, the list goes back to the caller or to MergePDFActivity
        // and this screen finishes; an empty list only shows a toast. The ArrayList cast holds
        // because the field is created as an ArrayList.
        if (functionType == 9) {
            if (chosenPDFList.size() > 0) {
                if (addContinue) {
                    Intent intent = new Intent();
                    intent.putExtra("FILE_LIST", (ArrayList) chosenPDFList);
                    setResult(RESULT_OK, intent);
                } else {
                    MergePDFActivity.start(FindPDFActivity.this, (ArrayList) chosenPDFList);
                }
                finish();
            } else {
                ToastUtils.show("请选择要合并的文件");
            }
        }
    }

    /**
     * Titles are added in the same order as the fragments, so tab i shows fragment i.
     */
    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentArrayList = new ArrayList<>();
        tabTitles.add("微信");
        tabTitles.add("QQ");
        tabTitles.add("WPS");

        // The WeChat and QQ fragments are kept in fields so onScanComplete can reload them after a
        // directory scan; the WPS fragment is not kept.
        mFragmentWechat = PDFResFragment.newInstance(CHOOSE_PDF_FROM_WECHAT, functionType);
        mFragmentQq = PDFResFragment.newInstance(CHOOSE_PDF_FROM_QQ, functionType);
        fragmentArrayList.add(mFragmentWechat);
        fragmentArrayList.add(mFragmentQq);
        fragmentArrayList.add(PDFResFragment.newInstance(CHOOSE_PDF_FROM_WPS, functionType));
        // An offscreen limit of 3 keeps all three tab pages alive while switching tabs.
        pager.setOffscreenPageLimit(3);
        mAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentArrayList, tabTitles);
        pager.setAdapter(mAdapter);
        pager.setSlide(true);
        pager.setCurrentItem(0);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two kinds of result: a file from the system picker, and a directory grant
        // requested by the WeChat or QQ fragment.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PICK_FILE) {
                Uri uri = data.getData();
                if (uri != null) {
                    // On Android Q and above this copies the content into the cache, so the checks
                    // below run on a local copy.
                    File file = uriToFile(uri);
                    if (!FileUtils.isPdf(file)) {
                        ToastUtils.show("选择的文件不是pdf，请重新选择");
                    } else {
                        if (functionType == 9) {
                            //合并
                            addChosenItem(new PDFChosenBean(new File(file.getAbsolutePath())));
                            // Adding the file and clicking next in code sends a single picked file
                            // straight into the merge flow through onClick.
                            tvNext.performClick();
                        } else if (functionType == 7) {
                            //分割
                            SplitPDFActivity.start(FindPDFActivity.this, file.getAbsolutePath());
                        } else if (functionType == 8) {
                            //加密
                            EncryptedPdfActivity.start(this, file.getAbsolutePath());
                        } else if (functionType == 5) {
                            //上传到服务器进行转化
                            uploadCloud(file);
                        }else if (functionType == 11 || functionType == 3) {
                            // The renderer is given the uri rather than the copied file, because
                            // openPdfRenderer opens a descriptor through the content resolver.
                            openRenderer(uri);
                        }
                    }
                }
            } else if (requestCode == PDFResFragment.REQUEST_WX_DIR
                    || requestCode == PDFResFragment.REQUEST_QQ_DIR) {
                Uri uri = data.getData();
                // Keeps access to the chosen directory across restarts, requesting only the read
                // and write grant bits that the result intent carries.
                getContentResolver().takePersistableUriPermission(uri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                scanPDF(requestCode == PDFResFragment.REQUEST_WX_DIR);
            }
        }
    }

    private void onTokenResponse(Pdf2WordResponse wordResponse) throws Exception {
        startConversion(wordResponse.getToken());
    }

    private void onConverseError(Throwable throwable) throws Exception {
        onConvertFailed(throwable.getMessage());
    }

    private void startConversion(String token) {
        // Clearing the URL and setting Pending stops a previous run's Done or Failed status from
        // ending the new polling loop at once.
        fileUrl = "";
        converseStatus = CONVERSE_STATUS_PENDING;
        // repeatWhen re-subscribes to the progress request each time pollUntilDone emits, and the
        // error it emits at Done or Failed ends the stream in handleConverseError.
        addSubscription(ApiClient.create(PdfApiService.class)
                .queryPdfToWordProgress(RequestSigner.build(), token)
                .repeatWhen(observable -> pollUntilDone(observable))
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(progressResponse -> onConverseProgress(progressResponse), throwable -> handleConverseError(throwable)));
    }

    private void onConverseProgress(ConverseProgressResponse progressResponse) throws Exception {
        converseStatus = progressResponse.getStatus();
        if (TextUtils.equals(converseStatus, CONVERSE_STATUS_DOING)) {
            // Progress arrives as a fraction that is scaled to a percent and capped at 80. For
            // example, 0.95 gives 95, then 80.
            updateLoadingProgress(Math.min(80, (int) (progressResponse.getProgress() * 100)));
        }
        if (TextUtils.equals(converseStatus, CONVERSE_STATUS_DONE)) {
            fileUrl = progressResponse.getFileurl();
        } else if (TextUtils.equals(converseStatus, CONVERSE_STATUS_FAILED)) {
            failReason = progressResponse.getReason();
        }
    }

    private ObservableSource pollUntilDone(Observable observable) throws Exception {
        // Each completion of the progress request is mapped to either a delayed trigger for the
        // next request or an error that ends polling.
        return observable.flatMap(o -> pollConverseStatus(o));
    }

    private ObservableSource pollConverseStatus(Object object) throws Exception {
        // Reads the status that onConverseProgress stored for the response just received. Done or
        // Failed returns an ApiException with code "200", and any other status waits one second
        // before the next request.
        if (TextUtils.equals(converseStatus, CONVERSE_STATUS_DONE) || TextUtils.equals(converseStatus, CONVERSE_STATUS_FAILED)) {
            return Observable.error(new ApiException("200", "轮询结束"));
        } else if (TextUtils.equals(converseStatus, CONVERSE_STATUS_FAILED)) {
            return Observable.error(new ApiException("200", failReason));
        } else {
            return Observable.just(1).delay(1000, TimeUnit.MILLISECONDS);
        }
    }

    private void handleConverseError(Throwable throwable) throws Exception {
        // Code "200" marks the end of polling. A non-empty fileUrl means Done and starts the
        // download, otherwise the stored failReason is shown. Any other error is reported with its
        // own message.
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode().equals("200")) {
            if (!TextUtils.isEmpty(fileUrl)) {
                PathUtils.prepare();
                // On Android Q and above the downloader is given this activity as context; both
                // paths report to convertCallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileDownloader.downloadWithContext(fileUrl, FileUtils.getFileName(fileUrl), this, convertCallback);
                } else {
                    FileDownloader.download(fileUrl, FileUtils.getFileName(fileUrl), convertCallback);
                }
            } else {
                onConvertFailed(!TextUtils.isEmpty(failReason) ? failReason : "");
            }
        } else {
            onConvertFailed(throwable.getMessage());
        }
    }

    private void onConvertFailed(String msg) {
        ToastUtils.show("文件转化失败: " + msg);
        dismissLoadingDialog();
    }

    /**
     * Receives the downloaded file's path and name and posts navigation to the UI thread,
     * whichever thread the downloader calls back on.
     */
    private final StringPairCallback convertCallback = (wordPath, wordFileName) -> postConvertSuccess(wordPath, wordFileName);

    private void postConvertSuccess(final String wordPath, final String wordFileName) {
        runOnUiThread(() -> navigateToResult(wordPath, wordFileName));
    }

    private void navigateToResult(String wordPath, String wordFileName) {
        dismissLoadingDialog();
        ToastUtils.show("转换成功");
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_word_success");
        // Passes the original PDF path recorded in uploadPdfFile along with the converted file,
        // then closes this picker screen.
        PDFConvertSucActivity.start(this, filePath, wordPath, wordFileName);
        finish();
    }

    public void openRenderer(final Uri uri) {
        // renderInBackground resets the loading progress and starts a new thread, which keeps
        // copying and page rendering off the calling thread.
        executeTask(() -> renderInBackground(uri));
    }

    private void renderInBackground(final Uri uri) {
        updateLoadingProgress(0);
        new Thread(() -> openPdfRenderer(uri)).start();
    }

    private File uriToFile(Uri fileUri) {
        // From Q on, the content is resolved through FileUtils.copyUriToCache; earlier versions resolve
        // a file path, and an empty path returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return FileUtils.copyUriToCache(fileUri, this);
        } else {
            String filePath = FileUtils.getPathFromUri(this, fileUri);
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            return new File(filePath);
        }
    }

    /**
     * Runs on a worker thread, so UI work such as the failure toast is posted with runOnUiThread.
     */
    private void openPdfRenderer(final Uri fileUri) {
        boolean loadSuccess = false;
        File file = uriToFile(fileUri);
        // filePath comes from the resolved file and is later shown as the source on the result
        // screen.
        filePath = file.getPath();
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
            mPdfRenderer = new PdfRenderer(fileDescriptor);
            loadSuccess = true;
        } catch (Exception e) {
            // A descriptor that no renderer took is closed here.
            IOUtils.closeQuietly(fileDescriptor);
            runOnUiThread(() -> onFileOpenFailed());
            e.printStackTrace();
        }
        // Rendering starts only if the renderer was built, so a failed open stops after the
        // failure message.
        if (loadSuccess) {
            convertPdfRendererToBitmap(mPdfRenderer);
        }
    }

    private void onFileOpenFailed() {
        dismissLoadingDialog();
        ToastUtils.show("文件打开失败");
    }

    public void conversePDF2Word(String url) {
        // Asks the server to convert the uploaded file at the given URL to doc. The returned token
        // starts polling, and an error shows the failure toast.
        addSubscription(ApiClient.create(PdfApiService.class)
                .convertPdfToWord(RequestSigner.build(), url, "doc")
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(wordRes -> onTokenResponse(wordRes), throwable -> onConverseError(throwable)));
    }

    /**
     * Runs on the worker thread from openPdfRenderer, and every UI step is posted back with
     * runOnUiThread.
     */
    public void convertPdfRendererToBitmap(PdfRenderer pdfRenderer) {
        int pageCount = -1;
        List<Bitmap> bitmaps = null;
        if (pdfRenderer == null) {
            runOnUiThread(() -> dismissLoadingDialog());
            ToastUtils.show("转换失败");
        } else {
            PathUtils.prepare();
            ArrayList list = new ArrayList<>();
            if (unitImage) {
                // The bitmap list exists only in merged mode; in per-page mode, list collects the
                // saved file paths instead.
                bitmaps = new ArrayList<>();
            }
            pageCount = pdfRenderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                // PdfRenderer allows one open page at a time, so the previous page is closed
                // before the next openPage.
                if (null != mCurrentPage) {
                    mCurrentPage.close();
                }
                mCurrentPage = pdfRenderer.openPage(i);
                // The bitmap takes the page size in points; for example, a 595 by 842 page gives a
                // 595 by 842 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
                if (unitImage) {
                    mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                } else {
                    Canvas canvas = new Canvas(bitmap);
                    // In per-page mode the bitmap is filled white before rendering, so transparent
                    // page areas come out white in the saved image. Each page is saved at quality
                    // 100 with its 1-based page number.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    list.add(ImageUtils.saveBitmap(bitmap, 100, i + 1));
                }
            }
            // Every page is drawn: the last page and the renderer, which owns the file descriptor,
            // are closed.
            if (null != mCurrentPage) {
                mCurrentPage.close();
                mCurrentPage = null;
            }
            pdfRenderer.close();
            if (unitImage) {
                // The merged image is saved and opened only if mergeBitmaps returns a bitmap;
                // otherwise only the loading dialog is closed.
                Bitmap bitmap = ImageUtils.mergeBitmaps(bitmaps.toArray(new Bitmap[pageCount]));
                if (bitmap != null) {
                    String path = ImageUtils.saveBitmap(bitmap);
                    runOnUiThread(() -> onUnitImageReady(path));
                } else {
                    runOnUiThread(() -> dismissLoadingDialog());
                }
            } else {
                runOnUiThread(() -> onEachImageReady(list));
            }
        }
    }

    /**
     * Runs on the UI thread and opens the result screen with the single merged image path.
     */
    private void onUnitImageReady(String path) {
        dismissLoadingDialog();
        PDF2ImgResultActivity.start(this, path, filePath, false);
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_unit_img_success");
    }

    /**
     * Runs on the UI thread and opens the result screen with the saved page paths in page order.
     */
    private void onEachImageReady(ArrayList list) {
        dismissLoadingDialog();
        PDF2ImgResultActivity.start(this, list, filePath, false);
        EventTracker.onEvent(AppContext.getContext(), "pdf_to_each_img_success");
    }

    public int getFunctionType() {
        return functionType;
    }

    public void uploadCloud(File file) {
        // The upload runs through executeTask, and conversion starts from its success callback.
        executeTask(() -> uploadPdfFile(file));
    }

    private void uploadPdfFile(final File file) {
        filePath = file.getPath();
        updateLoadingProgress(0);
        // Failure shows a network message. Progress updates are ignored, so the loading progress
        // stays at 0 until polling reports a Doing status. Success passes the uploaded URL on to
        // conversePDF2Word.
        FileUploader.uploadFile(file.getPath(), new ProgressCallback<String>() {
            @Override
            public void onFailure() {
                dismissLoadingDialog();
                ToastUtils.show("网络状态不好，请稍候再试");
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onProgress(String file, double progress) {
            }

            @Override
            public void onSuccess(String url) {
                conversePDF2Word(url);
            }
        });
    }

    public void scanPDF(boolean fromWeChat) {
        // The loading dialog stays up until onScanComplete runs after the copy task finishes.
        showLoading();
        new PdfCopyTask(() -> onScanComplete(fromWeChat), this, fromWeChat).execute();
    }

    /**
     * fromWeChat true refreshes the WeChat tab, false the QQ tab, once the copy task has finished.
     */
    private void onScanComplete(boolean fromWeChat) {
        if (fromWeChat) {
            mFragmentWechat.loadLocalFiles();
        } else {
            mFragmentQq.loadLocalFiles();
        }
        hideLoading();
    }

    private void pickPdfFile(View view) {
        // GET_CONTENT with the openable category asks the picker only for PDFs that can be opened
        // as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, PICK_FILE);
    }

    public void addChosenItem(PDFChosenBean chosenPDFBean) {
        // Duplicates are not checked, so the same file can be added twice.
        chosenPDFList.add(chosenPDFBean);
    }

    public void removeChosenItem(PDFChosenBean chosenPDFBean) {
        // Removes the first entry that equals the given bean; nothing happens if there is no
        // match.
        chosenPDFList.remove(chosenPDFBean);
    }
}
