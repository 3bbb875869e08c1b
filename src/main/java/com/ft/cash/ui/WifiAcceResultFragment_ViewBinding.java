/*
 * Copies the fragment's six views out of a root view into its public fields, and clears them again
 * on unbind. The constructor looks up each id with Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the quoted field name when an id is absent or has the
 * wrong type. unbind nulls the stored target so that a second call throws.
 */
package com.ft.cash.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ft.cash.R;

import butterknife.internal.Utils;

public class WifiAcceResultFragment_ViewBinding implements Unbinder {

    private WifiAcceResultFragment target;

    @UiThread
    public WifiAcceResultFragment_ViewBinding(WifiAcceResultFragment target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.el, "field 'statusBarView'");
        target.ivWifiLogo = Utils.findRequiredViewAsType(source, R.id.a3, "field 'ivWifiLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.Lm, "field 'tvName'", TextView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.p0, "field 'adLayout'", FrameLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.m1, "field 'container'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.U2, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared. A
        // repeated unbind therefore reaches the IllegalStateException instead of clearing twice.
        WifiAcceResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBarView = null;
        target.ivWifiLogo = null;
        target.tvName = null;
        target.adLayout = null;
        target.container = null;
        target.ivClose = null;
    }
}
