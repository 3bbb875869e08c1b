/*
 * freeVip only picks the title text; both variants share the same layout and buttons, which are
 * wired in the constructor before show.
 */
package com.ft.pdf.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ft.pdf.R;

/**
 * Invites the user to log in, or (freeVip) to take the free VIP gift. The positive button runs the
 * caller's listener; the close button only dismisses.
 */
public class LoginGuideDialog extends AppCompatDialog {

    public LoginGuideDialog(Context context, View.OnClickListener positiveListener, boolean freeVip) {
        super(context, R.style.VBDialogTheme);
        setContentView(R.layout.dialog_login_guide);
        ((TextView) findViewById(R.id.login_guide_tv_title)).setText(freeVip ? "Get your free VIP uses" : "Log in to get free VIP uses");
        // The positive listener belongs to the caller and does not dismiss; the caller closes the
        // dialog if it should go.
        findViewById(R.id.login_guide_tv_ok).setOnClickListener(positiveListener);
        findViewById(R.id.login_guide_iv_close).setOnClickListener(v -> dismiss());
    }
}
