/*
 * Connects VipActivity's annotated fields to views in a source view and sends clicks on four of
 * them to its onClick. The constructor looks up each view by id, failing through Utils if one is
 * missing or of the wrong type. It also keeps the four clickable views so unbind can detach their
 * listeners. unbind nulls every bound field and listener, and it may run only once.
 */
package com.ft.pdf.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.pdf.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private VipActivity target;

    /**
     * This and the three fields below are kept only so unbind can remove the click listeners set
     * on them.
     */
    private View viewBack;

    private View viewPayWx;

    private View viewPayAli;

    private View viewPay;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        // The description names both the field and the method and appears in the error if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onClick'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleBarLayoutRightExtras = Utils.findRequiredViewAsType(source, R.id.title_bar_layout_right_extras, "field 'titleBarLayoutRightExtras'", LinearLayout.class);
        target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", Banner.class);
        target.tvBuyTips = Utils.findRequiredViewAsType(source, R.id.vip_tv_buy_tips, "field 'tvBuyTips'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.vip_rv_comment, "field 'rvComment'", RecyclerView.class);
        target.ivDes2 = Utils.findRequiredViewAsType(source, R.id.iv_des2, "field 'ivDes2'", ImageView.class);
        target.ivFun = Utils.findRequiredViewAsType(source, R.id.vip_iv_function, "field 'ivFun'", ImageView.class);
        target.vipLevelLv = Utils.findRequiredViewAsType(source, R.id.vip_level_lv, "field 'vipLevelLv'", RecyclerView.class);
        target.vipRbPayAli = Utils.findRequiredViewAsType(source, R.id.vip_rb_pay_ali, "field 'vipRbPayAli'", RadioButton.class);
        target.vipRbPayWx = Utils.findRequiredViewAsType(source, R.id.vip_rb_pay_wx, "field 'vipRbPayWx'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", ConstraintLayout.class);
        target.tvOriginalValue = Utils.findRequiredViewAsType(source, R.id.tv_original_value, "field 'tvOriginalValue'", TextView.class);
        target.tvActualPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_price, "field 'tvActualPaymentPrice'", TextView.class);
        // These two rows have no field; only their listener is bound, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.vip_layout_pay_ali, "method 'onClick'");
        viewPayAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_layout_pay_wx, "method 'onClick'");
        viewPayWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBarView = null;
        target.titleBarTvTitle = null;
        target.titleBarIvBack = null;
        target.titleBarLayoutRightExtras = null;
        target.vipBanner = null;
        target.tvBuyTips = null;
        target.rvComment = null;
        target.ivDes2 = null;
        target.ivFun = null;
        target.vipLevelLv = null;
        target.vipRbPayAli = null;
        target.vipRbPayWx = null;
        target.tvPay = null;
        target.layoutCoupon = null;
        target.tvOriginalValue = null;
        target.tvActualPaymentPrice = null;

        // The listeners capture target, so removing them stops the views from holding the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewPayAli.setOnClickListener(null);
        viewPayAli = null;
        viewPayWx.setOnClickListener(null);
        viewPayWx = null;
    }
}
