/*
 * Shows one image per path, each loaded by Glide into the iv_content view of an
 * item_pdf_2_img_result row. The path list is held by reference and must be non-null, since
 * getItemCount reads its size directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.pdf.R;

import java.util.List;

public class ImageResultAdapter extends RecyclerView.Adapter<ImageResultAdapter.ImageHolder> {
  private List<String> paths;
  private Context context;

  public ImageResultAdapter(Context context, List<String> paths) {
    this.context = context;
    this.paths = paths;
  }

  @Override
  public int getItemCount() {
    return paths.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
    // Every bind reloads the path, replacing whatever a recycled row showed.
    Glide.with(context).load(paths.get(position)).into(holder.image);
  }

  @NonNull
  @Override
  public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with the parent but without attaching, as RecyclerView attaches rows itself.
    return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_2_img_result, parent, false));
  }


  public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageHolder(@NonNull View itemView) {
      super(itemView);
      this.image = itemView.findViewById(R.id.iv_content);
    }
  }
}
