/*
 * Both touch hooks return false while slide is false, which is the default.
 */
package com.ft.extraslib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger swiping is off until setSlide(true); pages still change in code.
 */
public class ViewPagerSlideForbid extends ViewPager {

    private boolean slide;

    public ViewPagerSlideForbid(Context context) {
        super(context);
    }

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips super when sliding is off, so ViewPager never begins tracking a drag and
        // touches pass to the page's children; setCurrentItem is unaffected.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
