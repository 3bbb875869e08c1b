/*
 * The content is set in the constructor, so both buttons are wired right away. The positive
 * listener does not dismiss the dialog; the caller's listener must do so if needed.
 */
package com.ft.pdf.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ft.pdf.R;

/**
 * Offers a logged-in user without VIP the VIP coupon. The positive button runs the caller's
 * listener; the close button only dismisses.
 */
public class CouponDialog extends AppCompatDialog {

    public CouponDialog(Context context, View.OnClickListener positiveListener) {
        super(context, R.style.VBDialogTheme);
        setContentView(R.layout.dialog_coupon);
        findViewById(R.id.coupon_tv_ok).setOnClickListener(positiveListener);
        findViewById(R.id.coupon_iv_close).setOnClickListener(v -> dismiss());
    }
}
