/*
 * Lets the user choose between two PDF-to-image options. Each choice opens FindPDFActivity with
 * its own boolean flag and records its own tracking event.
 */
package com.ft.pdf.ui.convert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;

import java.util.List;

public class PDF2ImgConvertTypeActivity extends XActivity implements View.OnClickListener {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PDF2ImgConvertTypeActivity.class));
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_2_img_type;
    }

    /**
     * Both option views share this activity as their click listener, so onClick tells them apart
     * by id.
     */
    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_pdf_2_img_each).setOnClickListener(this);
        findViewById(R.id.iv_pdf_2_img_united).setOnClickListener(this);
        TitleBar titleBar = findViewById(R.id.back);
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);

    }

    @Override
    public void onClick(View view) {
        // The each-image option passes false to FindPDFActivity and the united option passes true.
        // Each branch also logs its own event name.
        switch (view.getId()) {
            case R.id.iv_pdf_2_img_each:
                FindPDFActivity.start(this, false);
                EventTracker.onEvent(AppContext.getContext(), "pdf_to_each_img_click");
                break;
            case R.id.iv_pdf_2_img_united:
                FindPDFActivity.start(this, true);
                EventTracker.onEvent(AppContext.getContext(), "pdf_to_unit_img_click");
                break;
        }
    }
}
