/*
 * Shows a cropped photo, lets the user rotate it in 90-degree steps, then turns it into a PDF
 * through a remote service and opens a result screen. A click on Next saves the rotated bitmap if
 * there is one and uploads the image file. It then sends the returned remote path in a conversion
 * request and polls the job by its token once a second. The status, pdfUrl and failReason fields
 * are shared by the poll's response handler, the repeat decision and the final error handler. That
 * error handler either downloads the PDF or shows the failure.
 */
package com.ft.pdf.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.response.ConverseProgressResponse;
import com.ft.pdf.bean.response.Pic2PDFRequest;

import app.ui.DataItem;
import app.base.AppContext;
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
import app.core.pdf.util.FileDownloader;
import app.pdf.util.FileUploader;
import app.core.pdf.util.ImageUtils;
import app.pdf.util.RequestSigner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Pic2PDFActivity extends XActivity {
    /**
     * Status strings returned by the progress query. pollStatus stops polling on Done and Failed,
     * and onProgressResponse reports progress only for Doing.
     */
    public static final String CONVERSE_STATUS_PENDING = "Pending";
    public static final String CONVERSE_STATUS_FAILED = "Failed";
    public static final String CONVERSE_STATUS_DOING = "Doing";
    public static final String CONVERSE_STATUS_DONE = "Done";


    /**
     * Local path of the image to show and upload. It comes from the launching intent and is set to
     * empty once a rotation deletes that file. After that the image exists only in bitmap until
     * Next saves it again.
     */
    private String cropImgPath;
    /**
     * Stays null until the first rotation. Once it is non-null, Next writes it to a new file
     * instead of uploading cropImgPath.
     */
    private Bitmap bitmap;

    @BindView(R.id.back)
    public TitleBar titleBar;
    @BindView(R.id.iv_src)
    public ImageView ivSrc;
    @BindView(R.id.iv_retake)
    public ImageView ivRetake;
    @BindView(R.id.tv_retake)
    public TextView tvRetake;
    @BindView(R.id.layout_retake)
    public RelativeLayout layoutRetake;
    @BindView(R.id.iv_overturn)
    public ImageView ivOverturn;
    @BindView(R.id.tv_overturn)
    public TextView tvOverturn;
    @BindView(R.id.layout_overturn)
    public RelativeLayout layoutOverturn;
    @BindView(R.id.layout_next)
    public RelativeLayout layoutNext;
    @BindView(R.id.tool_layout)
    public ConstraintLayout toolLayout;


    public static void start(Context context, String cropImgPath) {
        Intent starter = new Intent(context, Pic2PDFActivity.class);
        starter.putExtra("cropImgPath", cropImgPath);
        context.startActivity(starter);
    }

    /**
     * Static helper so the anonymous upload callback can close the loading dialog of the given
     * activity.
     */
    public static void dismissLoading(Pic2PDFActivity act) {
        act.dismissLoadingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic2pdf;
    }

    @Override
    public void onListLoaded(List<DataItem> items) {

    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);

        cropImgPath = getIntent().getStringExtra("cropImgPath");
        Glide.with(this).load(cropImgPath).into(ivSrc);
    }

    @OnClick({R.id.layout_retake, R.id.layout_overturn, R.id.layout_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_retake:
                finish();
                break;
            case R.id.layout_overturn:
                // Decodes the file only on the first rotation. Later rotations reuse the rotated
                // bitmap, which matters because the file is deleted below.
                if (bitmap == null) {
                    loadBitmap();
                }
                // Decoding failed, for example because the path is empty or not an image. Nothing
                // can be rotated, so the screen closes.
                if (bitmap == null) {
                    ToastUtils.show("图片资源错误");
                    finish();
                    return;
                }
                // Each click adds 90 degrees, so four clicks return to the starting orientation.
                bitmap = ImageUtils.rotateBitmap(bitmap, 90);
                Glide.with(this).load(bitmap).into(ivSrc);

                // Once the image is rotated, the file no longer matches what is shown, so it is
                // deleted and the path cleared. On later rotations the path is already empty and
                // this is skipped.
                if (!TextUtils.isEmpty(cropImgPath)) {
                    File temp = new File(cropImgPath);
                    if (temp.exists()) {
                        temp.delete();
                    }
                    cropImgPath = "";
                }

                break;
            case R.id.layout_next:
                // After a rotation the path is empty, so the bitmap must be saved to get a file to
                // upload. Without a rotation the original path is uploaded as is.
                if(bitmap != null){
                    cropImgPath = ImageUtils.saveBitmap(bitmap);
                }
                uploadCloud(cropImgPath);
                break;
        }
    }

    private void loadBitmap() {
        bitmap = BitmapFactory.decodeFile(cropImgPath);
    }

    public void uploadCloud(String imgPath) {
        // Opens the loading dialog at 0. It stays up through conversion and download and is closed
        // by showError, the upload failure branch or openResultPage.
        updateLoadingProgress(0);
        FileUploader.uploadFile(imgPath, new ProgressCallback<String>() {
            @Override
            public void onProgress(String message, double progress) {

            }

            @Override
            public void onSuccess(String path) {
                convertImg2PDF(new String[]{path});
            }

            @Override
            public void onFailure() {
                Pic2PDFActivity.dismissLoading(Pic2PDFActivity.this);
                ToastUtils.show("网络状态不好，请稍候再试");
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        });
    }

    public void convertImg2PDF(String[] imgUrl) {
        // Sends one image URL with a count of 1. The response carries the token that identifies
        // the conversion job.
        Pic2PDFRequest request = new Pic2PDFRequest(imgUrl, "img", 1);
        addSubscription(ApiClient.create(PdfApiService.class)
                .convertPicToPdf(RequestSigner.build(), request)
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(response -> {
                    //根据 token 轮询任务状态
                    trackConversion(response.getToken());
                }, throwable -> {
                    showError(throwable.getMessage());
                })
        );
    }

    private void trackConversion(String token) {
        // Resets these fields before polling because pollStatus decides from them whether to stop.
        // A leftover Done or Failed would end the new poll at once.
        pdfUrl = "";
        failReason = "";
        status = CONVERSE_STATUS_PENDING;

        addSubscription(ApiClient.create(PdfApiService.class)
                .queryPicToPdfProgress(RequestSigner.build(), token)
                .repeatWhen(completions -> pollUntilDone(completions))
                .compose(IoMainTransformer.applySchedulers())
                .compose(ApiTransformer.getInstance().transformer())
                .subscribe(response -> {
                    onProgressResponse(response);
                }, throwable -> {
                    onConvertError(throwable);
                }));
    }

    private void showError(String msg) {
        ToastUtils.show("文件转化失败: " + msg);
        dismissLoadingDialog();
    }

    private ObservableSource<?> pollUntilDone(Observable<Object> completions) throws Exception {
        return completions.flatMap(completion -> pollStatus(completion));
    }

    // 完成或失败时以错误结束轮询，否则延时一秒后再次查询
    private ObservableSource<?> pollStatus(Object completion) throws Exception {
        // Code 200 marks a normal end rather than a network fault, and onConvertError uses that
        // code to tell the two apart.
        if (TextUtils.equals(status, CONVERSE_STATUS_DONE)) {
            return Observable.error(new ApiException("200", "轮询结束"));
        } else if (TextUtils.equals(status, CONVERSE_STATUS_FAILED)) {
            return Observable.error(new ApiException("200", failReason));
        }
        // Emitting after one second triggers the next query. Any other status, including Pending,
        // Doing or an unknown string, keeps polling.
        return Observable.just(1).delay(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 下载成功
     */
    private StringPairCallback convertCallback = (pdfPath, pdfFileName) -> postResultToUi(pdfPath, pdfFileName);

    /**
     * 跳转结果页面
     */
    private void openResultPage(String pdfPath, String pdfFileName) {
        dismissLoadingDialog();
        ToastUtils.show("转换成功");
        EventTracker.onEvent(AppContext.getContext(), "img_to_pdf_success");
        // cropImgPath is empty here if the image was rotated.
        ImgConvertScuActivity.start(this, cropImgPath, pdfPath, pdfFileName);
        finish();
    }


    /**
     * 进度信息
     * Pending   //处理开始
     * Doing     //处理中
     * Done      //处理完成
     * Failed    //处理失败
     */
    private String status; //当前进度信息
    private String pdfUrl;  //转换后的PDF地址
    private String failReason;//失败原因

    private void onProgressResponse(ConverseProgressResponse response) throws Exception {
        status = response.getStatus();

        if (TextUtils.equals(status, CONVERSE_STATUS_DOING)) {//处理中
            // Scales the fraction to a percent and caps it at 80. For example, 0.5 shows 50 and
            // 0.95 shows 80.
            int progress = (int) (response.getProgress() * 100F);//最多显示到80%
            updateLoadingProgress(Math.min(80, progress));
        }

        // Only records the outcome. The poll is stopped by pollStatus on the next completion.
        if (TextUtils.equals(status, CONVERSE_STATUS_DONE)) {//处理完成
            pdfUrl = response.getPdfurl();
        } else if (TextUtils.equals(status, CONVERSE_STATUS_FAILED)) {//处理失败
            failReason = response.getReason();
        }
    }

    private void onConvertError(Throwable throwable) throws Exception {
        // Only pollStatus produces code 200 errors. Any other error, such as a request failure,
        // shows its own message.
        if (throwable instanceof ApiException
                && ((ApiException) throwable).getCode().equals("200")) {
            //根据当前状态显示不同的结果
            if (!TextUtils.isEmpty(pdfUrl)) {
                PathUtils.prepare();
                // Android 10 and later use the variant that takes this activity as a Context. Both
                // variants report through convertCallback.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    FileDownloader.downloadWithContext(pdfUrl, FileUtils.getFileName(pdfUrl), this, convertCallback);
                } else {
                    FileDownloader.download(pdfUrl, FileUtils.getFileName(pdfUrl), convertCallback);
                }
            } else {
                if (!TextUtils.isEmpty(failReason)) {
                    showError(failReason);
                } else {
                    showError("");
                }
            }

        } else {
            showError(throwable.getMessage());
        }
    }

    private void postResultToUi(String pdfPath, String pdfFileName) {
        // openResultPage dismisses a dialog and starts an activity, so it must run on the main
        // thread.
        runOnUiThread(() -> openResultPage(pdfPath, pdfFileName));
    }

}
