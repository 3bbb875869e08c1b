/*
 * Builds one equal-width text tab per entry of TITLES and keeps exactly one selected. A tap
 * selects the tab, moves the attached ViewPager without animation and tells the listener. A page
 * change from the pager only updates the tabs, so the listener hears taps only.
 */
package com.ft.pdf.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ft.pdf.R;

/**
 * Bottom tabs (home, files, user) that switch the pages of a ViewPager and follow it.
 */
public class BottomMenu extends LinearLayout {

    private static final int[] TITLES = {R.string.ui_menu_home, R.string.ui_menu_files, R.string.ui_menu_user};

    private ViewPager viewPager;
    private OnMenuSelectedListener listener;

    public interface OnMenuSelectedListener {
        void onMenuSelected(int index);
    }

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            // The colour follows each tab's selected state, which showSelected sets.
            item.setTextColor(getResources().getColorStateList(R.color.ui_menu_text));
            // Copied into a final local so each lambda captures its own tab's index.
            final int index = i;
            item.setOnClickListener(v -> select(index));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Tab 0 starts selected before any ViewPager is attached.
        showSelected(0);
    }

    public void setupViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        showSelected(index);
        // Both calls are skipped until setupViewPager and setOnMenuSelectedListener have run.
        if (viewPager != null) viewPager.setCurrentItem(index, false);
        if (listener != null) listener.onMenuSelected(index);
    }

    private void showSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
