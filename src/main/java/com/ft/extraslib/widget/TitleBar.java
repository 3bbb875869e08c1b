/*
 * Inflates its layout into itself and keeps the back, title and right-hand container views.
 * Callers then set the text, click handling and extra views, and may call fitStatusBar to extend
 * the bar under a see-through status bar.
 */
package com.ft.extraslib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ft.extraslib.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Screen title with a back button on the left and room for extra views on the right.
 */
public class TitleBar extends FrameLayout {

    private final TextView tvBack;
    private final TextView tvTitle;
    private final LinearLayout layoutRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot set to true makes the layout's views children of this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ui_title_bar, this, true);
        tvBack = findViewById(R.id.ui_title_back);
        tvTitle = findViewById(R.id.ui_title_text);
        layoutRight = findViewById(R.id.ui_title_right);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBackDes(String des) {
        tvBack.setText(des);
    }

    /** Back closes the activity the same way as the system back key. */
    public void bindActivity(Activity activity) {
        // Shares the back view's single click listener with setBackListener, so whichever is
        // called last wins.
        tvBack.setOnClickListener(v -> activity.onBackPressed());
    }

    public void setBackListener(View.OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void addRightView(View view, ViewGroup.LayoutParams params) {
        layoutRight.addView(view, params);
    }

    public void hideBack() {
        tvBack.setVisibility(View.GONE);
    }

    /** Makes room for the status bar above the title when the screen draws under it. */
    public void fitStatusBar() {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a fixed positive height grows; wrap_content and match_parent are negative and are
        // left alone, relying on the padding, and with no params yet only the padding changes.
        // With a height of 144 px and a 72 px status bar, the height becomes 216 px. Each call
        // adds again, so call it once.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            setLayoutParams(params);
        }
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
