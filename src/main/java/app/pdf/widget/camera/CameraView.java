/*
 * getCurrentCharacteristics must run before openCamera because it sets cameraId, and
 * setAspectRatio sizes both the surface and the ImageReader that openCamera creates. Opening is
 * asynchronous: onOpened starts the session, and onConfigured stores it and starts the repeating
 * preview, with every callback on the main thread's handler. Flash changes rebuild the repeating
 * request, and takePicture does nothing until a session exists. closeCamera releases the session,
 * device and reader, and it also runs on disconnect or error.
 */
package app.pdf.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera preview on a SurfaceView through the camera2 API: the back camera (else the first one),
 * a repeating preview request, torch on/off, and a JPEG still written to the cache folder.
 */
public class CameraView extends SurfaceView {

    public interface PictureCallback {
        void onPictureTaken(String path);
    }

    private final CameraManager manager;
    /**
     * Camera, session and image callbacks are posted to the main looper, so they update these
     * fields on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cameraId;
    private CameraDevice device;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewRequest;
    private ImageReader imageReader;
    private int ratioWidth, ratioHeight;
    private boolean flashOn;

    public CameraView(Context context) {
        super(context);
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * The back camera's characteristics, or null when the device has no usable camera.
     */
    public CameraCharacteristics getCurrentCharacteristics() {
        try {
            CameraCharacteristics first = null;
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The first camera is taken as a fallback and any back-facing camera replaces it;
                // with several back cameras the last one listed wins.
                if (first == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) {
                    first = characteristics;
                    cameraId = id;
                }
            }
            return first;
        } catch (Exception e) {
            return null;
        }
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        // setFixedSize makes the surface buffer the chosen size instead of the view's size, so it
        // matches the camera output.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (ratioWidth > 0 && ratioHeight > 0) {
            // Sensor sizes are landscape; the preview is shown in portrait.
            setMeasuredDimension(width, width * Math.max(ratioWidth, ratioHeight) / Math.min(ratioWidth, ratioHeight));
        }
    }

    @SuppressLint("MissingPermission")
    public void openCamera() {
        if (cameraId == null) {
            return;
        }
        // The reader uses the ratio size, kept at least 1 x 1 because newInstance rejects zero,
        // and holds at most one image at a time.
        imageReader = ImageReader.newInstance(Math.max(ratioWidth, 1), Math.max(ratioHeight, 1), ImageFormat.JPEG, 1);
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    // startPreview reads device, so it can only run once onOpened has stored it.
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    closeCamera();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    closeCamera();
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        try {
            previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequest.addTarget(getHolder().getSurface());
            // Both the preview surface and the reader surface are registered now, because a
            // capture session can only target the surfaces given when it is created.
            device.createCaptureSession(Arrays.asList(getHolder().getSurface(), imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession captureSession) {
                            session = captureSession;
                            // updatePreview returns early while session is null, so a flash change
                            // made before this point first takes effect here.
                            updatePreview();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession captureSession) {
                        }
                    }, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePreview() {
        if (session == null) {
            return;
        }
        // FLASH_MODE_TORCH keeps the light on through the preview, not just for one frame.
        previewRequest.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        try {
            session.setRepeatingRequest(previewRequest.build(), null, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOnFlash() {
        flashOn = true;
        updatePreview();
    }

    public void turnOffFlash() {
        flashOn = false;
        updatePreview();
    }

    /**
     * Captures one JPEG into the cache folder and hands its path to the callback on the main thread.
     */
    public void takePicture(PictureCallback callback) {
        if (session == null) {
            return;
        }
        // The listener is replaced on each call, so only the latest callback receives an image.
        imageReader.setOnImageAvailableListener(reader -> {
            File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // acquireLatestImage drops older queued images; with a queue of one, this is the
            // captured still.
            try (Image image = reader.acquireLatestImage(); FileOutputStream out = new FileOutputStream(file)) {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                out.write(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onPictureTaken(file.getAbsolutePath());
        }, handler);
        try {
            CaptureRequest.Builder capture = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            capture.addTarget(imageReader.getSurface());
            // Capturing with the preview's flash mode leaves the torch state unchanged while the
            // still is taken.
            capture.set(CaptureRequest.FLASH_MODE, flashOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            session.capture(capture.build(), null, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeCamera() {
        // Closing in the order session, device, reader stops the requests before the device and
        // its output surface go away.
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
