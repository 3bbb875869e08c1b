/*
 * Finds eleven views of EncryptedPdfActivity's layout by id and stores them in its public fields,
 * then nulls the same fields on unbind so the activity stops holding them. Each lookup throws when
 * the id is absent or the view has a different type, so the layout and these types must agree; for
 * example, tvFileName is bound to input_pwd_des.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import butterknife.internal.Utils;

public class EncryptedPdfActivity_ViewBinding implements Unbinder {
  private EncryptedPdfActivity target;

  @UiThread
  public EncryptedPdfActivity_ViewBinding(EncryptedPdfActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncryptedPdfActivity_ViewBinding(EncryptedPdfActivity target, View source) {
    // The target is kept so unbind() knows which activity to clear.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
    target.ivPdfIcon = Utils.findRequiredViewAsType(source, R.id.iv_pdf_icon, "field 'ivPdfIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.input_pwd_des, "field 'tvFileName'", TextView.class);
    target.tvOpenPwd = Utils.findRequiredViewAsType(source, R.id.tv_open_pwd, "field 'tvOpenPwd'", TextView.class);
    target.edOpenPwd = Utils.findRequiredViewAsType(source, R.id.ed_open_pwd, "field 'edOpenPwd'", EditText.class);
    target.openPwdLayout = Utils.findRequiredViewAsType(source, R.id.open_pwd_layout, "field 'openPwdLayout'", ConstraintLayout.class);
    target.tvEditPwd = Utils.findRequiredViewAsType(source, R.id.tv_edit_pwd, "field 'tvEditPwd'", TextView.class);
    target.edEditPwd = Utils.findRequiredViewAsType(source, R.id.ed_edit_pwd, "field 'edEditPwd'", EditText.class);
    target.editPwdLayout = Utils.findRequiredViewAsType(source, R.id.edit_pwd_layout, "field 'editPwdLayout'", ConstraintLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // nativeAdLayout is the container that initView() later passes to showNativeAd.
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncryptedPdfActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPdfIcon = null;
    target.tvFileName = null;
    target.tvOpenPwd = null;
    target.edOpenPwd = null;
    target.openPwdLayout = null;
    target.tvEditPwd = null;
    target.edEditPwd = null;
    target.editPwdLayout = null;
    target.tvStart = null;
    target.nativeAdLayout = null;
  }
}
