/*
 * Adds rubber-band dragging on top of ScrollView's own touch handling. While the content can't
 * scroll further in the finger's direction, moves translate the child instead and are consumed,
 * and release animates the translation back. lastY and dragging carry state between the events of
 * one gesture.
 */
package com.ft.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger past the top or bottom edge and springs back on release.
 */
public class BounceScrollView extends ScrollView {

    private float lastY;
    private boolean dragging;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform edge glow is turned off; the translation takes its place.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    boolean atTop = !canScrollVertically(-1) && dy > 0;
                    boolean atBottom = !canScrollVertically(1) && dy < 0;
                    if (dragging || atTop || atBottom) {
                        dragging = true;
                        // The content moves half the finger's distance: a 40 px pull down at the
                        // top gives 20 px.
                        content.setTranslationY(content.getTranslationY() + dy / 2);
                        // While the translation is non-zero the event is consumed, so ScrollView
                        // doesn't scroll as well; back at exactly 0 the drag ends and normal
                        // scrolling resumes.
                        if (content.getTranslationY() != 0) return true;
                        dragging = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        content.animate().translationY(0).setDuration(200).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
