/*
 * Shows a list of comments, each row inflated from item_comment with a round avatar, a user name
 * and the text. The list is held by reference, so changes to it only appear after the caller
 * notifies the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ft.pdf.R;
import com.ft.pdf.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    private List<CommentBean> comments;
    private Context context;

    public CommentAdapter(List<CommentBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before comments arrive.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the row index as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // Glide crops the avatar to a circle and shows icon_avatar if loading fails; this runs on
        // every bind, so a recycled row's old image is replaced.
        Glide.with(context).load(comments.get(position).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.icon_avatar).into(holder.avatar);
        holder.userName.setText(comments.get(position).getUname());
        holder.content.setText(comments.get(position).getContent());
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView userName, content;

        private CommentHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.iv_icon);
            userName = itemView.findViewById(R.id.tv_user_name);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
