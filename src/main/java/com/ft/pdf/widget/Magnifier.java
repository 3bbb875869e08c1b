/*
 * A plain View that adds nothing of its own; it only takes the space its layout attributes give
 * it.
 */
package com.ft.pdf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder area of the crop screen's layout; the loupe itself is drawn by BitmapShaderView.
 */
public class Magnifier extends View {

    public Magnifier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
