/*
 * Draws a 2x circular view of a bitmap near the last point given to moveTo. setBitmap installs a
 * clamped shader and moveTo only stores the point. onDraw rebuilds the shader's matrix on every
 * frame from both, and draws nothing until a bitmap is set.
 */
package com.ft.pdf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ft.pdf.R;

/**
 * Loupe shown while a crop corner is dragged: a circle with the image around the touch point at twice
 * its size. Laid over the polygon view with the same size, so positions share its scanPadding offset.
 */
public class BitmapShaderView extends View {

    private static final float ZOOM = 2f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final float padding;
    private Bitmap bitmap;
    private float posX, posY;

    public BitmapShaderView(Context context) {
        this(context, null);
    }

    public BitmapShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = getResources().getDimension(R.dimen.scanPadding);
        border.setStyle(Paint.Style.STROKE);
        // The border width and the loupe radius both come from scanPadding: a quarter of it and
        // four times it.
        border.setStrokeWidth(padding / 4);
        border.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels, so near the bitmap's border the loupe shows stretched
        // edges instead of blank space.
        paint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    public void moveTo(float x, float y) {
        posX = x;
        posY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float radius = padding * 4;
        // The loupe sits above the finger, or below it near the top edge.
        float centerY = posY - 2 * radius > radius ? posY - 2 * radius : posY + 2 * radius;
        matrix.setScale(ZOOM, ZOOM);
        // Maps bitmap point (posX - padding, posY - padding) to (posX, centerY): 2 * (posX -
        // padding) plus this shift equals posX, so the touched pixel sits at the loupe's centre.
        matrix.postTranslate(posX - ZOOM * (posX - padding), centerY - ZOOM * (posY - padding));
        // getShader() is non-null here because bitmap and shader are only ever set together in
        // setBitmap.
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(posX, centerY, radius, paint);
        canvas.drawCircle(posX, centerY, radius, border);
    }
}
