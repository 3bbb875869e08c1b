/*
 * Holds OutputChoose items and labels each cell from NAMES by the item's type, adding a VIP mark
 * when needed. On a click it routes that type to one listener method.
 */
package com.ft.pdf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.R;
import com.ft.pdf.bean.OutputChoose;

import java.util.ArrayList;
import java.util.List;

/**
 * The export choices of OutputChooseDialog, one cell each; a click calls the listener's method of
 * that choice's type.
 */
public class OutputChosenAdapter extends RecyclerView.Adapter<OutputChosenAdapter.ViewHolder> {
    /**
     * Indexed by getType, so types must lie in 0 to 5, and the order here sets each label; any
     * other type throws ArrayIndexOutOfBoundsException during binding.
     */
    private static final String[] NAMES = {"Word", "TXT", "Image", "Excel", "PDF", "Copy text"};
    private final Context context;
    private List<OutputChoose> data = new ArrayList<>();
    /**
     * May be set before or after setData because it is read at click time; while it is null,
     * clicks do nothing.
     */
    private OnOutputChooseListener listener;

    public interface OnOutputChooseListener {
        void shareWord();

        void shareTxt();

        void shareImage();

        void shareExcel();

        void sharePdf();

        void copyResult();
    }

    public OutputChosenAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OutputChoose> data) {
        // Stores the caller's list, not a copy, and it must not be null.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnOutputChooseListener(OnOutputChooseListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_output_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OutputChoose choose = data.get(position);
        // For example, a type whose label is "PDF" with isVipFun true shows "PDF (VIP)".
        holder.tvName.setText(choose.isVipFun() ? NAMES[choose.getType()] + " (VIP)" : NAMES[choose.getType()]);
        // The type is captured from the item bound now; rebinding the holder replaces this
        // listener.
        holder.itemView.setOnClickListener(v -> onChoose(choose.getType()));
    }

    private void onChoose(int type) {
        if (listener == null) {
            return;
        }
        // A type matching no case is ignored. Each case calls one listener method, with TYPE_TEXT
        // going to copyResult rather than to a share.
        switch (type) {
            case OutputChoose.TYPE_WORD:
                listener.shareWord();
                break;
            case OutputChoose.TYPE_TXT:
                listener.shareTxt();
                break;
            case OutputChoose.TYPE_IMAGE:
                listener.shareImage();
                break;
            case OutputChoose.TYPE_EXCEL:
                listener.shareExcel();
                break;
            case OutputChoose.TYPE_PDF:
                listener.sharePdf();
                break;
            case OutputChoose.TYPE_TEXT:
                listener.copyResult();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.item_output_choose_tv_name);
        }
    }
}
