/*
 * Reads each switch's stored boolean when the view is set up, defaulting to false when the key is
 * absent. Every later toggle writes the new checked state back under the same key, so each switch
 * and its stored value stay equal. Each switch is set before its listener is attached, so
 * restoring the saved state does not write it back. The back icon in the custom title closes the
 * screen.
 */
package com.ft.pdf.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;

import app.prefs.SharedPrefs;

/**
 * Settings screen with two switches, for push and for ad recommendation, each stored in
 * SharedPrefs.
 */
public class PersonalRecommendationActivity extends BaseMvpActivity {

    @BindView(R.id.tv_content_recommendation)
    public TextView tvContentRecommendation;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_recommend_tip)
    public TextView tvRecommendTip;
    @BindView(R.id.ad_recommendation)
    public TextView adRecommendation;
    @BindView(R.id.tv_ad_recommend)
    public TextView tvAdRecommend;
    @BindView(R.id.tv_ad_recommend_tip)
    public TextView tvAdRecommendTip;
    @BindView(R.id.setting_ad_switch)
    public SwitchCompat settingAdSwitch;
    @BindView(R.id.layout_recommend)
    public ConstraintLayout layoutRecommend;
    @BindView(R.id.layout_ad_recommend)
    public ConstraintLayout layoutAdRecommend;
    @BindView(R.id.setting_push_switch)
    public SwitchCompat settingPushSwitch;
    @BindView(R.id.setting_layout_iv_back)
    public ImageView settingLayoutIvBack;
    @BindView(R.id.setting_layout_title)
    public RelativeLayout settingLayoutTitle;

    /**
     * Needs no extras; all state comes from SharedPrefs.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalRecommendationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_recommendation;
    }

    @Override
    public void initView() {
        // The checked state is stored as-is under PUSH_SERVICE_OFF, so a checked switch means the
        // key is true.
        settingPushSwitch.setChecked(SharedPrefs.getInstance(this).getBooleanOrDefault("PUSH_SERVICE_OFF", false));
        settingPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch's own context is this activity, the same one used to read the value.
                SharedPrefs.getInstance(buttonView.getContext()).putBooleanSync("PUSH_SERVICE_OFF", isChecked);
            }
        });
        // Same pattern as the push switch, under the key AD_SERVICE_OFF.
        settingAdSwitch.setChecked(SharedPrefs.getInstance(this).getBooleanOrDefault("AD_SERVICE_OFF", false));
        settingAdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefs.getInstance(buttonView.getContext()).putBooleanSync("AD_SERVICE_OFF", isChecked);
            }
        });
        // The layout has its own back icon; tapping it just finishes the activity.
        settingLayoutIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
