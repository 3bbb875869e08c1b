/*
 * Reads a view's PowerDashboardView styled attributes once, at construction, into plain fields
 * that fall back to defaults when an attribute is absent. PowerDashboardView builds one of these
 * in its constructor and copies the values out through the getters. The TypedArray is recycled
 * before the constructor returns, so nothing is read from it afterwards.
 */
package com.ft.cash.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.core.base.util.DisplayUtils;

public class PowerDashboardViewAttr {
    private int textSize;
    private int strokeWidth;
    private String unit;
    private int textColor;
    private int tickColor;
    private int startColor;
    private int endColor;
    private float startNum;
    private float maxNum;
    private int progressStroke;
    private int progressColor;
    private int labelColor;
    private float labelSize;
    private int hubColor;

    public PowerDashboardViewAttr(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Attributes come from the XML set and the theme's style attribute, with no default style
        // resource behind them.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.ft.cash.R.styleable.PowerDashboardView, defStyleAttr, 0);
        this.textSize = obtainStyledAttributes.getDimensionPixelSize(com.ft.cash.R.styleable.PowerDashboardView_textSize, 24);
        // getDimension gives pixels as a float, and the cast truncates it; the 24 default is
        // already in pixels.
        this.strokeWidth = (int) obtainStyledAttributes.getDimension(com.ft.cash.R.styleable.PowerDashboardView_strokeWidth, 24f);
        // Null when the attribute is absent, since getString has no default.
        this.unit = obtainStyledAttributes.getString(com.ft.cash.R.styleable.PowerDashboardView_unit);
        this.textColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_textColor, context.getResources().getColor(com.ft.cash.R.color.dashboard_default));
        // These colours default to 0; the view treats a start or end colour of 0 as "no gradient".
        this.tickColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_tickColor, 0);
        this.startColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_startColor, 0);
        this.endColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_endColor, 0);
        // Read as integers and stored as floats; the defaults are 0 and 120.
        this.startNum = (float) obtainStyledAttributes.getInt(com.ft.cash.R.styleable.PowerDashboardView_startNum, 0);
        this.maxNum = (float) obtainStyledAttributes.getInt(com.ft.cash.R.styleable.PowerDashboardView_maxNum, 120);
        // Read as a plain dp number and converted to pixels. The view treats 0 as "derive the
        // inset from the stroke width".
        this.progressStroke = DisplayUtils.dp2px(obtainStyledAttributes.getInt(com.ft.cash.R.styleable.PowerDashboardView_progressStroke, 0));
        this.progressColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_progressColor, context.getResources().getColor(com.ft.cash.R.color.dashboard_default));
        this.labelColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_labelColor, context.getResources().getColor(android.R.color.black));
        // Falls back to 10 px when the attribute is not set.
        this.labelSize = obtainStyledAttributes.getDimension(com.ft.cash.R.styleable.PowerDashboardView_labelSize, 10f);
        this.hubColor = obtainStyledAttributes.getColor(com.ft.cash.R.styleable.PowerDashboardView_hubColor, context.getResources().getColor(com.ft.cash.R.color.dashboard_default));
        // Recycled only after every read, since a recycled TypedArray must not be used again.
        obtainStyledAttributes.recycle();
    }

    public int getTickColor() {
        return this.tickColor;
    }

    public int getHubColor() {
        return this.hubColor;
    }

    public int getEndColor() {
        return this.endColor;
    }

    public float getMaxNum() {
        return this.maxNum;
    }

    public int getProgressStroke() {
        return this.progressStroke;
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public int getStartColor() {
        return this.startColor;
    }

    public float getStartNum() {
        return this.startNum;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getLabelColor() {
        return this.labelColor;
    }

    public float getLabelSize() {
        return this.labelSize;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getTextSize() {
        return this.textSize;
    }
}
