/*
 * Shows page bitmaps, in cells sized for three per row, that the user taps to mark or unmark; each
 * SplitDataBean carries a bitmap and its chosen flag. A tap flips the flag and rebinds that cell,
 * whose background switches between bg_split and bg_split_select. getItems returns the same list,
 * so the caller can read which pages are chosen.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.pdf.R;
import com.ft.pdf.bean.SplitDataBean;

import app.core.base.util.DisplayUtils;

import java.util.List;

public class SplitAdapter extends RecyclerView.Adapter<SplitAdapter.ImageHolder> {
    private List<SplitDataBean> items;
    private Context context;

    public SplitAdapter(Context context, List<SplitDataBean> items) {
        this.context = context;
        this.items = items;
    }

    private void toggleChosen(int position, View v) {
        // Flips the flag on the bean itself, so the change is visible through getItems without
        // copying.
        items.get(position).setChosen(!items.get(position).isChosen());
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<SplitDataBean> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Glide.with(context).load(items.get(position).getBitmap()).into(holder.image);
        holder.image.setBackgroundResource(items.get(position).isChosen() ? R.drawable.bg_split_select : R.drawable.bg_split);
        // The listener is set again on every bind, so a recycled view toggles the item it now
        // shows.
        holder.image.setOnClickListener(v -> toggleChosen(position, v));
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ImageView imageview = new ImageView(context);
        imageview.setPadding(8, 8, 10, 10);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageview.setLayoutParams(lp);
        // The height assumes three columns with four 15dp gaps, scaled by 280/200. Example: a
        // 1080px screen at 3x density gives (1080 - 45*4)/3 = 300, then 300*280/200 = 420px.
        imageview.getLayoutParams().height = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(15) * 4) / 3 * 280 / 200;
        imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageview.setBackgroundResource(R.drawable.bg_split);
        return new ImageHolder(imageview);
    }


    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (ImageView) itemView;
        }
    }
}
