/*
 * Connects CameraActivity's layout views to its public fields and sends clicks on the gallery and
 * take buttons to its onClick. The constructor performs every lookup, using the window's decor
 * view when given only the activity. unbind clears the fields and listeners exactly once; a second
 * call throws.
 */
package com.ft.pdf.ui.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind, which uses it to detect a repeated call.
   */
  private CameraActivity target;

  /**
   * The same view objects as ivGallery and ivTake, kept here so their listeners can still be
   * removed after the target's fields are nulled.
   */
  private View galleryView;

  private View takeView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.camera_title_bar, "field 'titleBar'", TitleBar.class);
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.camera_tab_layout_types, "field 'typeTabLayout'", TabLayout.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.camera_layout_preview, "field 'layoutPreview'", FrameLayout.class);
    // No cast here, because layoutBottom is declared as a plain View.
    target.layoutBottom = Utils.findRequiredView(source, R.id.camera_layout_bottom, "field 'layoutBottom'");
    View view;
    // One lookup serves both the field and the click listener. The message names both, so a
    // missing view is reported against both uses.
    view = Utils.findRequiredView(source, R.id.camera_iv_gallery, "field 'ivGallery' and method 'onClick'");
    target.ivGallery = Utils.castView(view, R.id.camera_iv_gallery, "field 'ivGallery'", ImageView.class);
    galleryView = view;
    // Both buttons forward to target.onClick, which tells them apart by id; the debouncing
    // listener stops a burst of clicks from all reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_iv_take, "field 'ivTake' and method 'onClick'");
    target.ivTake = Utils.castView(view, R.id.camera_iv_take, "field 'ivTake'", ImageView.class);
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbFlash = Utils.findRequiredViewAsType(source, R.id.camera_cb_flash, "field 'cbFlash'", CheckBox.class);
    target.tvFlash = Utils.findRequiredViewAsType(source, R.id.camera_tv_flash, "field 'tvFlash'", TextView.class);
    target.rgDetectionType = Utils.findRequiredViewAsType(source, R.id.camera_rg_switch_hw_print, "field 'rgDetectionType'", RadioGroup.class);
    target.rbHW = Utils.findRequiredViewAsType(source, R.id.camera_rb_hw, "field 'rbHW'", RadioButton.class);
    target.rbPrint = Utils.findRequiredViewAsType(source, R.id.camera_rb_print, "field 'rbPrint'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.typeTabLayout = null;
    target.layoutPreview = null;
    target.layoutBottom = null;
    target.ivGallery = null;
    target.ivTake = null;
    target.cbFlash = null;
    target.tvFlash = null;
    target.rgDetectionType = null;
    target.rbHW = null;
    target.rbPrint = null;

    // Taking the listeners off releases the anonymous classes' reference to the activity.
    galleryView.setOnClickListener(null);
    galleryView = null;
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
