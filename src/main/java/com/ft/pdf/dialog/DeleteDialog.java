/*
 * Builds a no-title confirm dialog whose message includes the file name.
 */
package com.ft.pdf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ft.pdf.R;

/**
 * Asks before deleting the named file; onConfirm runs only on the delete button.
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, String name, View.OnClickListener onConfirm) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_dialog_confirm);
        ((TextView) findViewById(R.id.ui_dialog_message)).setText(context.getString(R.string.ui_delete_message, name));
        findViewById(R.id.ui_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.ui_dialog_ok).setOnClickListener(v -> {
            // Dismissed before onConfirm runs, so the dialog is gone even if onConfirm opens
            // another screen or throws.
            dismiss();
            onConfirm.onClick(v);
        });
    }
}
