/*
 * Draws a circular gauge as a custom View: a full-circle background ring, with a progress arc over
 * it whose length follows a 0–100 value and which can be shaded by a sweep gradient. The
 * constructor reads styled attributes through PowerDashboardViewAttr. init then copies them into
 * fields and builds the paints, in that order, because the paints use the copied widths and
 * colours. onSizeChanged stores the real size and rebuilds the arc rectangle and gradient, which
 * onDraw needs because it moves the origin to the view's centre and draws both arcs around it.
 * setPercent clamps the value and requests a redraw.
 */
package com.ft.cash.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ft.cash.R;

import app.core.base.util.DisplayUtils;

public class PowerDashboardView extends View {

    /**
     * Percent from 0 to 100 when set through setPercent. Written directly it is not clamped, but
     * drawArc caps the filled part at a full sweep and draws none at 0 or below.
     */
    public float progress;
    private PowerDashboardViewAttr dashboardAttr;
    private Context context;
    private String text = "";
    private String unit = "";

    private Paint arcBackgroundPaint; // 画表盘底部的圆弧
    private Paint arcProgressPaint; // 画表盘进度部分圆弧

    private Paint hubFillPaint; //中心圆填充

    private Paint hubRingPaint; //中心点圆环
    private Paint pointerLeftPaint; //指针左半部分
    private Paint pointerRightPaint; //指针右半部分
    private Paint pointerDotPaint; //中心点内部小圆点
    private Paint pointerRingPaint; //中心点外圈圆
    private Paint extraPaint;

    private Paint labelPaint; //文字
    private int strokeWidth;
    private int textSize;
    private int textColor;
    private float startNum;
    private float maxNum;
    private int spareValue;
    private int spareCount = 3;
    /**
     * Gap between the view's edge and the arc's path; initAttrs always replaces this 30 default.
     */
    private int arcInset = 30;
    /**
     * With 0 and 360 the dial is a full circle that starts at 3 o'clock and runs clockwise.
     */
    private int startAngle = 0;//表盘起始角度
    private int sweepAngle = 360;//表盘扫过角度
    private int hubRadius;//中心圆半径
    private int hubRingRadius;//中心圆环半径
    private int viewWidth;
    private int viewHeight;
    private int startColor;
    private int endColor;
    private int progressColor;
    private int hubColor;
    private int tickColor = 0;


    private RectF pointerCenterRect;//指针中心区域

    private RectF arcRect;

    public PowerDashboardView(Context context) {
        this(context, null);
        init(context);
    }

    public PowerDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public PowerDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dashboardAttr = new PowerDashboardViewAttr(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Value that onVisibilityChanged writes back into progress each time visibility changes.
     */
    public float resetProgress = 0.0F;

    private void drawHub(Canvas canvas) {

        // Radius scales with width. A 300 px wide view gives 300 / 15 = 20, and the ring radius is
        // 2 * 20 + 20 / 20 = 41 in integer maths.
        hubRadius = viewWidth / 15; //圆大小
        hubRingRadius = 2 * hubRadius + hubRadius / 20; //圆环半径
        // The ring's stroke width is set here because hubRadius is only known once the view has a
        // size; at init time it is 0. With width 20 around radius 41, the ring spans 31 to 51.
        hubRingPaint.setStrokeWidth(hubRadius);
        hubFillPaint.setColor(hubColor);
        canvas.drawCircle(0, 0, hubRadius, hubFillPaint);

        // This fill is drawn at the same radius as the first, so this colour is the one that
        // shows.
        hubFillPaint.setColor(getResources().getColor(R.color.dashboard_hub_inner));
        canvas.drawCircle(0, 0, hubRadius, hubFillPaint);
        canvas.drawCircle(0, 0, hubRingRadius, hubRingPaint);

    }

    private void drawCenter(Canvas canvas) {
        drawHub(canvas);
    }


    /**
     * 画圆弧
     * 包括背后圆弧
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas, float progress) {
        drawArc(canvas, progress);
    }


    private void drawArc(Canvas canvas, float progress) {
        float percent = progress / 100F;//算进度
        // The background ring is drawn first so the progress arc paints over it.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcBackgroundPaint); // 画圆弧
        if (percent > 1) percent = 1;
        if (!(percent <= 0)) {
            // Example: progress 25 gives 0.25, and with sweepAngle 360 the filled arc spans 90
            // degrees clockwise from startAngle.
            canvas.drawArc(arcRect, startAngle, percent * sweepAngle, false, arcProgressPaint); // 画圆弧
        }
    }


    //画指针
    private void drawPointer(Canvas canvas, float percent) {
        // Expects percent as a 0–1 fraction. The hub's half-size square, e.g. ±10 for a radius of
        // 20, anchors both needle halves.
        hubRadius = viewWidth / 15;
        pointerCenterRect = new RectF((-hubRadius / 2), (-hubRadius / 2), (hubRadius / 2), (hubRadius / 2));
        canvas.save();
        // Maps the fraction onto the dial. With sweepAngle 360, a value of 0 gives -360, so the
        // needle keeps its drawn direction along +y (straight down), and 0.5 gives -180 (straight
        // up).
        canvas.rotate(sweepAngle * (percent - 0.5F) - 180, 0, 0);
        Path pathf = new Path();
        // Right half: a line from the hub's bottom to its top, a clockwise quarter arc to the
        // right edge, then out to the tip. The tip stops arcInset + strokeWidth short of the
        // half-height so it stays inside the ring.
        pathf.moveTo(0, (float) (hubRadius / 2));
        pathf.arcTo(pointerCenterRect, 270, 90);
        pathf.lineTo(0, (viewHeight / 2) - (arcInset + strokeWidth));
        pathf.lineTo(0, (float) (hubRadius / 2));
        pathf.close();
        Path pathb = new Path();
        pathb.moveTo(0, (float) (hubRadius / 2));
        // Mirror of the right half: the arc sweeps -90 degrees to the left edge, so the two
        // differently coloured halves form one needle.
        pathb.arcTo(pointerCenterRect, 270, -90);
        pathb.lineTo(0, (viewHeight / 2) - (arcInset + strokeWidth));
        pathb.lineTo(0, (float) (hubRadius / 2));
        pathb.close();

        Path firstc = new Path();
        firstc.addCircle(0, (float) (0), (float) (hubRadius / 2), Path.Direction.CW);

        Path secondc = new Path();
        // 2 * hubRadius / 3 uses integer division (13 for a radius of 20), so this ring sits just
        // outside the radius-10 dot.
        secondc.addCircle(0, (float) (0), (float) (2 * hubRadius / 3), Path.Direction.CW);

        canvas.drawPath(pathf, pointerRightPaint);
        canvas.drawPath(pathb, pointerLeftPaint);
        // The ring is drawn before the dot so the dot lands on top; restore then undoes the
        // rotation for anything drawn later.
        canvas.drawPath(secondc, pointerRingPaint);
        canvas.drawPath(firstc, pointerDotPaint);
        canvas.restore();
    }



    /**
     * Returns 0 for a null or empty string without touching the paint.
     */
    private float measureTextWidth(Paint paint, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return paint.measureText(str);
    }

    private void init(Context context) {
        this.context = context;
        // initAttrs must run first, because initPaints reads strokeWidth, progressColor and
        // hubColor from the fields it sets.
        initAttrs();
        initPaints();
    }


    private void initAttrs() {
        // viewWidth is still 0 during construction, so this gives 0; drawHub and drawPointer
        // recompute the radius once the size is known.
        hubRadius = viewWidth / 15; //圆大小
        textSize = dashboardAttr.getTextSize();
        textColor = dashboardAttr.getTextColor();
        strokeWidth = dashboardAttr.getStrokeWidth();
        unit = dashboardAttr.getUnit();
        tickColor = dashboardAttr.getTickColor();
        startColor = dashboardAttr.getStartColor();
        endColor = dashboardAttr.getEndColor();
        startNum = dashboardAttr.getStartNum();
        maxNum = dashboardAttr.getMaxNum();
        progressColor = dashboardAttr.getProgressColor();
        hubColor = dashboardAttr.getHubColor();
        // A progress stroke of 0, the attribute's default, derives the inset from the stroke
        // width, e.g. 24 + 10 = 34. The stroke is centred on the arc's path, so half of it lies
        // outside arcRect, and this inset keeps that half inside the view.
        if (dashboardAttr.getProgressStroke() == 0) {
            arcInset = strokeWidth + 10;
        } else {
            arcInset = dashboardAttr.getProgressStroke();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    private void initPaints() {
        arcBackgroundPaint = new Paint();
        arcBackgroundPaint.setAntiAlias(true);
        arcBackgroundPaint.setStrokeWidth(strokeWidth);
        arcBackgroundPaint.setStyle(Paint.Style.STROKE);
        arcBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBackgroundPaint.setColor(getResources().getColor(R.color.dashboard_arc_background));
        arcBackgroundPaint.setDither(true);

        // Same width and round caps as the background paint, so the progress arc lies exactly over
        // the ring.
        arcProgressPaint = new Paint();
        arcProgressPaint.setAntiAlias(true);
        arcProgressPaint.setStrokeWidth(strokeWidth);
        arcProgressPaint.setStyle(Paint.Style.STROKE);
        arcProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        arcProgressPaint.setColor(progressColor);
        arcProgressPaint.setDither(true);

        hubFillPaint = new Paint();
        hubFillPaint.setAntiAlias(true); //去除锯齿
        hubFillPaint.setStyle(Paint.Style.FILL);
        hubFillPaint.setDither(true); //防止抖动
        hubRingPaint = new Paint();
        hubRingPaint.setAntiAlias(true);
        hubRingPaint.setColor(hubColor);
        hubRingPaint.setStrokeWidth(hubRadius);
        hubRingPaint.setStyle(Paint.Style.STROKE);
        hubRingPaint.setDither(true);

        extraPaint = new Paint();
        extraPaint.setAntiAlias(true);
        extraPaint.setColor(getResources().getColor(R.color.dashboard_hub_inner));
        extraPaint.setStrokeWidth(2);
        extraPaint.setStyle(Paint.Style.FILL);
        extraPaint.setDither(true);

        pointerLeftPaint = new Paint();
        pointerLeftPaint.setAntiAlias(true);
        pointerLeftPaint.setColor(getResources().getColor(R.color.dashboard_pointer_left));
        pointerLeftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointerLeftPaint.setDither(true);

        pointerRightPaint = new Paint();
        pointerRightPaint.setAntiAlias(true);
        pointerRightPaint.setColor(getResources().getColor(R.color.dashboard_pointer_right));
        pointerRightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointerRightPaint.setDither(true);

        pointerDotPaint = new Paint();
        pointerDotPaint.setAntiAlias(true);
        pointerDotPaint.setColor(getResources().getColor(R.color.dashboard_pointer_dot));
        pointerDotPaint.setStyle(Paint.Style.FILL);
        pointerDotPaint.setDither(true);

        pointerRingPaint = new Paint();
        pointerRingPaint.setAntiAlias(true);
        pointerRingPaint.setColor(getResources().getColor(R.color.dashboard_pointer_ring));
        pointerRingPaint.setStyle(Paint.Style.FILL);
        pointerRingPaint.setDither(true);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Label colour and size come straight from the attribute holder rather than from copied
        // fields.
        labelPaint.setColor(dashboardAttr.getLabelColor());
        labelPaint.setTextSize(dashboardAttr.getLabelSize());
    }

    private void updateGradient() {
        // The rectangle is rebuilt first, so both size changes and colour setters refresh it.
        updateArcRect();
        // A colour of 0 is the attribute default and means no gradient; the progress arc then
        // keeps its solid progressColor, and a gradient set before is dropped.
        if (startColor == 0 || endColor == 0) {
            arcProgressPaint.setShader(null);
            return;
        }
        // Centred at 0,0 because onDraw moves the origin to the view's centre, the same point the
        // arc circles.
        SweepGradient sweepGradient = new SweepGradient(0, 0, new int[]{startColor, endColor}, null);
        Matrix gradientMatrix = new Matrix();
        // A sweep gradient starts at 3 o'clock; rotating by startAngle puts the colour seam where
        // the arc starts, so the arc runs from startColor to endColor.
        gradientMatrix.preRotate(startAngle, 0, 0);
        sweepGradient.setLocalMatrix(gradientMatrix);
        arcProgressPaint.setShader(sweepGradient);
    }

    /**
     * Only an EXACTLY spec yields a size. AT_MOST and UNSPECIFIED measure as 0, so the layout must
     * give the view exact dimensions or it takes no space.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST /*-2147483648*/:
            case MeasureSpec.UNSPECIFIED /*0*/:
                return 0;
            case MeasureSpec.EXACTLY /*1073741824*/:
                return size;
            default:
                return 0;
        }
    }

    private void updateArcRect() {
        // Coordinates are relative to the view's centre. For a 300×300 view with inset 34 and no
        // padding, the rectangle is (-116, -116, 116, 116); padding moves each edge further inward
        // on its own side.
        arcRect = new RectF((-viewWidth / 2) + arcInset + getPaddingLeft(), (float) (getPaddingTop() - (viewHeight / 2) + arcInset), (viewWidth / 2) - getPaddingRight() - arcInset, (viewHeight / 2) - getPaddingBottom() - arcInset);
    }

    private void setAnimator(float percent) {
        // Clamps to 0..100: -5 becomes 0 and 130 becomes 100, and every path ends in invalidate.
        this.progress = percent;
        if (percent < 0) {
            this.progress = 0;
            invalidate();
        }
        if (this.progress > 100) {
            this.progress = 100;
            invalidate();
        }
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int halfWidth = viewWidth / 2;
        int halfHeight = viewHeight / 2;
        // Moving the origin to the centre lines up arcRect and the gradient, both built around
        // 0,0, with the view.
        canvas.translate(halfWidth, halfHeight);
        drawProgress(canvas, progress);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The settled size must be stored before updateGradient, which builds arcRect from it;
        // arcRect is first created along this path.
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateGradient();
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Progress returns to resetProgress whenever this view's or an ancestor's visibility
        // changes. No redraw is requested here.
        this.progress = resetProgress;
    }

    /**
     * An end colour of 0 turns the gradient off; the new shader shows on the redraw requested
     * here.
     */
    public void setEndColor(int color) {
        this.endColor = color;
        updateGradient();
        invalidate();
    }


    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Takes whole percents; setAnimator clamps them to 0..100.
     */
    public void setPercent(int percent) {
        setAnimator(percent);
    }

    public void setProgressStroke(int stroke) {
        // Takes dp and converts it to pixels, applying the same width to both arc paints so they
        // stay aligned.
        this.strokeWidth = DisplayUtils.dp2px(stroke);
        this.arcProgressPaint.setStrokeWidth((float) this.strokeWidth);
        this.arcBackgroundPaint.setStrokeWidth((float) this.strokeWidth);
        invalidate();
    }

    public void setStartColor(int color) {
        this.startColor = color;
        updateGradient();
        invalidate();
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
    }


    public void setText(String text) {
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }


    public void setTextSize(int size) {
        this.textSize = size;
        invalidate();
    }

    public void setUnit(String str) {
        this.unit = str;
    }
}
