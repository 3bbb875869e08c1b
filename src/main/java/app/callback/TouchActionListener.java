package app.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * onItemMoved receives the view holders of the dragged row and of the row it moved over.
 */
public interface TouchActionListener {
    void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    void onDragStarted(RecyclerView.ViewHolder holder);
    void onDragFinished(RecyclerView.ViewHolder holder);
}
