/*
 * Supplies slides to a looping banner carousel, one image per SliderDatas.BannerBean.
 * onCreateHolder builds an image view that fills its parent and is centre-cropped; the constructor
 * flag decides whether it is plain or rounded. onBindView then has Glide fill that view from a
 * local drawable id or a remote URL.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.extraslib.widget.RoundImageView;
import com.ft.net.bean.response.SliderDatas;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerImageAdapter extends BannerAdapter<SliderDatas.BannerBean,
    BannerImageAdapter.ImageHolder> {
  private List<View> views = new ArrayList<>();
  /**
   * Fixed per adapter and read only in onCreateHolder; the two-argument constructor leaves it
   * false.
   */
  private boolean round = false;

  public BannerImageAdapter(List<SliderDatas.BannerBean> mDatas, Context context) {
    super(mDatas);
    this.mDatas = mDatas;
    this.context = context;
    this.round = false;
  }

  private Context context;

  @Override
  public int getItemViewType(int position) {
    // getRealPosition maps the carousel's looped position back to a data index before act_type is
    // used as the view type.
    return this.getData(getRealPosition(position)).getAct_type();
  }

  @Override
  public void onBindView(ImageHolder holder,
                         SliderDatas.BannerBean data, int position, int size) {
    // A positive local resource id wins; zero or below falls back to getImgUrl.
    if (data.getLocalRes() > 0) {
      Glide.with(holder.imageView.getContext())
          .load(data.getLocalRes())
          .into(holder.imageView);
    } else {
      Glide.with(holder.imageView.getContext())
          .load(data.getImgUrl())
          .into(holder.imageView);
    }

  }

  /**
   * Edits the list given to the constructor in place; passing that same list clears it before the
   * copy, leaving it empty.
   */
  public void replaceData(List<SliderDatas.BannerBean> datas) {
    this.mDatas.clear();
    this.mDatas.addAll(datas);
    notifyDataSetChanged();
  }

  public BannerImageAdapter(List<SliderDatas.BannerBean> mDatas, Context context, boolean round) {
    super(mDatas);
    this.mDatas = mDatas;
    this.context = context;
    this.round = round;
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    if (round == false) {
      ImageView imageView = new ImageView(context);
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return new ImageHolder(imageView);
    } else {
      RoundImageView imageView = new RoundImageView(context);
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return new ImageHolder(imageView);
    }

  }

  /**
   * Exposes the image view directly, which is also the holder's root view.
   */
  public static class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull ImageView view) {
      super(view);
      this.imageView = view;
    }
  }
}
