/*
 * Shows the Chinese name of each LanguageBean and passes the clicked row's adapter position to the
 * listener, which maps it back to its own list.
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
import com.ft.pdf.bean.response.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Language list: one row per language (Chinese name); a tap reports the row's position.
 */
public class LanguageDataAdapter extends RecyclerView.Adapter<LanguageDataAdapter.ViewHolder> {

    public interface OnChosenListener {
        void onChosen(int position);
    }

    private final Context context;
    private final OnChosenListener listener;
    private List<LanguageBean> data = new ArrayList<>();

    public LanguageDataAdapter(Context context, OnChosenListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<LanguageBean> data) {
        // The list itself is kept, not copied, and must not be null because getItemCount calls
        // size on it. Later changes to it show only after another setData or notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is passed with false, so the row gets the list's layout params while RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position).getChineseName());
        // The position is read at click time because rows may have moved since binding; it can be
        // NO_POSITION (-1) while a change is pending.
        holder.itemView.setOnClickListener(v -> listener.onChosen(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_language_tv_name);
        }
    }
}
