/*
 * The caller implements both methods, and each one maps to one button.
 */
package app.update;

/**
 * Answer of a two-button dialog.
 */
public interface OnConfirmListener {
    void onConfirm();

    void onCancel();
}
