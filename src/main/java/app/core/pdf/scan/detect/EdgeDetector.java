/*
 * Two independent steps on an Android Bitmap: detect() finds a page outline and crop() straightens
 * a given quadrilateral. Both first copy the bitmap's ARGB ints into an RGBA Mat through toMat().
 * crop() copies the warped Mat back into ARGB ints. detect() returns corners in contour order, a
 * path around the edge. crop() wants top-left, top-right, bottom-left, bottom-right, so a caller
 * must reorder them before passing them on.
 */
package app.core.pdf.scan.detect;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the page outline in a photo and cuts a quadrilateral out of it, straightened to a rectangle.
 * Uses OpenCV (the org.openpnp desktop build, whose native library is loaded once from its jar).
 */
public class EdgeDetector {

    static {
        // Runs when the class is first used, before any Mat in detect or crop is created.
        nu.pattern.OpenCV.loadLocally();
    }

    /**
     * The largest four-cornered convex outline covering at least a fifth of the image, or null.
     */
    public MatOfPoint2f detect(Bitmap bitmap) {
        Mat gray = new Mat();
        // The conversion is RGBA to gray because toMat lays out the bytes in that order.
        Imgproc.cvtColor(toMat(bitmap), gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        // Blurring first keeps fine texture from becoming edges. Canny keeps strong edges at 200
        // and extends them down to 75.
        Imgproc.Canny(gray, gray, 75, 200);
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(gray, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        MatOfPoint2f best = null;
        // Starts at one fifth of the image, so smaller outlines never win. Example: 1000x800 needs
        // more than 160000 px².
        double bestArea = bitmap.getWidth() * bitmap.getHeight() / 5.0;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            // Simplifies each outline to within 2% of its perimeter, so a slightly bent page edge
            // still reduces to four corners.
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
            double area = Math.abs(Imgproc.contourArea(approx));
            // Because bestArea grows with each accepted quad, the loop ends holding the largest
            // one.
            if (approx.total() == 4 && area > bestArea && Imgproc.isContourConvex(new MatOfPoint(approx.toArray()))) {
                best = approx;
                bestArea = area;
            }
        }
        return best;
    }

    /**
     * Corners in the order top-left, top-right, bottom-left, bottom-right, in bitmap pixels.
     */
    public Bitmap crop(Bitmap bitmap, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // The output size is the longer of each pair of opposite sides. Example: corners (0,0),
        // (100,10), (0,200), (110,210) give top ≈100.5 and bottom 110, so width 110; left 200 and
        // right ≈200.2, so height 200.
        int width = (int) Math.max(Math.hypot(x2 - x1, y2 - y1), Math.hypot(x4 - x3, y4 - y3));
        int height = (int) Math.max(Math.hypot(x3 - x1, y3 - y1), Math.hypot(x4 - x2, y4 - y2));
        MatOfPoint2f src = new MatOfPoint2f(new Point(x1, y1), new Point(x2, y2), new Point(x3, y3), new Point(x4, y4));
        // The destination corners follow the same order as the source, so each given corner lands
        // on the matching rectangle corner.
        MatOfPoint2f dst = new MatOfPoint2f(new Point(0, 0), new Point(width, 0), new Point(0, height), new Point(width, height));
        Mat out = new Mat();
        Imgproc.warpPerspective(toMat(bitmap), out, Imgproc.getPerspectiveTransform(src, dst), new Size(width, height));
        int[] pixels = new int[width * height];
        byte[] rgba = new byte[pixels.length * 4];
        out.get(0, 0, rgba);
        for (int i = 0; i < pixels.length; i++) {
            // Moves the RGBA bytes back into Android's ARGB int: alpha from byte 3 on top, then
            // red, green and blue. The & 0xff stops sign extension.
            pixels[i] = (rgba[i * 4 + 3] & 0xff) << 24 | (rgba[i * 4] & 0xff) << 16 | (rgba[i * 4 + 1] & 0xff) << 8 | (rgba[i * 4 + 2] & 0xff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static Mat toMat(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            // Each shift moves one channel to the low byte, and the byte cast keeps only those 8
            // bits. The alpha shift is unsigned so it cannot bring sign bits down.
            rgba[i * 4] = (byte) (pixels[i] >> 16);
            rgba[i * 4 + 1] = (byte) (pixels[i] >> 8);
            rgba[i * 4 + 2] = (byte) pixels[i];
            rgba[i * 4 + 3] = (byte) (pixels[i] >>> 24);
        }
        Mat mat = new Mat(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
        return mat;
    }
}
