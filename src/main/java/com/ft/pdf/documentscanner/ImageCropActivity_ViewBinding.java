/*
 * Wires ImageCropActivity's ten view fields to views found by id in its layout, and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws if the id is absent or the view has another type, so a layout mismatch fails at
 * construction. unbind must run after binding and only once: it drops the target first, then nulls
 * every field so the activity no longer holds the views.
 */
package com.ft.pdf.documentscanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.utils.BitmapShaderView;
import com.ft.pdf.widget.Magnifier;

import butterknife.internal.Utils;

public class ImageCropActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the bindings count as cleared, which the guard in
   * unbind relies on.
   */
  private ImageCropActivity target;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.image_crop_title_bar, "field 'titleBar'", TitleBar.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.image_crop_iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.ivResetCrop = Utils.findRequiredViewAsType(source, R.id.image_crop_iv_reset, "field 'ivResetCrop'", ImageView.class);
    target.tvOperationLabel = Utils.findRequiredViewAsType(source, R.id.image_crop_tv_operation_label, "field 'tvOperationLabel'", TextView.class);
    target.magnifier = Utils.findRequiredViewAsType(source, R.id.image_crop_magnifier, "field 'magnifier'", Magnifier.class);
    target.bitmapShaderView = Utils.findRequiredViewAsType(source, R.id.image_crop_bitmap, "field 'bitmapShaderView'", BitmapShaderView.class);
    target.tvNumsTips = Utils.findRequiredViewAsType(source, R.id.image_crop_tv_nums_tips, "field 'tvNumsTips'", TextView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.image_crop_iv_rotate, "field 'ivRotate'", ImageView.class);
    target.tvRotate = Utils.findRequiredViewAsType(source, R.id.image_crop_tv_rotate_label, "field 'tvRotate'", TextView.class);
    target.ivTake = Utils.findRequiredViewAsType(source, R.id.image_crop_iv_take, "field 'ivTake'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // A second unbind call fails here rather than quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivSelectAll = null;
    target.ivResetCrop = null;
    target.tvOperationLabel = null;
    target.magnifier = null;
    target.bitmapShaderView = null;
    target.tvNumsTips = null;
    target.ivRotate = null;
    target.tvRotate = null;
    target.ivTake = null;
  }
}
