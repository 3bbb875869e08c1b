/*
 * Base adapter that owns its own ArrayList of items. getItemCount() counts it, and subclasses bind
 * rows from getDataList(). setList() and removeTask() change the list and then redraw every row.
 * getDataList() returns the live list itself, so a caller who edits it must call a notify method
 * on its own.
 */
package app.common.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base holding its own copy of the items.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private final List<T> dataList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Copies the items, so later changes to the caller's list do not show here. */
    public void setList(List<T> list) {
        dataList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateTask(T item) {
        notifyDataSetChanged();
    }

    public void removeTask(T item) {
        // List.remove(Object) drops only the first element equal to item by equals(); with no
        // match the list is unchanged, but the rows are still redrawn.
        dataList.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
