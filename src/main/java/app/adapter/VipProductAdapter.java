/*
 * Lists membership products as selectable cards, using the isChosen flag on each
 * VipProduct.Member. A tap calls select, which leaves only the tapped member chosen and rebinds
 * all rows, then passes the position to the registered listener. onBindViewHolder styles each card
 * from that flag, picks a promo line and a displayed price based on UserSession.isVipActive and
 * showDiscount, and strikes through the previous price.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.R;
import com.ft.pdf.bean.response.VipProduct;

import app.core.base.util.DisplayUtils;
import app.pdf.util.UserSession;

import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.ItemHolder> {

    private final List<VipProduct.Member> members;
    private final Context context;
    private OnItemClickListener listener;
    /**
     * When true and the user has no active VIP, the shown price is raised by 20 before display.
     */
    private boolean showDiscount;

    public VipProductAdapter(List<VipProduct.Member> members, Context context, boolean showDiscount) {
        this.members = members;
        this.context = context;
        this.showDiscount = showDiscount;
    }

    private void handleItemClick(int position, View v) {
        select(position);
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void select(int position) {
        // Tapping the already chosen card returns early and skips the full rebind; handleItemClick
        // still calls the listener.
        if (members.get(position).isChosen) {
            return;
        }
        for (int i = 0; i < members.size(); i++) {
            // Clears every other member's flag so only the tapped one stays chosen.
            members.get(i).isChosen = (position == i);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        VipProduct.Member member = members.get(position);
        // With exactly three products, each card gets an equal share of the screen width minus
        // 44dp; for example, 1080px at 3x density gives (1080 - 132) / 3 = 316px. Other counts
        // keep the layout's own width.
        if (members.size() == 3) {
            ConstraintLayout.LayoutParams param =
                    (ConstraintLayout.LayoutParams) holder.container.getLayoutParams();
            param.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(44)) / 3;
            param.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            holder.container.setLayoutParams(param);
        }
        holder.activityView.setVisibility(View.VISIBLE);
        // Promo text priority: a discount applies to every user; otherwise users without active
        // VIP see activity and active VIPs see member_activity. If the matching field is empty,
        // the label is hidden.
        if (!TextUtils.isEmpty(member.discount)) {
            holder.activityView.setText(context.getString(R.string.time_discount, member.discount));
        } else if (!TextUtils.isEmpty(member.activity) && !UserSession.isVipActive()) {
            holder.activityView.setText(member.activity);
        } else if (!TextUtils.isEmpty(member.member_activity) && UserSession.isVipActive()) {
            holder.activityView.setText(member.member_activity);
        } else {
            holder.activityView.setVisibility(View.GONE);
        }
        // Both branches set all four styles, so a recycled card never keeps the other state's
        // colours.
        if (member.isChosen) {
            holder.container.setBackgroundResource(R.drawable.bg_product_sel);
            holder.priceView.setTextColor(Color.parseColor("#FE524E"));
            holder.titleView.setTextColor(Color.parseColor("#FE524E"));
            holder.priceLabelView.setTextColor(Color.parseColor("#FE524E"));
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_product_nor);
            holder.priceView.setTextColor(Color.parseColor("#333333"));
            holder.priceLabelView.setTextColor(Color.parseColor("#333333"));
            holder.titleView.setTextColor(Color.parseColor("#333333"));
        }

        // 折扣
        if (!showDiscount || UserSession.isVipActive()) {
            // The price string is parsed as a double and truncated, so 29.9 shows as 29.0 and
            // 168.5 as 168; a non-numeric price throws NumberFormatException.
            int price = (int) Double.parseDouble(members.get(position).price);
            if (price >= 100) {
                holder.priceView.setText(String.valueOf(price));
            } else {
                holder.priceView.setText(String.format("%s.0", price));
            }
        } else {
            int price = (int) Double.parseDouble(members.get(position).price);
            // Adds 20 to the truncated price before formatting; for example, 19.9 becomes 19 + 20
            // = 39 and shows as 39.0.
            price += 20;
            if (price >= 100) {
                holder.priceView.setText(String.valueOf(price));
            } else {
                holder.priceView.setText(String.format("%s.0", price));
            }
        }

        holder.prePriceView.setText(context.getString(R.string.time_pre_price, member.prePrice));
        // The strike-through flag is added to the paint's flags, keeping antialiasing.
        holder.prePriceView.getPaint().setFlags(holder.prePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // name takes precedence over title; if both are empty, the title view is set to an empty
        // string.
        String title = "";
        if (!TextUtils.isEmpty(member.name)) {
            title = member.name;
        } else if (!TextUtils.isEmpty(member.title)) {
            title = member.title;
        }
        holder.titleView.setText(title);
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {

        public TextView titleView, priceView, priceLabelView, prePriceView, activityView;
        public RelativeLayout container;

        private ItemHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_product_tv_title);
            priceView = itemView.findViewById(R.id.item_product_tv_price);
            priceLabelView = itemView.findViewById(R.id.item_product_tv_price_label);
            prePriceView = itemView.findViewById(R.id.item_product_tv_pre_price);
            activityView = itemView.findViewById(R.id.item_product_tv_act);
            container = itemView.findViewById(R.id.item_product_layout_container);

        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
