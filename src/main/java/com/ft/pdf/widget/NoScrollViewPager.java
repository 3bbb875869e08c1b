/*
 * Takes all its behaviour from ViewPagerSlideForbid and only adds the (Context, AttributeSet)
 * constructor that inflating it from XML requires.
 */
package com.ft.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ft.extraslib.widget.ViewPagerSlideForbid;

/**
 * ViewPager that never follows the finger; the bottom menu switches its pages.
 */
public class NoScrollViewPager extends ViewPagerSlideForbid {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
