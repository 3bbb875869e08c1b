/*
 * Lets the user pick a language from a fixed list and returns it to the calling activity as a
 * result. start passes a flag saying whether a target or a source language is wanted. initView
 * reads that flag, sets the title and the list layout, and then fills the adapter. The adapter's
 * onChosen callback sends back the picked LanguageBean together with the same flag and closes the
 * screen. The target list holds eleven languages and the source list holds two.
 */
package com.ft.pdf.ui.convert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.pdf.R;
import com.ft.pdf.adapter.LanguageDataAdapter;
import com.ft.pdf.bean.response.LanguageBean;

import app.ui.DataItem;
import app.common.pdf.decoration.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class LanguageChoseActivity extends BaseMvpActivity implements LanguageDataAdapter.OnChosenListener{

    @BindView(R.id.rv_language)
    public RecyclerView rvLanguage;
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    @BindView(R.id.title_bar_tv_title)
    public TextView titleBarTvTitle;
    /**
     * 返回键view
     */
    @BindView(R.id.title_bar_iv_back)
    public ImageView titleBarIvBack;
    @BindView(R.id.title_bar_layout_right_extras)
    public LinearLayout titleBarLayoutRightExtras;

    private LanguageDataAdapter languageAdapter;

    /**
     * Holds the languages in the order the adapter shows them, so the position passed to onChosen
     * indexes straight into this list.
     */
    private List<LanguageBean> languages = new ArrayList<>();

    /**
     * True when a target language is being picked and false for a source language; it is also
     * false when the extra is missing.
     */
    private boolean targetType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_chosen;
    }

    private void initAdapter() {
        languageAdapter = new LanguageDataAdapter(this,this);
        // loadLanguages depends on targetType being read and rvLanguage being bound, which is why
        // initAdapter runs only at the end of initView.
        loadLanguages();
    }

    private void loadLanguages() {
        // Entries are appended to the list, so this runs once per screen; a second run would
        // duplicate them.
        if (targetType){
            languages.add(new LanguageBean("俄语","Russian","ru"));
            languages.add(new LanguageBean("法语","French","fr"));
            languages.add(new LanguageBean("韩语","Korean ","ko"));
            languages.add(new LanguageBean("日语","Japanese","ja"));
            languages.add(new LanguageBean("荷兰语","Dutch","nl"));
            languages.add(new LanguageBean("泰语","Thai","th"));
            languages.add(new LanguageBean("西班牙语","Spanish","es"));
            languages.add(new LanguageBean("意大利语","Italian","it"));
            languages.add(new LanguageBean("英语","English","en"));
            languages.add(new LanguageBean("中文","Chinese","zh"));
            languages.add(new LanguageBean("中文粤语","Cantonese","yue"));
        }else {
            languages.add(new LanguageBean("英语","English","en"));
            languages.add(new LanguageBean("中文","Chinese","zh"));
        }
        
        // The adapter receives the same list object that onChosen later indexes, which keeps
        // positions aligned.
        languageAdapter.setData(languages);
        rvLanguage.setAdapter(languageAdapter);
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    /**
     * Started for a result, so the caller receives the choice under requestCode; isTargetType
     * chooses which list is shown.
     */
    public static void start(Activity activity,int requestCode,boolean isTargetType) {
        Intent intent = new Intent(activity, LanguageChoseActivity.class);
        intent.putExtra("isTargetType",isTargetType);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        targetType = intent.getBooleanExtra("isTargetType",false);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        rvLanguage.addItemDecoration(new ItemDividerDecoration(this));
        // The title reads "target language" or "source language" according to the flag.
        titleBarTvTitle.setText(targetType?"目标语言":"源语言");
        initAdapter();
    }

    @Override
    public void onChosen(int position) {
        Intent intent = new Intent();
        // Passing the bean through putExtra requires LanguageBean to be Serializable or
        // Parcelable. Echoing isTargetType lets a single result handler tell source picks from
        // target picks.
        intent.putExtra("language",languages.get(position));
        intent.putExtra("isTargetType",targetType);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onClick(View view) {
        // The id check ensures that only the back button closes the screen, even if other views
        // are routed to this handler.
        if (view.getId() == R.id.title_bar_iv_back){
            finish();
        }
    }
}
