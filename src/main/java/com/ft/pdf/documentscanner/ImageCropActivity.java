/*
 * Lets the user pick the part of the session image to use, then sends it to text recognition,
 * translation, Excel conversion or PDF encoding, according to the task type in the intent. The
 * bitmap field is the shared working image: initView and rotation set it from ScanSession, the
 * take button replaces it with the crop or the whole image, and each task path reads it. Without
 * select-all, the first take press crops and shows the result, and a second press runs the task.
 * The text, translate and Excel paths first save the bitmap as a PNG in the background, then
 * continue on the main thread.
 */
package com.ft.pdf.documentscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.bean.response.OcrDetection;
import com.ft.pdf.documentscanner.base.DocumentScanActivity;
import com.ft.pdf.documentscanner.libraries.PolygonView;
import com.ft.pdf.ui.camera.CameraActivity;
import com.ft.pdf.ui.convert.Pic2PDFActivity;
import com.ft.pdf.ui.convert.Pic2TextActivity;
import com.ft.pdf.ui.convert.TranslateActivity;
import com.ft.pdf.utils.BitmapShaderView;
import com.ft.pdf.widget.Magnifier;
import com.ft.pdf.widget.crop.CropRectView;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.base.util.StatusBarUtils;
import app.callback.ProgressCallback;
import app.callback.ResultCallback;
import app.pdf.scan.session.ScanSession;
import app.pdf.scan.state.CropStatus;
import app.core.files.util.PathUtils;
import app.pdf.util.ImageEncoder;
import app.core.pdf.util.LogUtils;
import app.pdf.util.OcrApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

/**
 * The public static methods further down are one-line wrappers that take the activity as an
 * argument. ExcelCallback and ExcelPreviewTask use two of them, onExcelConvertFailed and
 * onExcelWritten, to dismiss the dialog.
 */
@SuppressLint("NonConstantResourceId")
public class ImageCropActivity extends DocumentScanActivity {

    /**
     * Intent extra keys that both start overloads write and initView reads. A missing task type
     * becomes 1 and a missing handwriting flag becomes false.
     */
    private static final String EXTRA_FILE_TYPE = "params_file_type";
    private static final String EXTRA_IS_HW = "params_is_hw";
    /**
     * Working image. It is the session bitmap after initView or a rotation, null after resetCrop,
     * and the crop result after the take button.
     */
    private Bitmap bitmap;
    public int rotateCount = 0;
    private FrameLayout layoutRoot;
    private FrameLayout holderLayout;
    private ImageView imageView;
    private PolygonView polygonView;
    private CropRectView cropRectView;
    @BindView(R.id.image_crop_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.image_crop_tv_nums_tips)
    public TextView tvNumsTips;
    @BindView(R.id.image_crop_magnifier)
    public Magnifier magnifier;
    @BindView(R.id.image_crop_bitmap)
    public BitmapShaderView bitmapShaderView;
    @BindView(R.id.image_crop_iv_select_all)
    public ImageView ivSelectAll;
    @BindView(R.id.image_crop_iv_reset)
    public ImageView ivResetCrop;
    @BindView(R.id.image_crop_iv_take)
    public ImageView ivTake;
    @BindView(R.id.image_crop_iv_rotate)
    public ImageView ivRotate;
    @BindView(R.id.image_crop_tv_operation_label)
    public TextView tvOperationLabel;
    @BindView(R.id.image_crop_tv_rotate_label)
    public TextView tvRotate;
    /**
     * selectAllOn makes cropping use the whole session bitmap. cropped marks a crop result that is
     * waiting, so the next take press runs the task instead of cropping again.
     */
    private boolean selectAllOn = false, cropped = false;
    /**
     * handlePic reads this: 1 is text, 6 is translate, 2 is Excel, and any other value is PDF.
     */
    private int taskType;
    private boolean isHandwriting;
    private final View.OnClickListener takeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores a press that comes within one second of the last mark set below, so a double
            // tap cannot start two crops or two tasks.
            if (Once.beenDone(TimeUnit.SECONDS, 1, "TAKE_TWICE_LIMIT")) {
                return;
            }
            Once.markDone("TAKE_TWICE_LIMIT");

            EventTracker.onEvent(AppContext.getContext(), "photo_tune_submit");
            // A crop result is already on screen, so the press confirms it and runs the task on
            // the stored bitmap without cropping again.
            if (isCropped(ImageCropActivity.this)) {
                handlePic();
                return;
            }

            showLoading();
            // Cropping runs on the io scheduler and onCropDone runs on the main thread. The
            // subscription is passed to addSubscription.
            addSubscription(Observable.fromCallable(
                    () -> cropBitmap()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    result -> onCropDone(result)
            ));
        }
    };
    private final View.OnClickListener backClickListener = view -> onBackClicked(view);

    /**
     * Returns to the camera with the same task type and handwriting flag, then closes this screen.
     * onBackPressed does the same.
     */
    private void onBackClicked(View view) {
        CameraActivity.start(this, taskType, isHandwriting);
        finish();
    }

    /**
     * The result goes into the bitmap field, not into the return value. Boolean.FALSE is there
     * only because RxJava's fromCallable cannot emit null, and onCropDone ignores it.
     */
    private Boolean cropBitmap() throws Exception {
        if (isSelectAll(this)) {
            bitmap = ScanSession.currentBitmap;
        } else {
            bitmap = cropCurrentBitmap(this);
        }
        return Boolean.FALSE;
    }

    /**
     * A null bitmap leaves the screen unchanged apart from hiding loading, and cropped stays
     * false. With select-all, the whole image goes straight to the task; otherwise the crop is
     * shown and waits for a second take press.
     */
    private void onCropDone(Boolean result) throws Exception {
        hideLoading();
        if (bitmap == null) {
            return;
        }
        setCropped(this, true);
        if (!isSelectAll(this)) {
            showRecropState(this);
            return;
        }

        handlePic();
    }

    /**
     * Undoes a crop. It clears the working bitmap and the cropped flag so the next take press
     * crops again, then restores the session image, the polygon and the editing controls that
     * applyRecropState hid.
     */
    private void resetCrop() {
        bitmap = null;
        cropped = false;
        imageView.setImageBitmap(ScanSession.currentBitmap);
        polygonView.setVisibility(View.VISIBLE);
        ivResetCrop.setVisibility(View.GONE);
        ivRotate.setVisibility(View.VISIBLE);
        tvRotate.setVisibility(View.VISIBLE);
        getShaderView().setVisibility(View.VISIBLE);
        ivSelectAll.setVisibility(View.VISIBLE);
        tvOperationLabel.setText("全部选择");
    }

    /**
     * Each branch hands its pipeline to executeTask. For example, taskType 2 gives cropForExcel,
     * and 3 or 0 fall through to cropForPdf.
     */
    private void handlePic() {
        LogUtils.log("handlePic - taskType = " + taskType);
        if (taskType == 1) {
            executeTask(() -> cropForText());
        } else if (taskType == 6) {
            executeTask(() -> cropForTranslate());
        } else if (taskType == 2) {
            executeTask(() -> cropForExcel());
        } else {
            executeTask(() -> cropForPdf());
        }
    }

    /**
     * saveCroppedFile calls onFailure when writing throws, so onFailure only has to dismiss the dialog
     * here.
     */
    private void cropForText() {
        saveCroppedFile(bitmap, new ResultCallback<String>() {
            @Override
            public void onFailure() {
                onTextPrepareFailed(ImageCropActivity.this);
            }

            @Override
            public void onSuccess(String data) {
                recognizeTextFile(ImageCropActivity.this, data);
            }
        });
    }

    public static void recognizeTextFile(ImageCropActivity activity, String data) {
        activity.recognizeText(data);
    }

    public static void onTextPrepareFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Sends the saved PNG to OCR with the handwriting flag. On success each detected text is
     * followed by a newline, so detections "A" and "B" give "A\nB\n", and a null list gives an
     * empty string.
     */
    private void recognizeText(String path) {
        OcrApi.requestText(isHandwriting, path, new ProgressCallback<OcrDetection>() {
            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onFailure() {
                // Both the dialog and the loading view are closed here, as the request ends
                // without a result screen.
                onTextRecognizeFailed(ImageCropActivity.this);
                hideLoading();
            }

            @Override
            public void onSuccess(OcrDetection data) {
                List<OcrDetection.TextDetection> textDetections = data.getTextDetections();
                StringBuilder builder = new StringBuilder();
                if (textDetections != null) {
                    for (OcrDetection.TextDetection bean : textDetections) {
                        builder.append(bean.getDetectedText());
                        builder.append("\n");
                    }
                }
                // The success event name depends on the handwriting flag set from the intent.
                if (isHandwritingMode(ImageCropActivity.this)) {
                    EventTracker.onEvent(AppContext.getContext(), "handwrite_pic_to_text_success");
                } else {
                    EventTracker.onEvent(AppContext.getContext(), "printing_img_to_text_success");
                }
                onTextRecognized(ImageCropActivity.this);
                Pic2TextActivity.start(ImageCropActivity.this, path, builder.toString());
                // Finishing after the start means back on the result screen does not return to
                // this crop.
                finish();
            }

            @Override
            public void onProgress(String filePath, double fraction) {
            }
        });
    }

    public static void onTextRecognizeFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static void onTextRecognized(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static boolean isHandwritingMode(ImageCropActivity activity) {
        return activity.isHandwriting;
    }

    private void cropForTranslate() {
        saveCroppedFile(bitmap, new ResultCallback<String>() {
            @Override
            public void onFailure() {
                onTranslatePrepareFailed(ImageCropActivity.this);
            }

            @Override
            public void onSuccess(String data) {
                translateFile(ImageCropActivity.this, data);
            }
        });
    }

    public static void translateFile(ImageCropActivity activity, String data) {
        activity.recognizeTranslate(data);
    }

    public static void onTranslatePrepareFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Same OCR request and text joining as recognizeText, but no success event is logged, and the
     * text goes to the translate screen.
     */
    private void recognizeTranslate(String path) {
        OcrApi.requestText(isHandwriting, path, new ProgressCallback<OcrDetection>() {
            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onFailure() {
                onTranslateFailed(ImageCropActivity.this);
                hideLoading();
            }

            @Override
            public void onSuccess(OcrDetection data) {
                // Here the dialog is dismissed before the text is built, whereas recognizeText
                // dismisses it after logging.
                onTranslateStarted(ImageCropActivity.this);

                List<OcrDetection.TextDetection> textDetections = data.getTextDetections();
                StringBuilder builder = new StringBuilder();
                if (textDetections != null) {
                    for (OcrDetection.TextDetection bean : textDetections) {
                        builder.append(bean.getDetectedText());
                        builder.append("\n");
                    }
                }

                TranslateActivity.start(ImageCropActivity.this,
                        path, builder.toString());
                finish();
            }

            @Override
            public void onProgress(String filePath, double fraction) {
            }
        });
    }

    public static void onTranslateStarted(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static void onTranslateFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    private void cropForExcel() {
        saveCroppedFile(bitmap, new ResultCallback<String>() {
            @Override
            public void onFailure() {
                onExcelPrepareFailed(ImageCropActivity.this);
            }

            @Override
            public void onSuccess(String data) {
                convertExcelFile(ImageCropActivity.this, data);
            }
        });
    }

    public static void convertExcelFile(ImageCropActivity activity, String data) {
        activity.convertToExcel(data);
    }

    /**
     * The saved PNG path goes both to the Excel OCR request and into ExcelCallback, which passes
     * it to the preview as the source image. From here on, ExcelCallback or ExcelPreviewTask
     * dismisses the dialog.
     */
    private void convertToExcel(String path) {
        OcrApi.requestExcel(path, new ExcelCallback(this, path));
    }

    public static void onExcelPrepareFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Unlike the other three paths, this one does not save a file: the working bitmap is encoded
     * in the background and the resulting string goes straight to the PDF screen.
     */
    private void cropForPdf() {
        Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                final String base64 = ImageEncoder.encode(
                        bitmapOf(ImageCropActivity.this), 30);

                onPdfPrepared(ImageCropActivity.this);

                Pic2PDFActivity.start(ImageCropActivity.this, base64);
            }
        });
    }

    public static void onPdfPrepared(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    // Writes the bitmap to a PNG file in the background and reports the file path on the main thread
    private void saveCroppedFile(Bitmap input, ResultCallback<String> callback) {
        Schedulers.computation().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // The name is "cropped_" plus the date and time to the second. Two saves within
                // the same second get the same name, and the later one overwrites the earlier.
                File dir = new File(PathUtils.getCropDir());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String fileName = "cropped_" + sdf.format(new Date()) + ".png";

                File outputFile = new File(dir, fileName);

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(outputFile);
                    // PNG is lossless, so Android ignores the quality value 100 here.
                    input.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e) {
                    final Exception error = e;
                    // The error toast and onFailure are sent to the main thread because the
                    // callbacks touch dialogs and views. The toast is skipped when the exception
                    // has no message.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            final String message = error.getLocalizedMessage();
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.show(message);
                            }
                            callback.onFailure();
                        }
                    });
                    e.printStackTrace();
                    // The failure was reported: no success with a missing or partial file.
                    return;
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached only after the write and close. The absolute path is delivered on the
                // main thread, where the callback starts the OCR request.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(outputFile.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * Shows the crop result in place of the source, and hides rotation, the polygon, the magnifier
     * view and select-all. Only the reset button is left for changing the region, and the label
     * switches to the re-crop text.
     */
    private void applyRecropState() {
        imageView.setImageBitmap(bitmap);
        ivRotate.setVisibility(View.GONE);
        tvRotate.setVisibility(View.GONE);
        polygonView.setVisibility(View.GONE);
        getShaderView().setVisibility(View.GONE);
        ivResetCrop.setVisibility(View.VISIBLE);
        ivSelectAll.setVisibility(View.GONE);
        tvOperationLabel.setText("重新裁剪");
    }

    /**
     * From here down, the static accessors read or write private fields or call private methods.
     * Each setter returns the value it stored.
     */
    public static boolean isCropped(ImageCropActivity activity) {
        return activity.cropped;
    }

    public static boolean setCropped(ImageCropActivity activity, boolean value) {
        activity.cropped = value;
        return value;
    }

    public static void handlePic(ImageCropActivity activity) {
        activity.handlePic();
    }

    /**
     * Called by ExcelPreviewTask on the main thread after the file write, whether or not it
     * succeeded.
     */
    public static void onExcelWritten(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Called by ExcelCallback when the Excel OCR request fails.
     */
    public static void onExcelConvertFailed(ImageCropActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static PolygonView polygonOf(ImageCropActivity activity) {
        return activity.polygonView;
    }

    public static void resetCropFromButton(ImageCropActivity activity) {
        activity.resetCrop();
    }

    public static Bitmap rotateBitmap(ImageCropActivity activity, Bitmap input, float deg) {
        return activity.rotateBitmap(input, deg);
    }

    /**
     * Runs startDetection again so the polygon is found anew on the rotated image.
     */
    public static void refreshPolygon(ImageCropActivity activity) {
        activity.startDetection();
    }

    public static Bitmap bitmapOf(ImageCropActivity activity) {
        return activity.bitmap;
    }

    public static Bitmap setBitmap(ImageCropActivity activity, Bitmap value) {
        activity.bitmap = value;
        return value;
    }

    public static boolean isSelectAll(ImageCropActivity activity) {
        return activity.selectAllOn;
    }

    public static boolean setSelectAll(ImageCropActivity activity, boolean value) {
        activity.selectAllOn = value;
        return value;
    }

    public static void showRecropState(ImageCropActivity activity) {
        activity.applyRecropState();
    }

    public static Bitmap cropCurrentBitmap(ImageCropActivity activity) {
        return activity.cropImage();
    }

    @Override
    public void resetState() {

    }

    @Override
    public void finishCrop() {

    }

    /**
     * Only CROP_ERROR has an effect: the session's error message is shown and loading is hidden.
     * Every other status is ignored.
     */
    @Override
    public void showError(CropStatus error) {
        switch (error) {
            case CROP_ERROR:
                // Shown on the main thread, whichever thread reports the error.
                runOnUiThread(() -> {
                    Toast.makeText(this, ScanSession.cropErrorMessage, Toast.LENGTH_LONG).show();
                    hideLoading();
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        titleBar.setBackListener(backClickListener);
        titleBar.setTitle("选择识别范围");
        titleBar.refresh();
        tvNumsTips.setVisibility(View.GONE);

        // Without a session image there is nothing to crop. The screen closes right after the
        // toast, before any view is looked up or any listener is set.
        bitmap = ScanSession.currentBitmap;
        if (bitmap == null) {
            Toast.makeText(this, ScanSession.noImageMessage, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        taskType = getIntent().getIntExtra(EXTRA_FILE_TYPE, 1);
        isHandwriting = getIntent().getBooleanExtra(EXTRA_IS_HW, false);

        holderLayout = findViewById(R.id.image_crop_iv_holder);
        layoutRoot = findViewById(R.id.image_crop_layout);
        imageView = findViewById(R.id.image_crop_iv);
        polygonView = findViewById(R.id.image_crop_polygon);
        // Built in code rather than found in the layout; the base class reaches it through
        // getCropRectView.
        cropRectView = new CropRectView(this);

        ivTake.setOnClickListener(takeClickListener);

        // Loading is shown before detection of the crop polygon starts on the working bitmap.
        showLoading();
        startDetection();
        // While a polygon corner is dragged, the magnifier follows the finger and the rotate,
        // select-all, reset and take buttons are disabled, so the image cannot change mid-drag.
        // cancel hides the magnifier and enables them again.
        polygonView.setOnMovePointListener(new PolygonView.OnMovePointListener() {
            @Override
            public void cancel() {
                bitmapShaderView.setVisibility(View.GONE);
                ivRotate.setEnabled(true);
                ivSelectAll.setEnabled(true);
                ivResetCrop.setEnabled(true);
                ivTake.setEnabled(true);
            }

            @Override
            public void update(float posX, float posY) {
                bitmapShaderView.setVisibility(View.VISIBLE);
                bitmapShaderView.moveTo(posX, posY);
                ivRotate.setEnabled(false);
                ivSelectAll.setEnabled(false);
                ivResetCrop.setEnabled(false);
                ivTake.setEnabled(false);
            }
        });

        ivSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning select-all on hides the polygon, since the whole image will be used. The
                // event records the new state as "true" or "false".
                if (isSelectAll(ImageCropActivity.this)) {
                    setSelectAll(ImageCropActivity.this, false);
                    polygonOf(ImageCropActivity.this).setVisibility(View.VISIBLE);
                    ivSelectAll.setImageResource(R.drawable.icon_select_all_nor);
                } else {
                    setSelectAll(ImageCropActivity.this, true);
                    polygonOf(ImageCropActivity.this).setVisibility(View.GONE);
                    ivSelectAll.setImageResource(R.drawable.icon_select_all_sel);
                }
                EventTracker.onEventWithParam(AppContext.getContext(), "photo_tune_select_all",
                        "is_select_on", String.valueOf(isSelectAll(ImageCropActivity.this)));
            }
        });
        ivResetCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCropFromButton(ImageCropActivity.this);
                EventTracker.onEvent(AppContext.getContext(), "photo_tune_recut");
            }
        });
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check has no time limit, so after one accepted rotation, further presses
                // are ignored while ROTATE_CLICK stays marked. onDestroy clears the mark.
                if (Once.beenDone("ROTATE_CLICK")) {
                    return;
                }
                Once.markDone("ROTATE_CLICK");
                showLoading();
                rotateCount++;
                // Rotates the session image by 90 degrees and stores it in both places. A later
                // select-all crop or reset then uses the rotated image, not the original.
                bitmap = ScanSession.currentBitmap = rotateBitmap(ScanSession.currentBitmap, 90);
                refreshPolygon(ImageCropActivity.this);

                EventTracker.onEvent(AppContext.getContext(), "photo_tune_rotate");
            }
        });

        StatusBarUtils.setStatusBarMode(this, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    public FrameLayout getContainer() {
        return holderLayout;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public BitmapShaderView getShaderView() {
        return bitmapShaderView;
    }

    @Override
    public PolygonView getPolygonView() {
        return polygonView;
    }

    @Override
    public void onBackPressed() {
        CameraActivity.start(this, taskType, isHandwriting);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 重置图片旋转的标示符号
        Once.clearDone("ROTATE_CLICK");
        // Recycles the shared session image and clears the reference. A later crop screen then
        // closes in initView unless a new image has been set in ScanSession.
        if (ScanSession.currentBitmap != null && !ScanSession.currentBitmap.isRecycled()) {
            ScanSession.currentBitmap.recycle();
            ScanSession.currentBitmap = null;
        }
    }

    @Override
    public void onListLoaded(List<DataItem> dataArray) {

    }

    /**
     * Gives the base class the current working image. This is the crop result once a crop has been
     * made.
     */
    @Override
    public Bitmap getSourceBitmap() {
        return bitmap;
    }

    @Override
    public FrameLayout getCropContainer() {
        return layoutRoot;
    }

    @Override
    public CropRectView getCropRectView() {
        return cropRectView;
    }

    /**
     * Sets no handwriting extra, so initView reads false.
     */
    public static void start(Activity from, int fileType) {
        Intent i = new Intent(from, ImageCropActivity.class);
        i.putExtra(EXTRA_FILE_TYPE, fileType);
        from.startActivity(i);
    }

    public static void start(Activity from, int fileType, boolean isHandwriting) {
        Intent i = new Intent(from, ImageCropActivity.class);
        i.putExtra(EXTRA_FILE_TYPE, fileType);
        i.putExtra(EXTRA_IS_HW, isHandwriting);
        from.startActivity(i);
    }

}
