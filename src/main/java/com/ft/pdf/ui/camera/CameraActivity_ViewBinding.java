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

import d.c.c_2;
import d.c.g;

/**
 * Binds CameraActivity's views. Only the gallery and take buttons get listeners here. The flash
 * box and radio group are wired in the activity.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View galleryView;

  private View takeView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    target.titleBar = g.f(source, R.id.camera_title_bar, "field 'titleBar'", TitleBar.class);
    target.typeTabLayout = g.f(source, R.id.camera_tab_layout_types, "field 'typeTabLayout'", TabLayout.class);
    target.layoutPreview = g.f(source, R.id.camera_layout_preview, "field 'layoutPreview'", FrameLayout.class);
    // Bound as a plain View with no type check.
    target.layoutBottom = g.e(source, R.id.camera_layout_bottom, "field 'layoutBottom'");
    View view;
    // The same view is stored in the activity field and given the click listener.
    view = g.e(source, R.id.camera_iv_gallery, "field 'ivGallery' and method 'onClick'");
    target.ivGallery = g.c(view, R.id.camera_iv_gallery, "field 'ivGallery'", ImageView.class);
    // Kept so unbind() can remove the listener after the activity fields are nulled.
    galleryView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = g.e(source, R.id.camera_iv_take, "field 'ivTake' and method 'onClick'");
    target.ivTake = g.c(view, R.id.camera_iv_take, "field 'ivTake'", ImageView.class);
    takeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.cbFlash = g.f(source, R.id.camera_cb_flash, "field 'cbFlash'", CheckBox.class);
    target.tvFlash = g.f(source, R.id.camera_tv_flash, "field 'tvFlash'", TextView.class);
    target.rgDetectionType = g.f(source, R.id.camera_rg_switch_hw_print, "field 'rgDetectionType'", RadioGroup.class);
    target.rbHW = g.f(source, R.id.camera_rb_hw, "field 'rbHW'", RadioButton.class);
    target.rbPrint = g.f(source, R.id.camera_rb_print, "field 'rbPrint'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind() throws rather than doing nothing.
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

    // The listeners capture target, so removing them releases the activity.
    galleryView.setOnClickListener(null);
    galleryView = null;
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
