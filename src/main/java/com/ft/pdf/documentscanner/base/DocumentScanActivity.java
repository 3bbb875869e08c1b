/*
 * Base for crop screens: it shows a source bitmap scaled to fit a container, overlays a
 * four-corner polygon, and later cuts the chosen quadrilateral out of the full-size bitmap.
 * Control runs from startDetection to a main-thread callback, which posts onto the container so
 * its size is known, and then to initCropView. initCropView sets the scaled image, places the
 * polygon at the image corners and, after one second, copies the rendered image into the shader
 * view. cropImage maps the polygon corners from image-view pixels back to
 * ScanSession.currentBitmap and hands them to the shared EdgeDetector. Subclasses supply the
 * views, the source bitmap and the error display.
 */
package com.ft.pdf.documentscanner.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.documentscanner.libraries.PolygonView;
import com.ft.pdf.utils.BitmapShaderView;
import com.ft.pdf.widget.crop.CropRectView;

import app.core.base.util.DisplayUtils;
import app.pdf.scan.state.CropStatus;
import app.pdf.scan.session.ScanSession;
import app.core.pdf.scan.detect.EdgeDetector;
import app.core.pdf.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public abstract class DocumentScanActivity extends XActivity {

    /**
     * A single detector instance serves edge detection, the auto-rotate probe and the final crop.
     */
    private EdgeDetector edgeDetector;
    /**
     * Set by startDetection from getSourceBitmap and read by initCropView, so it must be set
     * before crop setup runs.
     */
    private Bitmap sourceBitmap;
    /**
     * Kept so that onDestroy can cancel the delayed capture if the activity is destroyed within
     * the one-second delay.
     */
    private Runnable scanRunnable;


    public DocumentScanActivity() {
        edgeDetector = new EdgeDetector();
    }

    public abstract FrameLayout getContainer();

    public abstract BitmapShaderView getShaderView();

    public abstract ImageView getImageView();

    public abstract void showError(CropStatus error);

    public abstract PolygonView getPolygonView();

    public abstract CropRectView getCropRectView();

    public abstract void resetState();

    public abstract void finishCrop();

    public abstract FrameLayout getCropContainer();





    /**
     * 采集和裁剪 初始化工作
     */
    public static void startCropSetup(DocumentScanActivity activity) {
        activity.initCropView();
    }


    private void initCropView() {
        // Fits the whole source inside the container and keeps its aspect ratio; the container
        // must already have a size, which the post in onImageReady arranges.
        Bitmap scaledBitmap = scaledBitmap(sourceBitmap, getContainer().getWidth(), getContainer().getHeight());
        getImageView().setImageBitmap(scaledBitmap);
        // Reads the bitmap back from the drawable; its width and height set the coordinate space
        // for the polygon.
        Bitmap tempBitmap = ((BitmapDrawable) getImageView().getDrawable()).getBitmap();

        scanRunnable = new Runnable() {
            public void run() {
                getShaderView().setBitmap(captureViewBitmap(DocumentScanActivity.this, getImageView()));
                // Clears the Once mark for the ROTATE_CLICK key, so code that checks it treats it
                // as not yet done.
                Once.clearDone("ROTATE_CLICK");
            }
        };
        try {
            Map<Integer, PointF> pointFMap = getEdgePoints(tempBitmap);
            getPolygonView().setPoints(pointFMap);
            getPolygonView().setVisibility(View.VISIBLE);
            int padding = (int) getResources().getDimension(R.dimen.scanPadding);
            // The polygon and shader views share these params: the bitmap size plus padding on
            // each side, centered. For example, a 1000x500 bitmap with 24 px padding gives a
            // 1048x548 view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempBitmap.getWidth() + (2 * padding), tempBitmap.getHeight() + (2 * padding));
            layoutParams.gravity = Gravity.CENTER;
            getPolygonView().setLayoutParams(layoutParams);
            getShaderView().setLayoutParams(layoutParams);
            // The delay gives the image view time to draw the new bitmap before its drawing cache
            // is copied.
            getContainer().postDelayed(scanRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private Map<Integer, PointF> validatedEdgePoints(Bitmap tempBitmap, List<PointF> pointFList) {
        // Puts the corners into the polygon's keyed order; if the polygon rejects the shape, the
        // full-image corners are used instead.
        Map<Integer, PointF> pointFMap = getPolygonView().getOrderedPoints(pointFList);
        if (!getPolygonView().isValidShape(pointFMap)) {
            return defaultEdgePoints(tempBitmap);
        }
        return pointFMap;
    }
    public static Bitmap captureViewBitmap(DocumentScanActivity activity, View view) {
        return activity.captureBitmap(view);
    }
    private Bitmap captureBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cache = view.getDrawingCache();
        if (cache != null) {
            // Copies the cache bitmap because it belongs to the view, and disabling the cache on
            // the next line releases it.
            Bitmap bitmap = Bitmap.createBitmap(cache);
            view.setDrawingCacheEnabled(false);
            return bitmap;
        }
        return null;
    }

    private Map<Integer, PointF> defaultEdgePoints(Bitmap tempBitmap) {
        /****
         * 图片的四个角点, 键 0-3 对应点的下标
         */
        Map<Integer, PointF> pointFMap = new HashMap<>();
        // Keys run top-left, top-right, bottom-left, bottom-right, and cropImage reads them in
        // this order.
        pointFMap.put(0, new PointF(0, 0));
        pointFMap.put(1, new PointF(tempBitmap.getWidth(), 0));
        pointFMap.put(2, new PointF(0, tempBitmap.getHeight()));
        pointFMap.put(3, new PointF(tempBitmap.getWidth(), tempBitmap.getHeight()));
        return pointFMap;
    }

    private List<PointF> detectEdges(Bitmap scaledBitmap) {
        MatOfPoint2f detectedFrame = edgeDetector.detect(scaledBitmap);
        // When nothing is detected, the result is an empty list rather than null.
        if (detectedFrame == null) {
            detectedFrame = new MatOfPoint2f();
        }
        List<Point> points = Arrays.asList(detectedFrame.toArray());
        List<PointF> cornerPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            cornerPoints.add(new PointF((float) points.get(i).x, (float) points.get(i).y));
        }
        return cornerPoints;
    }

    private void autoRotate() {
        Bitmap tempBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        // Tries up to four orientations. The first orientation in which the detector finds a
        // quadrilateral replaces sourceBitmap; if none does, sourceBitmap stays as it was.
        for (int i = 1; i <= 4; i++) {
            MatOfPoint2f quadrilateral = edgeDetector.detect(tempBitmap);
            if (quadrilateral != null) {
                this.sourceBitmap = tempBitmap.copy(this.sourceBitmap.getConfig(), true);
                break;
            }
            tempBitmap = rotateBitmap(tempBitmap, 90f * i);
        }
    }


    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap applies the matrix and sizes the result to the rotated bounds, so a
        // 90-degree turn of a 400x300 bitmap gives 300x400.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public void startDetection(){
        sourceBitmap = getSourceBitmap();
        // The callable only moves to a worker thread and back; onImageReady ignores its FALSE
        // value.
        addSubscription(Observable.fromCallable(() -> Boolean.FALSE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ready -> onImageReady(ready)));


    }
    private void onImageReady(Boolean ready) throws Exception{
        // Posting delays setup until after the container's pending layout, so its width and height
        // are real.
        getContainer().post(new Runnable() {
            @Override
            public void run() {
                // measure(0, 0) passes UNSPECIFIED specs for both dimensions.
                getContainer().measure(0, 0);

                startCropSetup(DocumentScanActivity.this);
                hideLoading();
            }
        });

    }

    public abstract Bitmap getSourceBitmap();

    public Bitmap cropImage() {
        try {
            Map<Integer, PointF> points = getPolygonView().getPoints();
            // The ratios convert image-view pixels to full-bitmap pixels. For example, a 3000-wide
            // bitmap in a 1000-wide view gives an xRatio of 3, so a corner at x 120 maps to 360.
            float xRatio = (float) ScanSession.currentBitmap.getWidth() / getImageView().getWidth();
            float yRatio = (float) ScanSession.currentBitmap.getHeight() / getImageView().getHeight();

            float x1 = (points.get(0).x) * xRatio;
            float x2 = (points.get(1).x) * xRatio;
            float x3 = (points.get(2).x) * xRatio;
            float x4 = (points.get(3).x) * xRatio;
            float y1 = (points.get(0).y) * yRatio;
            float y2 = (points.get(1).y) * yRatio;
            float y3 = (points.get(2).y) * yRatio;
            float y4 = (points.get(3).y) * yRatio;
            // Corners are passed in key order 0 to 3, matching the layout built by
            // defaultEdgePoints.
            return edgeDetector.crop(ScanSession.currentBitmap, x1, y1, x2, y2, x3, y3, x4, y4);
        } catch (Exception e) {
            // Any failure, such as a missing corner key or a null bitmap, is reported as
            // CROP_ERROR and returns null.
            showError(CropStatus.CROP_ERROR);

            return null;
        }
    }

    public Map<Integer, PointF> getEdgePoints(ImageView iv,Bitmap tempBitmap) throws Exception {
        // Insets the right and bottom corners by 10 dp. With a 30 px inset and a 1000x800 view,
        // the bottom-right corner is (970, 770).
        int pad = DisplayUtils.dp2px(10);
        int width = iv.getWidth();
        int height =  iv.getHeight();
        LogUtils.log("iv width = " +width+ " - height = " +height);

        Map<Integer, PointF> pointFMap = new HashMap<>();
        pointFMap.put(0, new PointF(0 , 0 ));
        pointFMap.put(1, new PointF(width - pad, 0 ));
        pointFMap.put(2, new PointF(0, height - pad));
        pointFMap.put(3, new PointF(width - pad,  height - pad));
        return pointFMap;
    }

    public Map<Integer, PointF> getEdgePoints(Bitmap tempBitmap) {
        // Returns the full-bitmap corners; no detection runs on this path.
        return defaultEdgePoints(tempBitmap);

    }


    @Override
    public void onDestroy() {
        // This is null only if crop setup never ran.
        if(scanRunnable!=null){
            getContainer().removeCallbacks(scanRunnable);
        }
        super.onDestroy();
    }

    /***
     * 缩放图片
     */
    public Bitmap scaledBitmap(Bitmap src, int width, int height) {
        Matrix matrix = new Matrix();
        // CENTER scales both axes by the smaller of the two width and height ratios. For example,
        // 2000x1000 into 1000x1000 scales by 0.5 to give 1000x500. createBitmap drops the
        // centering offset, so only the size changes.
        matrix.setRectToRect(new RectF(0, 0, src.getWidth(), src.getHeight()), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

}
