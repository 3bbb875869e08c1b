/*
 * Lets the user adjust a four-corner crop outline. Callers hand in corners through setPoints,
 * often after getOrderedPoints has sorted raw points into corner keys. onDraw strokes the outline
 * and corner dots, and onTouchEvent moves the nearest corner while a finger drags. Stored points
 * are in image space: padding is added when drawing and subtracted from touches. The listener
 * hears every move in view coordinates and a cancel when the finger lifts, and getPoints returns
 * the live map holding the result.
 */
package com.ft.pdf.documentscanner.libraries;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ft.pdf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Four draggable corners over the image, keyed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right,
 * in image coordinates. The view is the image plus scanPadding on every side, so corners stay reachable.
 */
public class PolygonView extends View {

    public interface OnMovePointListener {
        void cancel();

        void update(float posX, float posY);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * scanPadding in pixels; it also sets the line width (padding / 4), the dot radius (0.75
     * padding) and the grab radius (3 padding).
     */
    private final float padding;
    private Map<Integer, PointF> points = new HashMap<>();
    private OnMovePointListener listener;
    /**
     * Key of the corner being dragged, or -1 when no drag is active.
     */
    private int draggedCorner = -1;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = getResources().getDimension(R.dimen.scanPadding);
        linePaint.setColor(Color.parseColor("#3F8CFF"));
        linePaint.setStrokeWidth(padding / 4);
        pointPaint.setColor(Color.parseColor("#3F8CFF"));
    }

    public void setPoints(Map<Integer, PointF> pointFMap) {
        // Copies the map, so later drags replace entries here without touching the caller's map.
        points = new HashMap<>(pointFMap);
        invalidate();
    }

    public Map<Integer, PointF> getPoints() {
        return points;
    }

    /**
     * Sorts four points into corner keys: smallest x+y is top-left, largest is bottom-right,
     * largest x-y is top-right, smallest is bottom-left.
     */
    public Map<Integer, PointF> getOrderedPoints(List<PointF> pointFList) {
        // Example with (0,0), (10,0), (0,10), (10,10): key 0 gets (0,0) with score 0, key 1 gets
        // (10,0) with 10, key 2 gets (0,10) with 10, and key 3 gets (10,10) with 20. Ties keep the
        // earlier point because the test is strict. One point may win several keys, so the map can
        // hold fewer than four distinct points; an empty list gives an empty map.
        Map<Integer, PointF> ordered = new HashMap<>();
        for (PointF p : pointFList) {
            for (int key = 0; key < 4; key++) {
                if (!ordered.containsKey(key) || score(p, key) > score(ordered.get(key), key)) {
                    ordered.put(key, p);
                }
            }
        }
        return ordered;
    }

    private static float score(PointF p, int key) {
        // Higher wins for every key, so keys 0 and 2 negate the measure whose smallest value they
        // want.
        return key == 0 ? -(p.x + p.y) : key == 1 ? p.x - p.y : key == 2 ? p.y - p.x : p.x + p.y;
    }

    public boolean isValidShape(Map<Integer, PointF> pointFMap) {
        // Besides needing four entries, this rejects a shape whose opposite corners coincide, as
        // when one point won both diagonal keys.
        return pointFMap.size() == 4 && !pointFMap.get(0).equals(pointFMap.get(3)) && !pointFMap.get(1).equals(pointFMap.get(2));
    }

    public void setOnMovePointListener(OnMovePointListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until all four corners exist, since drawLine reads every key.
        if (points.size() != 4) {
            return;
        }
        // Edges run 0-1-3-2-0, around the perimeter and not across the diagonals.
        drawLine(canvas, 0, 1);
        drawLine(canvas, 1, 3);
        drawLine(canvas, 3, 2);
        drawLine(canvas, 2, 0);
        for (PointF p : points.values()) {
            canvas.drawCircle(p.x + padding, p.y + padding, padding * 0.75f, pointPaint);
        }
    }

    private void drawLine(Canvas canvas, int from, int to) {
        canvas.drawLine(points.get(from).x + padding, points.get(from).y + padding,
                points.get(to).x + padding, points.get(to).y + padding, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - padding;
        float y = event.getY() - padding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = -1;
                // Only a corner closer than three paddings can be grabbed, and the nearest one
                // wins; with padding 20 the reach is 60 px.
                float best = padding * 3;
                for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
                    float distance = (float) Math.hypot(entry.getValue().x - x, entry.getValue().y - y);
                    if (distance < best) {
                        best = distance;
                        draggedCorner = entry.getKey();
                    }
                }
                // Returning false when no corner is near declines the gesture, so its later events
                // are not delivered here.
                return draggedCorner != -1;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner != -1) {
                    // Clamps to the image area, from 0 to the view size minus both paddings, so a
                    // corner can't be dragged into the margin.
                    points.put(draggedCorner, new PointF(Math.max(0, Math.min(x, getWidth() - 2 * padding)),
                            Math.max(0, Math.min(y, getHeight() - 2 * padding))));
                    invalidate();
                    if (listener != null) {
                        // Reports raw view coordinates, not the clamped image point.
                        listener.update(event.getX(), event.getY());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedCorner = -1;
                if (listener != null) {
                    listener.cancel();
                }
                return true;
            default:
                return true;
        }
    }
}
