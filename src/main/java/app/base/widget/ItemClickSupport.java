/*
 * Click handling for RecyclerView rows. attach() keeps one instance per list in a view tag. The
 * constructor registers an attach-state listener that puts a click listener on each row view as it
 * attaches. A click then resolves the row's ViewHolder and passes its position and id to the
 * current listener.
 */
package app.base.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.R;

import java.text.ParseException;

/**
 * Item clicks for a RecyclerView: every attached row gets a click listener that reports its
 * adapter position.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    /**
     * Read at click time, so it may be set or replaced after attach().
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, long id) throws ParseException;
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is what lets attach() find this instance again.
        recyclerView.setTag(R.id.ui_item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Runs on each attach, including re-attach after scrolling, and replaces any click
                // listener already on the row's root view.
                view.setOnClickListener(v -> onClick(v));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /** One instance per RecyclerView: a second attach returns the first. */
    public static ItemClickSupport attach(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.ui_item_click_support);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void onClick(View v) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        // NO_POSITION shows up while the row is being removed or the adapter is changing; such
        // clicks, and clicks with no listener set, are dropped.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            try {
                // getItemId() is RecyclerView.NO_ID unless the adapter has stable ids.
                listener.onItemClick(recyclerView, v, holder.getAdapterPosition(), holder.getItemId());
            } catch (ParseException e) {
                // The checked exception cannot leave a View click handler, so it is rethrown
                // unchecked and will end the main thread's work with a crash.
                throw new IllegalStateException(e);
            }
        }
    }
}
