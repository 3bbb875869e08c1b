/*
 * The constructor inflates the layout and wires both buttons, and the listener is read only at
 * click time, so setListener may come after construction. Each button first dismisses and then
 * notifies. Closing with back or an outside tap notifies no one.
 */
package app.core.pdf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ft.pdf.R;

import app.update.OnConfirmListener;

/**
 * Asks the user to confirm; the listener hears which button closed the dialog.
 */
public class ConfirmDialog extends Dialog {

    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_dialog_confirm);
        findViewById(R.id.ui_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            // Without a listener, either button just closes the dialog.
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.ui_dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public ConfirmDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
