/*
 * Shows a static purchase-notes screen. Its only setup is giving the bound title bar its title and
 * linking the bar to this activity. start launches it from any Context.
 */
package com.ft.pdf.ui.vip;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

public class BuyTipsActivity extends BaseMvpActivity {


    @BindView(R.id.layout_title_bar)
    public TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_tips;
    }

    @Override
    public void initView() {

        titleBar.setTitle("购买须知");
        titleBar.bindActivity(this);
    }

    public static void start(Context context) {
        Intent i = new Intent(context,BuyTipsActivity.class);
        context.startActivity(i);
    }
}
