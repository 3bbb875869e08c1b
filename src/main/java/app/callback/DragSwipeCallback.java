/*
 * Drives long-press drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping
 * switched off, and reports each stage of a drag to an optional TouchActionListener. When dragging
 * is disabled an item gets no movement flags, so it cannot be picked up at all. Grid layouts may
 * drag in four directions, while other layouts drag only up and down. The listener learns of the
 * drag start from onSelectedChanged, each pass over another row from onMove, and the drop from
 * clearView.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 拖拽与滑动回调
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {
    // 触摸动作监听器
    private TouchActionListener listener;
    // 是否启用拖拽功能
    private boolean dragEnabled;


    /**
     * 构造方法
     * @param listener 触摸动作监听器
     * @param dragEnabled 是否启用拖拽功能
     */
    public DragSwipeCallback(TouchActionListener listener, boolean dragEnabled) {
        this.listener = listener;
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returns true whether or not a listener is set, so ItemTouchHelper treats the move as
        // done; any reordering of adapter data is left to the listener.
        TouchActionListener touchActionListener = this.listener;
        if (touchActionListener != null) {
            touchActionListener.onItemMoved(source, target);
        }
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!this.dragEnabled) {
            // Zero drag and zero swipe flags mean a long press starts nothing.
            return makeMovementFlags(0, 0);
        }
        // Both grid managers get all four drag directions; the swipe flags stay 0 in every branch.
        if ((recyclerView.getLayoutManager() instanceof GridLayoutManager)
                || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The finish callback is skipped while the RecyclerView is computing layout, so listener
        // code that notifies the adapter does not run in the middle of a layout pass.
        if (!recyclerView.isComputingLayout()) {
            TouchActionListener touchActionListener = this.listener;
            if (touchActionListener != null) {
                touchActionListener.onDragFinished(viewHolder);
            }
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any non-idle state counts as a drag start, since swiping is disabled; the return to idle
        // at drop is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            TouchActionListener touchActionListener = this.listener;
            if (touchActionListener != null) {
                touchActionListener.onDragStarted(viewHolder);
            }
        }
    }
}
