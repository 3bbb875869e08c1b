/*
 * A DialogFragment spinner. setText and setProgress only store their values, and updateText copies
 * them into the label once the view exists. So values set before show() are applied in
 * onCreateView. A progress of zero or more always wins over the text. dismiss() is guarded by
 * isAdded() and allows state loss, so it can be called at any time.
 */
package app.core.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ft.pdf.R;

/**
 * Spinner with an optional text or percentage. -1 as progress means no percentage.
 */
public class LoadingDialog extends DialogFragment {

    private String text;
    private int progress = -1;
    /**
     * Null until onCreateView runs; updateText returns early while it is null.
     */
    private TextView tvText;

    public LoadingDialog() {
    }

    public LoadingDialog(Context context) {
    }

    public void show(FragmentManager manager) {
        // The short form shows a dialog that back and outside taps cannot close.
        show(false, manager);
    }

    public void show(boolean cancelable, FragmentManager manager) {
        // Must be set before showing, so the Dialog picks it up when it is created.
        setCancelable(cancelable);
        // A commit, not showNow: callers show it from fragments' lifecycle, inside a transaction.
        show(manager, "LoadingDialog");
    }

    /** Like Android's own dialogs, takes a dismiss when it is not showing (never shown, or its screen stopped). */
    @Override
    public void dismiss() {
        if (isAdded()) {
            // Allowing state loss avoids the exception a normal dismiss throws after the host has
            // saved its state.
            dismissAllowingStateLoss();
        }
    }

    public void setText(String text) {
        this.text = text;
        updateText();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateText();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the layout's own spinner box visible.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = inflater.inflate(R.layout.ui_dialog_loading, container, false);
        tvText = view.findViewById(R.id.ui_loading_text);
        // Applies any text or progress set before the view existed.
        updateText();
        return view;
    }

    private void updateText() {
        if (tvText == null) return;
        // For example, progress 45 shows "45%", and progress -1 falls back to the text;
        // setProgress(-1) therefore returns to the text.
        String shown = progress >= 0 ? progress + "%" : text;
        tvText.setText(shown);
        // Null or empty text hides the label, leaving the spinner alone.
        tvText.setVisibility(TextUtils.isEmpty(shown) ? View.GONE : View.VISIBLE);
    }
}
