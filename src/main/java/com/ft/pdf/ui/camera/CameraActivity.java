/*
 * Runs the capture screen that photographs a page, or lets the user pick one from the gallery, and
 * hands the image to ImageCropActivity through ScanSession.currentBitmap before finishing.
 * initView binds views and requests storage and camera permissions through RxPermissions; a grant
 * runs setupViews, which reads the intent and sets up the tabs and the handwriting/print choice.
 * Independently, onResume checks the same permissions on API 23 and above and calls initPreview,
 * which builds a CameraView inside layoutPreview; onPause tears it down, so each resume builds a
 * fresh preview. The shared state fileType, detectionMode, cameraReady and resultReceived decides
 * what is captured, whether capture is allowed, and whether the preview is rebuilt.
 */
package com.ft.pdf.ui.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.documentscanner.ImageCropActivity;
import com.ft.pdf.ui.user.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.base.util.StatusBarUtils;
import app.pdf.engine.ImageLoaderEngine;
import app.pdf.scan.session.ScanSession;
import app.pdf.util.CameraSizeUtils;
import app.core.pdf.util.LogUtils;
import app.pdf.util.UserSession;
import app.pdf.widget.camera.CameraView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CameraActivity extends BaseMvpActivity {

    /**
     * Intent extra keys written by the static start methods and read back in setupViews.
     */
    private static final String EXTRA_FILE_TYPE = "file_type";
    private static final String EXTRA_DETECTION_IS_HW = "detection_is_hw";
    private static final String EXTRA_TO_GALLERY = "to_gallery";
    private final int requestCode = 10001;
    /**
     * Request code the gallery picker's result comes back with in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 10001;
    /**
     * Changed by the radio group listener; downstream it becomes only a boolean, detectionMode ==
     * MODE_HW, passed to ImageCropActivity.
     */
    private int detectionMode = MODE_HW;
    private static final int MODE_HW = 2001;
    private static final int MODE_PRINT = 2002;
    /**
     * Read from the intent in setupViews and reassigned whenever a tab is selected; this value is
     * forwarded to ImageCropActivity.
     */
    private int fileType = 1;
    @BindView(R.id.camera_title_bar)
    public TitleBar titleBar;
    @BindView(R.id.camera_tab_layout_types)
    public TabLayout typeTabLayout;
    @BindView(R.id.camera_layout_preview)
    public FrameLayout layoutPreview;
    @BindView(R.id.camera_layout_bottom)
    public View layoutBottom;
    @BindView(R.id.camera_iv_gallery)
    public ImageView ivGallery;
    @BindView(R.id.camera_iv_take)
    public ImageView ivTake;
    @BindView(R.id.camera_cb_flash)
    public CheckBox cbFlash;
    @BindView(R.id.camera_tv_flash)
    public TextView tvFlash;
    @BindView(R.id.camera_rg_switch_hw_print)
    public RadioGroup rgDetectionType;
    @BindView(R.id.camera_rb_hw)
    public RadioButton rbHW;
    @BindView(R.id.camera_rb_print)
    public RadioButton rbPrint;

    private CameraView cameraView;
    /**
     * Set only once the surface exists and camera characteristics were found, and cleared when
     * onPause closes the camera. The take button checks it before capturing.
     */
    private boolean cameraReady;
    /**
     * Set when a picked image arrives, so the following onResume does not rebuild the camera
     * preview while the activity is finishing.
     */
    private boolean resultReceived = false;
    /**
     * Held so onDestroy can cancel a pending re-enable of the take button.
     */
    private Runnable enableTakeRunnable;
    /**
     * Comes from the intent and only chooses which radio button is checked at start.
     */
    private boolean isHwDetection;

    /**
     * cameraView is null until the preview has been built, so the call is skipped then, but the
     * label colour still changes.
     */
    private void turnFlashOn() {
        if (null != cameraView) {
            cameraView.turnOnFlash();
        }
        tvFlash.setTextColor(getResources().getColor(R.color.white));
    }

    private void turnFlashOff() {
        if (null != cameraView) {
            cameraView.turnOffFlash();
        }
        tvFlash.setTextColor(Color.parseColor("#666666"));
    }

    private void setupViews() {
        Intent intent = getIntent();
        // fileType must be read before setupTabs, because setupTabs picks the initial tab from it.
        fileType = intent.getIntExtra(EXTRA_FILE_TYPE, 1);
        titleBar.bindActivity(this);
        setupTabs();
        cbFlash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onFlashToggled(buttonView, isChecked);
        });
        layoutPreview = findViewById(R.id.camera_layout_preview);
        // The listener is registered before the check() calls below, so those calls fire it and
        // set detectionMode; for example, a false extra checks the print button and detectionMode
        // becomes MODE_PRINT.
        rgDetectionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.camera_rb_hw == checkedId) {
                    detectionMode = MODE_HW;
                } else {
                    detectionMode = MODE_PRINT;
                }
            }
        });

        isHwDetection = intent.getBooleanExtra(EXTRA_DETECTION_IS_HW, false);
        if (isHwDetection) {
            rgDetectionType.check(R.id.camera_rb_hw);
        } else {
            rgDetectionType.check(R.id.camera_rb_print);
        }
        // Started through startToGallery, the gallery picker opens at once.
        if (intent.getBooleanExtra(EXTRA_TO_GALLERY, false)) {
            openGalleryPicker();
        }
    }

    private void setupTabs() {
        // Tabs are added in a fixed order, and the listener relies on their positions 0 to 3.
        TabLayout.Tab tabPhotoToPdf = typeTabLayout.newTab().setText("照片转PDF");
        TabLayout.Tab tabFormRecognize = typeTabLayout.newTab().setText("表格识别");
        TabLayout.Tab tabTextRecognize = typeTabLayout.newTab().setText("拍图识字");
        TabLayout.Tab tabTextTranslation = typeTabLayout.newTab().setText("拍图翻译");
        typeTabLayout.addTab(tabPhotoToPdf);
        typeTabLayout.addTab(tabFormRecognize);
        typeTabLayout.addTab(tabTextRecognize);
        typeTabLayout.addTab(tabTextTranslation);
        typeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The handwriting/print choice is shown only on the tab at position 2, the one
                // that sets fileType 1.
                if (tab.getPosition() == 2) {
                    rgDetectionType.setVisibility(View.VISIBLE);
                } else {
                    rgDetectionType.setVisibility(View.GONE);
                }
                titleBar.setTitle(tab.getText().toString());
                // Maps tab position to fileType: 0 gives 4, 1 gives 2, 2 gives 1 and 3 gives 6.
                // Each selection also logs an event naming the function.
                switch (tab.getPosition()) {
                    case 0:
                        fileType = 4;
                        EventTracker.onEventWithParam(AppContext.getContext(), "camera_type_choose", "function_type", "照片转pdf");
                        break;
                    case 1:
                        fileType = 2;
                        EventTracker.onEventWithParam(AppContext.getContext(), "camera_type_choose", "function_type", "表格识别");
                        break;
                    case 2:
                        fileType = 1;
                        EventTracker.onEventWithParam(AppContext.getContext(), "camera_type_choose", "function_type", "拍图识字");
                        break;
                    case 3:
                        fileType = 6;
                        EventTracker.onEventWithParam(AppContext.getContext(), "camera_type_choose", "function_type", "拍照翻译");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is already attached, so selecting a tab here also runs onTabSelected and
        // sets the title. For fileType 6, the tab at position 3 is selected and fileType is set to
        // 6 again. A value other than 1, 2, 4 or 6 matches no case and keeps its value.
        switch (fileType) {
            case 6:
                typeTabLayout.selectTab(tabTextTranslation, true);
                break;
            case 2:
                typeTabLayout.selectTab(tabFormRecognize, true);
                break;
            case 4:
                typeTabLayout.selectTab(tabPhotoToPdf, true);
                break;
            case 1:
                typeTabLayout.selectTab(tabTextRecognize, true);
                break;
        }
    }

    private void onFlashToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            turnFlashOn();
        } else {
            turnFlashOff();
        }
        // The event parameter is the string "true" or "false".
        EventTracker.onEventWithParam(AppContext.getContext(), "camera_flash_click", "is_turn_on", String.valueOf(isChecked));
    }

    private void setupCameraView() {
        // Clearing the container first keeps at most one CameraView in it when the preview is
        // rebuilt on each resume.
        layoutPreview.removeAllViews();
        cameraView = new CameraView(this);
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // If no characteristics are available, the camera is not opened, the flash stays
                // disabled and cameraReady stays false, so the take button only shows a toast.
                CameraCharacteristics characteristics = cameraView.getCurrentCharacteristics();
                if (characteristics != null) {
                    // The preview size is chosen for JPEG output on this display, and the aspect
                    // ratio is applied before the camera opens.
                    Size size = CameraSizeUtils.getPreviewOutputSize(cameraView.getDisplay(), characteristics, SurfaceView.class, ImageFormat.JPEG);
                    cameraView.setAspectRatio(size.getWidth(), size.getHeight());
                    cameraView.openCamera();
                    cbFlash.setEnabled(true);
                    cameraReady = true;
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
        layoutPreview.addView(cameraView);
    }

    /**
     * Receives the RxPermissions result for the three requested permissions; denial shows a toast
     * and closes the screen.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            setupViews();
        } else {
            ToastUtils.show("没有存储权限，无法使用");
            finish();
        }
    }

    @Override
    public void onListLoaded(List<DataItem> data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    /**
     * Users who are not registered are sent to login instead. Without the detection extra,
     * setupViews starts on the print choice.
     */
    public static void start(Context context, int fileType) {
        if (!UserSession.isRegistered()) {
            LoginActivity.start(context);
            ToastUtils.show("请先登录");
            return;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_FILE_TYPE, fileType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /***
     * 打开相机 和 相册  拍摄
     */
    @OnClick({R.id.camera_iv_gallery, R.id.camera_iv_take})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_iv_gallery:
                openGalleryPicker();
                EventTracker.onEvent(AppContext.getContext(), "camera_gallery_click");
                break;
            case R.id.camera_iv_take:
                // Capture needs both a ready camera and an existing view; either check failing
                // shows the same toast.
                if (!cameraReady) {
                    ToastUtils.show("摄像头初始化中，请稍候");
                    return;
                }
                if (null == cameraView) {
                    ToastUtils.show("摄像头初始化中，请稍候");
                    return;
                }
                takePhoto();
                EventTracker.onEvent(AppContext.getContext(), "camera_take_click");
                break;
            default:
                break;
        }
    }

    private void enableTake() {
        ivTake.setEnabled(true);
    }

    /***
     * 拍照
     */
    private void takePhoto() {
        showLoading();
        ivTake.setEnabled(false);
        enableTakeRunnable = () -> enableTake();
        ivTake.postDelayed(enableTakeRunnable, 2000);
        cameraView.takePicture(this::onPhotoCaptured);
    }

    /**
     * Decodes the saved file at path into the shared bitmap. It then starts cropping with the
     * current fileType and detection choice, turns the flash off, closes the camera and finishes.
     */
    private void onPhotoCaptured(String path) {
        hideLoading();
        // The bitmap goes to the next screen through ScanSession.currentBitmap, not through the
        // intent.
        ScanSession.currentBitmap = BitmapFactory.decodeFile(path);
        ImageCropActivity.start(CameraActivity.this, fileType, detectionMode == MODE_HW);
        cbFlash.setChecked(false);
        cameraView.closeCamera();
        layoutPreview.removeAllViews();
        finish();
    }

    private void openGalleryPicker() {
        // Opens an image-only picker limited to a single selection, which returns as soon as one
        // image is chosen; the grid also offers a camera entry.
        PictureSelector
                .create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderEngine.getInstance())
                .setImageSpanCount(4)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isGif(false)
                .isSelectZoomAnim(true)
                .isDirectReturnSingle(true)
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            resultReceived = true;
            LocalMedia media = PictureSelector.obtainSelectorList(data).get(0);
            ScanSession.currentBitmap = BitmapFactory.decodeFile(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getRealPath() : media.getPath());
            ImageCropActivity.start(this, fileType, detectionMode == MODE_HW);
            finish();
        }
    }

    /**
     * The flash stays disabled until surfaceCreated enables it. Posting to layoutPreview delays
     * building the camera view until the container's queued work has run.
     */
    public void initPreview() {
        cbFlash.setEnabled(false);
        layoutPreview.post(() -> setupCameraView());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarMode(this, false);
        titleBar.fitStatusBar();
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(this::onPermissionResult);
    }

    @Override
    public void onResume() {
       super.onResume();
        // The layoutPreview check skips the preview when views are not bound, and resultReceived
        // skips it once a picked image is being handed on.
        if (!resultReceived&&layoutPreview != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                boolean isAllGranted = true;
                for (int i = 0; i < perms.length; i++) {
                    if (checkSelfPermission(perms[i]) != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        // Requests all three permissions with code 101 as soon as one is missing;
                        // the preview is then built from onRequestPermissionsResult.
                        requestPermissions(perms, 101);
                        break;
                    }
                }
                // 如果这3个权限全都拥有, 则直接初始化预览
                if (isAllGranted) {
                    initPreview();
                }
            }
        }
    }

    /**
     * 申请权限结果的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts on any request code. An empty grantResults array leaves isAllGranted true, which
        // also builds the preview.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        // 如果申请的权限全都拥有, 则直接初始化预览
        if (isAllGranted) {
            LogUtils.log("onRequestPermissionsResult");
            initPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only if a preview was built. Clearing cameraReady blocks capture, and removing the
        // views drops the surface, so the next onResume starts from a new CameraView.
        if (null != cameraView) {
            cbFlash.setChecked(false);
            cameraView.closeCamera();
            cameraReady = false;
            layoutPreview.removeAllViews();
        }
    }


    /**
     * Same as start(context, fileType), but it also passes whether the handwriting choice starts
     * checked.
     */
    public static void start(Context context, int fileType, boolean isHandwriting) {
        if (!UserSession.isRegistered()) {
            LoginActivity.start(context);
            ToastUtils.show("请先登录");
            return;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_FILE_TYPE, fileType);
        intent.putExtra(EXTRA_DETECTION_IS_HW, isHandwriting);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending re-enable so it does not run against a destroyed activity.
        if(null != enableTakeRunnable) {
            ivTake.removeCallbacks(enableTakeRunnable);
        }
        super.onDestroy();
    }

    /**
     * Skips the login check, and its extra makes setupViews open the gallery picker right away.
     */
    public static void startToGallery(Context context, int fileType) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_FILE_TYPE, fileType);
        intent.putExtra(EXTRA_TO_GALLERY, true);
        context.startActivity(intent);
    }

}
