/*
 * Shows the images produced from a PDF, either as a single zoomable image or as a two-column grid,
 * with save and share actions. Each start overload sets its own extras: one passes a single
 * imgPath with isUnit true, and the other passes a path list with isUnit false. initView picks the
 * display from those extras. Unless showResultFromMain is set, it also shows the save button and
 * records a finished task for the PDF. Saving, going back, and an empty list each lead to
 * MainActivity.
 */
package com.ft.pdf.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.MainActivity;

import app.ui.DataItem;
import app.base.AppContext;
import app.core.base.util.EventTracker;
import app.pdf.util.FileUtils;
import app.core.base.util.ToastUtils;
import app.base.widget.ItemClickSupport;
import app.adapter.ImageResultAdapter;
import app.banner.TextHolder;
import app.core.files.util.PathUtils;
import app.core.pdf.util.ImageUtils;
import app.pdf.util.ImageScaleUtils;
import app.pdf.util.ShareUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PDF2ImgResultActivity extends XActivity {

    private RecyclerView imgRecyclerView;

    private SubsamplingScaleImageView imageView;

    private TextView saveView;

    private TextView exportView;

    /**
     * Set directly for unit results; for a one-entry list, showSingleImage fills it from that
     * list.
     */
    private String imgPath;

    private String pdfPath;

    /**
     * Null for unit results, because only the list overload of start puts this extra.
     */
    private ArrayList<String> imgPathList;

    private boolean isUnit;

    private Task task;

    /**
     * True when the screen is reopened from the main screen; in that case save keeps the
     * visibility set by its layout and no new task is recorded.
     */
    private boolean showResultFromMain;


    public static void start(Context context, String imgPath, String pdfPath, boolean showResultFromMain) {
        Intent intent = new Intent(context,PDF2ImgResultActivity.class);
        intent.putExtra("imgPath",imgPath);
        intent.putExtra("isUnit",true);
        intent.putExtra("pdfPath",pdfPath);
        intent.putExtra("showResultFromMain",showResultFromMain);
        context.startActivity(intent);
    }


    @Override
    public void onListLoaded(List<DataItem> list) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_2_img_result;
    }

    @Override
    public void initView() {
        super.initView();
        imgRecyclerView = findViewById(R.id.rv_img);
        TitleBar titleBar = findViewById(R.id.back);
        imageView = findViewById(R.id.iv_img);
        saveView = findViewById(R.id.tv_save);
        exportView = findViewById(R.id.tv_export);
        titleBar.setBackDes("返回");
        titleBar.bindActivity(this);
        Intent intent = getIntent();
        imgPath = intent.getStringExtra("imgPath");
        isUnit = intent.getBooleanExtra("isUnit",false);
        imgPathList = intent.getStringArrayListExtra("imgPathList");
        showResultFromMain = intent.getBooleanExtra("showResultFromMain",false);
        pdfPath = intent.getStringExtra("pdfPath");
        if (!showResultFromMain){
            saveView.setVisibility(View.VISIBLE);
        }
        // A unit result shows its single image only when it is not reopened from the main screen;
        // otherwise the display is chosen from the list alone.
        if (isUnit && !showResultFromMain){
            showSingleImage();
        }else {
            // With no images there is nothing to show, and the early return skips task creation
            // and all click wiring.
            if (imgPathList == null || imgPathList.size() == 0){
                ToastUtils.show("打开失败");
                MainActivity.start(this);
                return;
            }else if (imgPathList.size() == 1){
                showSingleImage();
            }else {
                showImageGrid();
            }
        }

        if (!showResultFromMain && !TextUtils.isEmpty(pdfPath)){
            task = new Task();
            // The same timestamp feeds both the create date and the generated task name, so the
            // two always agree.
            long currentTimeMillis = System.currentTimeMillis();
            task.setCreateDate(currentTimeMillis);
            task.setPdfPath(pdfPath);
            task.setTaskStatus(2);
            task.setTaskType(3);
            task.setTaskName(PathUtils.generateTaskName(currentTimeMillis, 3));
            // A unit result has no list, so its single image is wrapped in a new list for the
            // task.
            if (isUnit){
                ArrayList<String> list = new ArrayList<>();
                list.add(imgPath);
                task.setPicList(list);
            }else {
                task.setPicList(imgPathList);
            }
            TaskUtils.addFile(task);
        }
        // Save is wired even when showResultFromMain leaves it hidden.
        saveView.setOnClickListener(view -> onSaveClick(view));

        exportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A grid result shares all its images in one share; a single image shares imgPath.
                if (imgPathList != null && imgPathList.size() >= 2) {
                    ShareUtils.shareFiles(PDF2ImgResultActivity.this, imgPathList, ShareUtils.ShareType.SHARE_TYPE_IMAGE);
                    return;
                }
                ShareUtils.shareFile(PDF2ImgResultActivity.this, PDF2ImgResultActivity.imgPathOf(PDF2ImgResultActivity.this),
                        ShareUtils.ShareType.SHARE_TYPE_IMAGE);
            }
        });
        // Item clicks come only from the grid, and onItemClick ignores them unless the list has
        // two or more entries.
        ItemClickSupport.attach(imgRecyclerView).setOnItemClickListener((recyclerView, view, position, id) -> onItemClick(recyclerView, view, position, id));
    }

    private void showSingleImage() {
        // For a one-entry list imgPath is empty, so the single list entry takes its place.
        if (TextUtils.isEmpty(imgPath)){
            imgPath = imgPathList.get(0);
        }
        File file = new File(imgPath);
        Uri uri = null;
        if (file.exists()){
            uri = Uri.fromFile(file);
        }
        FileUtils.checkFile(this,imgPath);
        // The scale is computed from the path even when the file is missing; only the image itself
        // is skipped in that case.
        float scale = ImageScaleUtils.getScaleRatio(this,imgPath);
        // ImageSource.uri rejects a null uri, so a missing file shows no image
        if (uri != null){
            imageView.setImage(ImageSource.uri(uri),new ImageViewState(scale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        }
    }

    private void showImageGrid() {
        // Two columns, with every cell rendered by ImageResultAdapter from the full path list.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        imgRecyclerView.setAdapter(new ImageResultAdapter(this,imgPathList));
    }

    private void onSaveClick(View view) {
        // Saves every imgPathList entry, or the joined image of a unit result, which has no list.
        if (imgPathList != null && !imgPathList.isEmpty()){
            for (String path : imgPathList){
                ImageUtils.saveImage(path);
            }
        } else if (!TextUtils.isEmpty(imgPath)) {
            ImageUtils.saveImage(imgPath);
        }
        // After either save branch, a success message is posted on the event bus and MainActivity
        // is started.
        EventBus.getDefault().post(new TextHolder("保存成功"));
        MainActivity.start(this);
        // The tracker event separates per-image saves from unit saves using isUnit.
        if (!isUnit){
            EventTracker.onEvent(AppContext.getContext(), "pdf_to_each_img_save_click");
        }else {
            EventTracker.onEvent(AppContext.getContext(), "pdf_to_unit_img_save_click");
        }
    }

    private void onItemClick(RecyclerView parent, View view, int position, long id) throws ParseException {
        // The position indexes imgPathList, the same list the grid adapter was built from, so the
        // preview opens on the tapped image.
        if (imgPathList != null && imgPathList.size() >= 2){
            ImgReviewActivity.start(this,imgPathList,position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The normal back handling runs first, and then MainActivity is started so the user lands
        // on the main screen.
        MainActivity.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Puts the path list with isUnit false, so initView decides between a single image and the
     * grid by the list's size.
     */
    public static void start(Context context, ArrayList<String> imgPathList, String pdfPath, boolean showResultFromMain) {
        Intent intent = new Intent(context,PDF2ImgResultActivity.class);
        intent.putStringArrayListExtra("imgPathList",imgPathList);
        intent.putExtra("isUnit",false);
        intent.putExtra("pdfPath",pdfPath);
        intent.putExtra("showResultFromMain",showResultFromMain);
        context.startActivity(intent);
    }

    /**
     * A static accessor that lets the anonymous export listener read the private imgPath.
     */
    public static String imgPathOf(PDF2ImgResultActivity pdf2ImgResultActivity) {
        return pdf2ImgResultActivity.imgPath;
    }
}
