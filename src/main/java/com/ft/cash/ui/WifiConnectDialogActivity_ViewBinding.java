/*
 * Fills the activity's nine view fields from its window, or from a given root view, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set. Each lookup fails with the quoted field name when an id is missing
 * or has the wrong type. unbind nulls the stored target first, so a second call throws.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ft.cash.R;

import butterknife.internal.Utils;

public class WifiConnectDialogActivity_ViewBinding implements Unbinder {

    private WifiConnectDialogActivity target;

    @UiThread
    public WifiConnectDialogActivity_ViewBinding(WifiConnectDialogActivity target) {
        // The decor view contains the whole window hierarchy, so any id in the content layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiConnectDialogActivity_ViewBinding(WifiConnectDialogActivity target, View source) {
        this.target = target;

        target.ivWifiLogo = Utils.findRequiredViewAsType(source, R.id.a3, "field 'ivWifiLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.Lm, "field 'tvName'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.m1, "field 'container'", ConstraintLayout.class);
        // statusBarView is bound as a plain View, so no type is checked for it, unlike the other
        // eight fields.
        target.statusBarView = Utils.findRequiredView(source, R.id.el, "field 'statusBarView'");
        target.wifiLottie = Utils.findRequiredViewAsType(source, R.id.En, "field 'wifiLottie'", LottieAnimationView.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.p0, "field 'adLayout'", FrameLayout.class);
        target.tvWifiAcce = Utils.findRequiredViewAsType(source, R.id.Vm, "field 'tvWifiAcce'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.p1, "field 'contentLayout'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.U2, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiConnectDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call fails fast rather than nulling
        // already-cleared views.
        this.target = null;

        target.ivWifiLogo = null;
        target.tvName = null;
        target.container = null;
        target.statusBarView = null;
        target.wifiLottie = null;
        target.adLayout = null;
        target.tvWifiAcce = null;
        target.contentLayout = null;
        target.ivClose = null;
    }
}
