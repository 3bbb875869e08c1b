/*
 * getItemOffsets sets each cell's offsets from its adapter position. The column is position modulo
 * spanCount. The first row gets the top margin and later rows get vSpacing above them. Horizontal
 * offsets are chosen so every cell loses the same width, keeping columns equal while producing the
 * gaps and side margins.
 */
package app.core.feature.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid with spanCount columns: hSpacing between columns, vSpacing between rows, and
 * top, left and right margins around the whole grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hSpacing;
    private final int vSpacing;
    private final int top;
    private final int left;
    private final int right;

    public GridSpacingDecoration(int spanCount, int hSpacing, int vSpacing, int top, int left, int right) {
        this.spanCount = spanCount;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.top = top;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Every cell gives up the same width: the side margins plus the gaps, spread over the columns.
        int total = left + right + hSpacing * (spanCount - 1);
        // Example: 3 columns, left = right = 20, hSpacing 10 gives total 60, 20 per cell. Column 0
        // gets 20/0, column 1 gets 10/10 and column 2 gets 0/20, so neighbours add up to 10 and
        // the outer edges stay 20.
        outRect.left = left + column * hSpacing - column * total / spanCount;
        outRect.right = total / spanCount - outRect.left;
        outRect.top = position < spanCount ? top : vSpacing;
    }
}
