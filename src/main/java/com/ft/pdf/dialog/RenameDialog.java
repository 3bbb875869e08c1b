/*
 * A title-less confirm dialog reused for renaming: the message slot shows the rename title, and
 * the normally hidden input is shown and prefilled with the current name. OK hands the edited text
 * to the listener.
 */
package com.ft.pdf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ft.pdf.R;

/**
 * Edits a file name; the listener gets the new name when the user confirms.
 */
public class RenameDialog extends Dialog {

    /**
     * Read at click time, so it may be set after construction; when it is null, OK only closes the
     * dialog.
     */
    private OnRenameListener listener;

    public interface OnRenameListener {
        void onConfirm(String name);
    }

    public RenameDialog(Context context, String name) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_dialog_confirm);
        ((TextView) findViewById(R.id.ui_dialog_message)).setText(R.string.ui_rename_title);
        EditText etName = findViewById(R.id.ui_dialog_input);
        etName.setVisibility(View.VISIBLE);
        etName.setText(name);
        findViewById(R.id.ui_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.ui_dialog_ok).setOnClickListener(v -> {
            // Dismisses before reporting, and passes the text untrimmed, so an empty or blank name
            // reaches the listener as is.
            dismiss();
            if (listener != null) listener.onConfirm(etName.getText().toString());
        });
    }

    public void setOnRenameListener(OnRenameListener listener) {
        this.listener = listener;
    }
}
