/*
 * Fills PersonalRecommendationActivity's view fields from a root view and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any given root. Each lookup fails loudly when an id is missing or the view has
 * another type, and unbind may be called only once.
 */
package com.ft.pdf.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ft.pdf.R;

/**
 * Binds the twelve view fields of PersonalRecommendationActivity; it has no click bindings.
 */
public class PersonalRecommendationActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private PersonalRecommendationActivity target;

    @UiThread
    public PersonalRecommendationActivity_ViewBinding(PersonalRecommendationActivity target) {
        // The decor view spans the whole window, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalRecommendationActivity_ViewBinding(PersonalRecommendationActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is absent or of the wrong
        // class.
        target.tvContentRecommendation = Utils.findRequiredViewAsType(source, R.id.tv_content_recommendation, "field 'tvContentRecommendation'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.tvRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tip, "field 'tvRecommendTip'", TextView.class);
        target.adRecommendation = Utils.findRequiredViewAsType(source, R.id.ad_recommendation, "field 'adRecommendation'", TextView.class);
        target.tvAdRecommend = Utils.findRequiredViewAsType(source, R.id.tv_ad_recommend, "field 'tvAdRecommend'", TextView.class);
        target.tvAdRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_ad_recommend_tip, "field 'tvAdRecommendTip'", TextView.class);
        target.settingAdSwitch = Utils.findRequiredViewAsType(source, R.id.setting_ad_switch, "field 'settingAdSwitch'", SwitchCompat.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", ConstraintLayout.class);
        target.layoutAdRecommend = Utils.findRequiredViewAsType(source, R.id.layout_ad_recommend, "field 'layoutAdRecommend'", ConstraintLayout.class);
        target.settingPushSwitch = Utils.findRequiredViewAsType(source, R.id.setting_push_switch, "field 'settingPushSwitch'", SwitchCompat.class);
        target.settingLayoutIvBack = Utils.findRequiredViewAsType(source, R.id.setting_layout_iv_back, "field 'settingLayoutIvBack'", ImageView.class);
        target.settingLayoutTitle = Utils.findRequiredViewAsType(source, R.id.setting_layout_title, "field 'settingLayoutTitle'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalRecommendationActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its reference to the activity.
        this.target = null;

        // Nulling every field lets the views be released even while the activity object lives on.
        target.tvContentRecommendation = null;
        target.tvRecommend = null;
        target.tvRecommendTip = null;
        target.adRecommendation = null;
        target.tvAdRecommend = null;
        target.tvAdRecommendTip = null;
        target.settingAdSwitch = null;
        target.layoutRecommend = null;
        target.layoutAdRecommend = null;
        target.settingPushSwitch = null;
        target.settingLayoutIvBack = null;
        target.settingLayoutTitle = null;
    }
}
