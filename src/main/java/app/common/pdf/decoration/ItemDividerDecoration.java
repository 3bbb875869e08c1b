/*
 * getItemOffsets reserves a one-pixel strip under every row, including the last. onDraw then
 * paints that strip across the list's width minus its left and right padding. Both work in raw
 * pixels, not dp.
 */
package app.common.pdf.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel light grey line under every row of a vertical list.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public ItemDividerDecoration(Context context) {
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offset is one pixel, not one dp, so the line gets thinner as screen density rises.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The child's bottom edge is the top of the strip reserved above, so the rectangle
            // fills it exactly.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
