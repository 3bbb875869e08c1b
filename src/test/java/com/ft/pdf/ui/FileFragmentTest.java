/*
 * Checks the saved-task list on both the Files tab of MainActivity and FileActivity, using tasks
 * written through TaskUtils. The first test filters by search text, opens a row, goes through the
 * option dialog to share, then renames and deletes. Each change is checked against
 * TaskUtils.getAllFiles() rather than the screen. Rows come from a RecyclerView that is measured
 * and laid out by hand, and every click drains the main looper, so dialogs and list updates are in
 * place before the next assertion.
 */
package com.ft.pdf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.adapter.TaskAdapter;
import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.FileOperateDialog;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.Pic2TextDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.adapter.FragmentTabAdapter;
import app.pdf.util.UserSession;

/** Saved tasks listed from the database, search, open, rename and delete (Files tab and FileActivity). */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /**
     * Each test starts logged out, with the server from AppTestSupport running.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        UserSession.setUserInfo(null);
    }

    /**
     * Saves a type 1 task with a recognised-text result through TaskUtils.addFile. The tests later
     * look it up by task.getId(), so they rely on that id being set once the task is stored.
     */
    private static Task saveTask(String name) {
        Task task = new Task();
        task.setTaskName(name);
        task.setTaskType(1);
        task.setResult("recognised text");
        task.setCreateDate(System.currentTimeMillis());
        TaskUtils.addFile(task);
        return task;
    }

    /**
     * Measuring and laying out at a fixed 1080x1920 makes the adapter bind its visible rows, so
     * findViewHolderForAdapterPosition has a holder to return. The cast assumes the adapter is a
     * TaskAdapter.
     */
    private static TaskAdapter.ViewHolder row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return (TaskAdapter.ViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * With a null name this only tests that the id exists; otherwise the stored name must also
     * match. It returns false once the id is gone, as after a delete.
     */
    private static boolean saved(int id, String name) {
        for (Task task : TaskUtils.getAllFiles()) {
            if (task.getId() == id) {
                return name == null || name.equals(task.getTaskName());
            }
        }
        return false;
    }

    /**
     * Draining the main looper after the click lets posted work, such as showing the next dialog,
     * finish before the test looks for it.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filesTabListsSearchesOpensRenamesAndDeletes() {
        Task task = saveTask("scan report 1301");
        saveTask("another scan 1302");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 1 of the tab adapter is the Files tab. It must list at least the two tasks saved
        // above; other saved tasks may add more. The empty view stays hidden.
        FileFragment files = (FileFragment) ((FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(1);
        assertTrue(files.recycler.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, files.layoutEmpty.getVisibility());

        // The search text narrows the adapter to the single task whose name contains it.
        files.etSearch.setText("report 1301");
        assertEquals(1, files.recycler.getAdapter().getItemCount());
        TaskAdapter.ViewHolder holder = row(files.recycler, 0);
        assertEquals("scan report 1301", holder.tvName.getText().toString());
        click(holder.itemView);
        // Tapping the row of a type 1 task starts Pic2TextDetailActivity.
        assertEquals(Pic2TextDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(holder.ivOption);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FileOperateDialog);
        // Share replaces the option dialog with the output chooser. The chooser is dismissed
        // before the next option click opens a fresh dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_file_layout_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutputChooseDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(holder.ivOption);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_file_layout_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.ui_dialog_input)).setText("renamed report 1301");
        click(rename.findViewById(R.id.ui_dialog_ok));
        // The rename is checked in stored data, not on screen.
        assertTrue(saved(task.getId(), "renamed report 1301"));

        // deleted while the search shows it: the row leaves the filtered list at once
        TaskAdapter adapter = (TaskAdapter) files.recycler.getAdapter();
        // Size of the full data list, taken before the delete, to compare with once the search is
        // cleared.
        int count = adapter.getDataList().size();
        click(row(files.recycler, 0).ivOption);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_file_layout_delete));
        // The second click confirms the delete in the dialog that follows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_ok));
        assertEquals(0, adapter.getItemCount());
        assertFalse(saved(task.getId(), null));
        files.etSearch.setText("");
        // Clearing the search shows the whole list again, one entry shorter than before the
        // delete.
        assertEquals(count - 1, adapter.getItemCount());
        AppTestSupport.unregister(activity);
    }

    @Test
    public void fileActivityListsTheSameTasks() {
        // a scan without pictures: no image path and an empty picture list
        Task task = saveTask("activity scan 1303");
        // updateFile writes the empty picture list back, so the listed task really carries it.
        task.setPicList(new ArrayList<>());
        TaskUtils.updateFile(task);
        FileActivity activity = Robolectric.buildActivity(FileActivity.class).setup().get();
        activity.etSearch.setText("activity scan 1303");
        assertEquals(1, activity.recycler.getAdapter().getItemCount());
        assertEquals("activity scan 1303", row(activity.recycler, 0).tvName.getText().toString());
        AppTestSupport.unregister(activity);
    }
}
