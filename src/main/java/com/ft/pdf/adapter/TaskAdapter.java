/*
 * Shows saved tasks in a RecyclerView list, each row with a name, a creation time, a cover image
 * and a colored type label, and opens a screen chosen by task type on tap. While no keyword is
 * set, rows come from the base adapter's data list; while one is set, they come from
 * filteredTasks, which filterTasks builds. getItemCount and onBindViewHolder make the same keyword
 * test, so the count and the list read by position agree. The more button passes its task to the
 * listener given to setOnOptionClickListener.
 */
package com.ft.pdf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ft.pdf.R;
import com.ft.pdf.bean.Task;
import com.ft.pdf.ui.PDF2TextResultActivity;
import com.ft.pdf.ui.convert.ImgConvertScuActivity;
import com.ft.pdf.ui.convert.PDF2ImgResultActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;
import com.ft.pdf.ui.convert.Pic2ExcelDetailActivity;
import com.ft.pdf.ui.convert.Pic2TextDetailActivity;

import app.common.base.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class TaskAdapter extends BaseListAdapter<Task, TaskAdapter.ViewHolder> {
    /**
     * Formats to minute precision in the device's default locale; it is shared by every bind.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    private OnOptionClickListener optionListener;
    /**
     * Null or empty means no filter; filterTasks is the only method here that sets it.
     */
    private String searchKeyword;
    /**
     * A snapshot built by filterTasks. Later changes to the data list do not appear here until
     * filterTasks runs again, but a removed task leaves it at once.
     */
    private final List<Task> filteredTasks = new ArrayList<>();

    public TaskAdapter(Context context) {
        super(context);
    }

    @Override
    public void removeTask(Task task) {
        // Removing from the snapshot first keeps the filtered count in step while a search is
        // active; a task not in the snapshot leaves it unchanged.
        filteredTasks.remove(task);
        super.removeTask(task);
    }

    @Override
    public int getItemCount() {
        // This test must match the one in onBindViewHolder, or a position could index a list of
        // another size.
        if (TextUtils.isEmpty(searchKeyword)) {
            return super.getItemCount();
        }
        return filteredTasks.size();
    }

    public interface OnOptionClickListener {
        void onOptionClick(Task task);
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.optionListener = listener;
    }

    private void handleItemClick(Task task, View v) {
        openTaskDetail(task);
    }

    private void handleOptionClick(Task task, View v) {
        // With no listener registered, a tap on the more button does nothing.
        if (optionListener != null) {
            optionListener.onOptionClick(task);
        }
    }

    /**
     * Types 1 and 6 share one screen, 3 and 11 open the image result with the picture list and PDF
     * path, and 5, 7, 8 and 9 share the conversion success screen. A type with no case here does
     * nothing on tap.
     */
    private void openTaskDetail(Task task) {
        switch (task.getTaskType()) {
            case 2: {
                Pic2ExcelDetailActivity.start(getContext(), task);
                break;
            }
            //拍照翻译、拍照识字共用同一个页面
            case 6:
            case 1: {
                Pic2TextDetailActivity.start(getContext(), task);
                break;
            }
            case 11:
            case 3: {
                // The cast needs getPicList to return an ArrayList at runtime; any other List type
                // throws ClassCastException.
                PDF2ImgResultActivity.start(getContext(), (ArrayList<String>) task.getPicList(), task.getPdfPath(), true);
                break;
            }
            case 7://PDF拆分
            case 9://PDF合并
            case 8://PDF加密
            case 5: {
                PDFConvertSucActivity.start(getContext(), task);
                break;
            }
            case 4: {
                ImgConvertScuActivity.start(getContext(), task);
                break;
            }
            case 10: {
                PDF2TextResultActivity.start(getContext(), task);
                break;
            }
        }
    }

    public List<Task> getFilteredTasks() {
        // Returns the adapter's own list, so changes made through it change what the filtered view
        // shows.
        return filteredTasks;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Task task;
        // Picks the same list that getItemCount counted, so position stays in range for it.
        if (!TextUtils.isEmpty(searchKeyword)) {
            task = getFilteredTasks().get(position);
        } else {
            task = getDataList().get(position);
        }
        holder.tvName.setText(task.getTaskName());
        // The creation value is read as epoch milliseconds.
        holder.tvDate.setText(dateFormat.format(new Date(task.getCreateDate())));
        // Types 5, 7, 8, 9 and 10 always get a fixed drawable cover. Other types use the task's
        // image path, or else its first picture, cropped to a circle. Any failed load shows the
        // default cover.
        if (task.getTaskType() == 5) { //PDF转Word有固定的图片
            Glide.with(holder.itemView)
                    .load(R.drawable.pic_cover_task_pdf2word) // Drawable 资源
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else if (task.getTaskType() == 8) { //PDF加密
            Glide.with(holder.itemView)
                    .load(R.drawable.pic_cover_task_pdf_encrypt) // Drawable 资源
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else if (task.getTaskType() == 7) { //PDF拆分
            Glide.with(holder.itemView)
                    .load(R.drawable.pic_cover_task_pdf_split) // Drawable 资源
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else if (task.getTaskType() == 9) { //PDF合并
            Glide.with(holder.itemView)
                    .load(R.drawable.pic_cover_task_pdf_merge) // Drawable 资源
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else if (task.getTaskType() == 10) { //PDF提取文字
            Glide.with(holder.itemView)
                    .load(R.drawable.pic_cover_task_pdf_strip) // Drawable 资源
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else if (!TextUtils.isEmpty(task.getImagePath())) {
            Glide.with(holder.itemView)
                    .load(task.getImagePath())
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.drawable.icon_task_cover_default)
                    .into(holder.iv);
        } else {
            // When picList is null or empty no request is made, so the ImageView keeps whatever an
            // earlier bind of this holder put there.
            List<String> picList = task.getPicList();
            if (picList != null && !picList.isEmpty()) {
                Glide.with(holder.itemView)
                        .load(picList.get(0))
                        .apply(RequestOptions.circleCropTransform())
                        .error(R.drawable.icon_task_cover_default)
                        .into(holder.iv);
            }
        }
        // Listeners are set again on every bind, so a recycled row acts on the task it shows now
        // and not on one it showed before.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(task, view);
        });

        // The label is restyled on each bind because recycled rows keep the last style they were
        // given.
        applyTypeStyle(holder.tvType, task.getTaskType());

        // 设置 more 按钮点击事件
        holder.ivOption.setOnClickListener(v -> {
            handleOptionClick(task, v);
        });
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_task_file, parent, false)
        );
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_task_file_tv_name)
        public TextView tvName;
        @BindView(R.id.item_task_file_tv_date)
        public TextView tvDate;
        @BindView(R.id.item_task_file_iv_more)
        public ImageView ivOption;
        @BindView(R.id.item_task_file_iv)
        public ImageView iv;
        @BindView(R.id.item_task_file_tv_type)
        public TextView tvType;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills the annotated fields through the generated binding class, which fails if any
            // of the five ids is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Types 7, 9 and 10 reuse the PDF to Word colors, and 1 and 6 share the photo text colors.
     * Type 11 and any value outside 1 to 10 leave the label as an earlier bind set it.
     */
    private void applyTypeStyle(TextView tvType, int taskType) {
        switch (taskType) {
            case 1:
                tvType.setBackgroundResource(R.drawable.shape_file_type_img_text);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_img_text));
                tvType.setText("拍照识字");
                break;

            case 2:
                tvType.setBackgroundResource(R.drawable.shape_file_type_img_excel);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_img_excel));
                tvType.setText("表格识别");
                break;

            case 3:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_img);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_img));
                tvType.setText("PDF转图片");
                break;

            case 4:
                tvType.setBackgroundResource(R.drawable.shape_file_type_img_pdf);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_img_pdf));
                tvType.setText("图片转PDF");
                break;

            case 5:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_word);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_word));
                tvType.setText("PDF转WORD");
                break;

            case 6:
                tvType.setBackgroundResource(R.drawable.shape_file_type_img_text);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_img_text));
                tvType.setText("拍照翻译");
                break;

            case 7:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_word);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_word));
                tvType.setText("PDF拆分");
                break;

            case 8:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_encrypt);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_encrypt));
                tvType.setText("PDF加密");
                break;

            case 9:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_word);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_word));
                tvType.setText("PDF合并");
                break;

            case 10:
                tvType.setBackgroundResource(R.drawable.shape_file_type_pdf_word);
                tvType.setTextColor(tvType.getContext().getResources().getColor(R.color.text_color_pdf_word));
                tvType.setText("PDF提取文字");
                break;
        }
    }

    /**
     * Rebuilds the snapshot from the current data list and redraws the whole list. For example,
     * keyword "re" keeps "report" but not "Report", because contains is case sensitive. A null or
     * empty keyword clears the snapshot and shows the full data list again.
     */
    public void filterTasks(String keyword) {
        filteredTasks.clear();
        this.searchKeyword = keyword;
        if (!TextUtils.isEmpty(keyword)) {
            for (Task task : getDataList()) {
                if (task.getTaskName().contains(keyword)) {
                    filteredTasks.add(task);
                }
            }
        }
        notifyDataSetChanged();
    }
}
