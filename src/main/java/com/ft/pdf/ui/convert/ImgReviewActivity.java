/*
 * Shows a swipeable, zoomable preview of a list of image files, starting at a chosen page, with a
 * page label in the form "current / total". start packs the paths and the start index into the
 * intent, and initView reads them back. initView builds one image view per path up front and gives
 * them to a pager adapter that attaches and detaches those same views as pages come and go. A
 * page-change listener rewrites the label whenever a page is selected. The pathList extra must be
 * present, because its size is read without a check.
 */
package com.ft.pdf.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;

import app.ui.DataItem;
import app.pdf.util.ImageScaleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgReviewActivity extends XActivity {

    private TitleBar titleBar;

    private ViewPager viewPager;

    private TextView indexText;

    private List<String> pathList;

    private int position;

    public static void start(Context context, ArrayList<String> pathList, int position) {
        Intent intent = new Intent(context, ImgReviewActivity.class);
        intent.putExtra("pathList", pathList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_review;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.back);
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);
        viewPager = findViewById(R.id.view_pager);
        indexText = findViewById(R.id.tv_index);
        Intent intent = getIntent();
        position = intent.getIntExtra("position",0);
        pathList = intent.getStringArrayListExtra("pathList");
        // The page index is zero-based while the label is one-based, so position 0 with three
        // paths gives the label values "1" and "3".
        indexText.setText(getString(R.string.page_index,String.valueOf(position + 1),String.valueOf(pathList.size())));
        // One view per path is created before paging starts, so each page reuses its own view:
        // instantiateItem adds it by index and destroyItem removes the same one.
        List<SubsamplingScaleImageView> views = new ArrayList<>(pathList.size());
        for (int i = 0;i<pathList.size();i++){
            views.add(new SubsamplingScaleImageView(this));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                // The count comes from the path list read in initView, which is the same size as
                // views, so every index the pager asks for exists in both.
                return pathsOf(ImgReviewActivity.this).size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container,int position) {
                SubsamplingScaleImageView imageView = views.get(position);
                File file = new File((String) pathsOf(ImgReviewActivity.this).get(position));
                Uri uri = null;
                // When a path's file is missing, its page still gets a view with no image set, so
                // the page count stays in step with the list.
                if (file.exists()){
                    uri = Uri.fromFile(file);
                    // The initial zoom comes from ImageScaleUtils for that file, and the image
                    // opens at its top-left corner with no rotation.
                    float scale = ImageScaleUtils.getScaleRatio(ImgReviewActivity.this,(String) pathsOf(ImgReviewActivity.this).get(position));
                    imageView.setImage(ImageSource.uri(uri),new ImageViewState(scale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the view itself, so an object matches only that identical
                // view.
                return view == object;
            }


        });
        // This is set after the adapter so the index refers to real pages. Because the listener is
        // added afterwards, no selection callback fires here, and the label set earlier already
        // shows this page.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexTextOf(ImgReviewActivity.this).setText(getString(R.string.page_index,String.valueOf(position + 1),String.valueOf(pathsOf(ImgReviewActivity.this).size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A static accessor that lets the anonymous adapter and listener reach the private list. It
     * returns a raw List, so callers cast each entry to String.
     */
    public static List pathsOf(ImgReviewActivity imgReviewActivity) {
        return imgReviewActivity.pathList;
    }

    /**
     * A static accessor that the page-change listener uses to reach the private label.
     */
    public static TextView indexTextOf(ImgReviewActivity imgReviewActivity) {
        return imgReviewActivity.indexText;
    }
}
