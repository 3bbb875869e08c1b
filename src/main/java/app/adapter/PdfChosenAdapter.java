/*
 * Lists PDF files by name and lets them be reordered by drag, acting as its own
 * TouchActionListener so drag code can report start, moves and drop. Moves swap entries in the
 * caller's list, so its order follows the drag. A mode of 9 shows each file's chosen state in a
 * checkbox, and showIndex shows a 1-based position number.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.R;
import com.ft.pdf.bean.PDFChosenBean;

import app.callback.TouchActionListener;

import java.util.Collections;
import java.util.List;

public class PdfChosenAdapter extends RecyclerView.Adapter<PdfChosenAdapter.ItemHolder> implements TouchActionListener {
    private List<PDFChosenBean> items;
    private Context context;
    /**
     * Stays -1 when the showIndex constructor is used, which hides the checkbox; each constructor
     * sets only one of mode and showIndex.
     */
    private int mode = -1;
    private boolean showIndex = false;

    public PdfChosenAdapter(Context context, List<PDFChosenBean> items, int type) {
        this.context = context;
        this.items = items;
        this.mode = type;
    }

    public PdfChosenAdapter(Context context, List<PDFChosenBean> items, boolean showIndex) {
        this.context = context;
        this.items = items;
        this.showIndex = showIndex;
    }

    @Override
    public void onDragFinished(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1F);
        viewHolder.itemView.setScaleY(1F);
        // A full rebind after the drop renumbers every visible index label, which the
        // notifyItemMoved calls alone do not do.
        notifyDataSetChanged();
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Enlarges the dragged row to 1.2 times its size; onDragFinished resets it to 1.
        viewHolder.itemView.setScaleX(1.2F);
        viewHolder.itemView.setScaleY(1.2F);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //得到拖动ViewHolder的position
        int fromPosition = source.getAdapterPosition();
        //得到目标ViewHolder的position
        int toPosition = target.getAdapterPosition();
        // Both positions must lie inside the list; otherwise the move is ignored and nothing is
        // notified.
        if (fromPosition < items.size() && toPosition < items.size()) {
            //更新数组中的位置
            Collections.swap(items, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.title.setText(items.get(position).getFile().getName());
        if (mode == 9) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(items.get(position).isChosen());
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space in the row layout.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        holder.index.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        // The label is position + 1, so the first row reads 1; it is set even when the label is
        // hidden.
        holder.index.setText(String.valueOf(position + 1));
    }

    @NonNull
    @Override
    public PdfChosenAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false);
        return new ItemHolder(view);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CheckBox checkBox;
        public TextView index;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.input_pwd_des);
            this.checkBox = itemView.findViewById(R.id.cb);
            this.index = itemView.findViewById(R.id.tv_index);
        }
    }
}
