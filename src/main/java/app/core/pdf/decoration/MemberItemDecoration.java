/*
 * Fixes the card sizes in pixels once, from the density, and then picks the left and right offset
 * by position. Example at density 3: edge 45 px and gap 30 px. A list with one card gets 45 on
 * both sides.
 */
package app.core.pdf.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the horizontal VIP product cards: 15dp before the first card, 10dp after each card
 * and 15dp after the last.
 */
public class MemberItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int gap;

    public MemberItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 15 dp at density 2.625 is 39 px, not 39.4.
        edge = (int) (15 * density);
        gap = (int) (10 * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? edge : 0;
        // Only the last card gets the edge on its right; every other card gets the gap.
        outRect.right = position == state.getItemCount() - 1 ? edge : gap;
    }
}
