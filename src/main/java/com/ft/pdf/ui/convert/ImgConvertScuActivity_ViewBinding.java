/*
 * Binds the views of an image-conversion result screen onto the activity's fields and routes taps
 * on four of them to the activity's single onClick handler. The constructor looks up each view by
 * id under the source view, casting it where a typed field receives it. It also keeps each
 * clickable view in a field of its own so that unbind can later detach its listener. unbind
 * reverses all of this and can succeed only once, because it clears target first.
 */
package com.ft.pdf.ui.convert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class ImgConvertScuActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ImgConvertScuActivity target;

    /**
     * The clickable views are held only so unbind can remove their listeners, since the activity
     * has no field for the export view.
     */
    private View takeAgainView;

    private View imgOriginView;

    private View saveView;

    private View exportView;

    @UiThread
    public ImgConvertScuActivity_ViewBinding(ImgConvertScuActivity target) {
        // Passing the window's decor view as the root means every id is searched for across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgConvertScuActivity_ViewBinding(final ImgConvertScuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TitleBar, and the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.back, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.img_origin, "field 'imgOrigin' and method 'onClick'");
        target.imgOrigin = Utils.castView(view, R.id.img_origin, "field 'imgOrigin'", ImageView.class);
        imgOriginView = view;
        // The debouncing listener drops taps that arrive before an earlier tap has been handled,
        // so rapid taps do not run onClick in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_again, "field 'ivTakeAgain' and method 'onClick'");
        target.ivTakeAgain = Utils.castView(view, R.id.iv_take_again, "field 'ivTakeAgain'", ImageView.class);
        takeAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_layout_ad, "field 'nativeAdLayout'", FrameLayout.class);
        // Bound for its click only; the activity keeps no field for this view, so the message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.tv_export, "method 'onClick'");
        exportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgConvertScuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes a repeated unbind throw rather than run the
        // cleanup a second time.
        this.target = null;

        target.titleBar = null;
        target.imgOrigin = null;
        target.ivTakeAgain = null;
        target.tvSave = null;
        target.nativeAdLayout = null;

        // Detaching the anonymous listeners, which capture the activity, leaves the views holding
        // no reference back to it.
        imgOriginView.setOnClickListener(null);
        imgOriginView = null;
        takeAgainView.setOnClickListener(null);
        takeAgainView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        exportView.setOnClickListener(null);
        exportView = null;
    }
}
