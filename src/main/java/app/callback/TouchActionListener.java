package app.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * onItemMoved receives view holders, not adapter positions, whatever its parameter names say.
 */
public interface TouchActionListener {
    void onItemMoved(RecyclerView.ViewHolder fromPosition, RecyclerView.ViewHolder toPosition);
    void onDragStarted(RecyclerView.ViewHolder holder);
    void onDragFinished(RecyclerView.ViewHolder holder);
}
